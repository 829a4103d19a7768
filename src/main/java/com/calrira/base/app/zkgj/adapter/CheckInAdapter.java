/*
 * Lists self check-in orders from a linked list of CheckInfo, where each row shows package,
 * branch, price, queue number and date, plus a button. A tap on a row whose order has an auth code
 * goes to the listener set with setmOnDeleteClick, which receives the row position. A row without
 * an auth code instead records its position in the host CheckInActivity and asks it to show its
 * payment prompt, so the adapter must be built with that activity as its context.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.CheckInfo;
import com.calrira.base.app.zkgj.bean.ViewHolder;
import com.calrira.base.app.zkgj.home.home3.CheckInActivity;

import java.util.LinkedList;

/**
 * 自主登记列表：每行显示套餐、分中心、价格、排队号和日期，"登记"按钮把行号交给 onDeleteClik；
 * 未支付的行（没有登记码 authcode）改为弹出 CheckInActivity 的缴费提示。
 */
public class CheckInAdapter extends BaseAdapter {

    public interface onDeleteClik {
        void onDeleteClick(int position);
    }

    /**
     * Public and replaceable. getView reads it by position, and the click handler reads it again
     * at tap time, so the next tap sees a changed list.
     */
    public LinkedList<CheckInfo> mArrayList;
    private Context context;
    private onDeleteClik mOnDeleteClick;

    public CheckInAdapter(Context mContext) {
        this.context = mContext;
        mArrayList = new LinkedList<>();
    }

    public LinkedList<CheckInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(LinkedList<CheckInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }

    public void setmOnDeleteClick(onDeleteClik mOnDeleteClick) {
        this.mOnDeleteClick = mOnDeleteClick;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item_check_in, null);
        }
        CheckInfo info = mArrayList.get(position);
        TextView tvName = ViewHolder.get(v, R.id.tv_check_tjtcmc);
        TextView tvFzx = ViewHolder.get(v, R.id.tv_check_fzx);
        TextView tvPrice = ViewHolder.get(v, R.id.tv_check_zhjg);
        TextView tvPreNo = ViewHolder.get(v, R.id.tv_check_pre_no);
        TextView tvDate = ViewHolder.get(v, R.id.tv_check_date);
        Button btnCheckIn = ViewHolder.get(v, R.id.btn_check_in);
        tvName.setText(info.getTjtcmc());
        tvFzx.setText(info.getFzx());
        // The price is shown as given, wrapped as ￥…元.
        tvPrice.setText("￥" + info.getZhjg() + "元");
        tvPreNo.setText("排队号：" + info.getPreNo());
        tvDate.setText(info.getDatetiem());
        // A new listener is set on each render and captures this row's position, so a recycled
        // button acts for the row it currently shows.
        btnCheckIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 未支付的订单没有登记码：先提示缴费，缴费或登记的是这一行
                if (TextUtils.isEmpty(mArrayList.get(position).getAuthcode())) {
                    ((CheckInActivity) context).selectPostion = position;
                    ((CheckInActivity) context).showConfirmDialog();
                } else {
                    // The listener must be set before any tap, because the adapter has no default.
                    mOnDeleteClick.onDeleteClick(position);
                }
            }
        });
        return v;
    }
}
