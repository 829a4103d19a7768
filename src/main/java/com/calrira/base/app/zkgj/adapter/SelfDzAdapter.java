/*
 * Feeds a ListView with SelectInfo rows, each showing a name, a price and a note, while the row's
 * check icon is always hidden. Rows come from list, which starts empty and can be replaced whole
 * with setList; getCount and getView read it directly. Recycled rows reuse the ViewHolder kept in
 * the view tag, so the lookups by id happen only when a row is first inflated.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.view.ListViewScroll;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SelfDzAdapter extends BaseAdapter {
    private Context context;

    private OnOnItemClick mOnOnOnItemClick;
    /**
     * setList does not call notifyDataSetChanged, so the caller must trigger the refresh after
     * replacing this list.
     */
    public ArrayList<SelectInfo> list;
    public boolean[] showControl;

    public boolean[] getShowControl() {
        return showControl;
    }

    public void setShowControl(boolean[] showControl) {
        this.showControl = showControl;
    }

    public OnOnItemClick getmOnOnOnItemClick() {
        return mOnOnOnItemClick;
    }

    public void setmOnOnOnItemClick(OnOnItemClick mOnOnOnItemClick) {
        this.mOnOnOnItemClick = mOnOnOnItemClick;
    }

    public interface OnOnItemClick{
        void OnItemClick(int tag,int position);
    }

    public SelfDzAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public ArrayList<SelectInfo> getList() {
        return list;
    }

    public void setList(ArrayList<SelectInfo> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.layout_back1, parent, false);
            holder = new ViewHolder();

            holder.tvName = view.findViewById(R.id.tv_show_depart_show);
            holder.checkIcon = view.findViewById(R.id.tv_show_depart_0);
            holder.mTvContent = view.findViewById(R.id.tv_show_content);
            holder.mTvPrice = view.findViewById(R.id.tv_show_right_show);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        SelectInfo selectInfo = list.get(position);
        // The icon is hidden on every bind, so a recycled row never carries over a visible icon.
        holder.checkIcon.setVisibility(View.INVISIBLE);
        holder.tvName.setText(selectInfo.getName());
        // The price goes through Double.valueOf and the "0.00" pattern, so a price of 12.5 shows
        // as ¥12.50 and 3 shows as ¥3.00.
        holder.mTvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(selectInfo.getPrice())));
        holder.mTvContent.setText(selectInfo.getNote());
        return view;
    }

    /**
     * Only tvName, checkIcon, mTvContent and mTvPrice are filled in getView.
     */
    private static class ViewHolder {
        private ListViewScroll mLlist;
        private TextView tvName;
        private ImageView checkIcon;
        private RelativeLayout showArea;
        private RelativeLayout hideArea;
        private TextView mTvContent;
        private TextView mTvPrice;


    }
}
