/*
 * Lists personal test items with a checkbox, name, detail and price, and tracks each box in
 * status, keyed by row position. setData seeds every position as checked. Toggling a box updates
 * status and then calls the optional IOnMyCheckboxChangeListener, which lets the caller react and
 * read getStatus.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.SelfTestPersonalBean;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.HashMap;
import java.util.List;

public class SelfTestSelectAdapter extends BaseAdapter{
    Context mContext;
    List<SelfTestPersonalBean.ItemsBean> dataList;
    /**
     * Keyed by row position, so entries line up only with the list from the most recent setData;
     * positions beyond a shorter new list keep their old values.
     */
    HashMap<Integer,Boolean> status;
    IOnMyCheckboxChangeListener checkboxChangeListener;

    public SelfTestSelectAdapter(Context mContext) {
        this.mContext=mContext;
        status  = new HashMap<>();
    }

    public void setData (List<SelfTestPersonalBean.ItemsBean>list){
        this.dataList = list;
        for (int i = 0;i< list.size();i++){
            status.put(i,true);
        }
    }

    public void setCheckboxChangeListener (IOnMyCheckboxChangeListener listener){
        this.checkboxChangeListener = listener;
    }

    public HashMap<Integer,Boolean> getStatus(){
        return status;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList != null && position <= dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_selftest_select, null);
        }

        SelfTestPersonalBean.ItemsBean bean = dataList.get(position);

        CheckBox mCbSelect = ViewHolder.get(view, R.id.cb_select);
        TextView mTvName = ViewHolder.get(view, R.id.tv_name);
        TextView mTvDetail = ViewHolder.get(view, R.id.tv_detail);
        TextView mTvPrice = ViewHolder.get(view, R.id.tv_price);

        mTvName.setText(bean.getXmmc());
        mTvDetail.setText(bean.getXmsm());
        // Shows ￥ before the value and 元 after it, so a getXmyhj of 99 shows as ￥99元.
        mTvPrice.setText("￥"+bean.getXmyhj()+"元");
        // Bound before setChecked, so on a recycled view the restore writes to this row's
        // position. If the state actually changes, the change listener fires as well.
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status.put(position,isChecked);
                if (checkboxChangeListener != null) {
                    checkboxChangeListener.onMyCheckboxChange();
                }
            }
        });

        // Unboxing needs an entry for this position, and setData creates one for every index of
        // the list.
        mCbSelect.setChecked((status.get(position)));
        return view;
    }

    public interface IOnMyCheckboxChangeListener{
        void onMyCheckboxChange();
    }
}
