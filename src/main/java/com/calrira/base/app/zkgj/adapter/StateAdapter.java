/*
 * Renders a timeline of state entries, each a map with "datetime" and "name", framed by a start
 * row and an end row. setData inserts null placeholders at both ends of the list. getView then
 * picks the start layout for position 0, the end layout for the last position and the numbered
 * entry layout for every position in between.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class StateAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;

    public StateAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setData (List<Map<String,String>> list){
        // A null list becomes an empty LinkedList, which after padding gives only the start and
        // end rows. A list that is passed in is padded in place, so it must support add.
        this.dataList = list == null ? new LinkedList<Map<String, String>>() : list;
        // The two nulls make a three-entry list five rows long, with the entries at positions 1 to
        // 3.
        this.dataList.add(0,null);
        dataList.add(null);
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new view is inflated on every call, and the passed view is never reused.
        if(position == 0){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_state_start, null);
        }else if(position == dataList.size()-1){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_state_end, null);
        }else {
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_state,null);
            Map<String,String> map = dataList.get(position);

            LinearLayout mLlLeft = view.findViewById(R.id.ll_left);
            LinearLayout mLlRight = view.findViewById(R.id.ll_right);
            TextView mTvIndex = view.findViewById(R.id.tv_number);
            // Numbering uses the position, which already counts from 1 because of the leading
            // null.
            mTvIndex.setText(position+"");

            // Even positions show the left side and odd positions the right, so entry 1 sits on
            // the right and entry 2 on the left.
            if((position+1)%2 == 1){
                mLlLeft.setVisibility(View.VISIBLE);
                mLlRight.setVisibility(View.INVISIBLE);

                TextView mTvDatetimeLeft = view.findViewById(R.id.tv_datetime_left);
                TextView mTvNameLeft = view.findViewById(R.id.tv_name_left);
                mTvDatetimeLeft.setText(map.get("datetime"));
                mTvNameLeft.setText(map.get("name"));
            }else{
                mLlLeft.setVisibility(View.INVISIBLE);
                mLlRight.setVisibility(View.VISIBLE);

                TextView mTvDatetimeRight = view.findViewById(R.id.tv_datetime_right);
                TextView mTvNameRight = view.findViewById(R.id.tv_name_right);
                mTvDatetimeRight.setText(map.get("datetime"));
                mTvNameRight.setText(map.get("name"));
            }

        }
        return view;
    }
}
