/*
 * Lists plain strings, one per row, each put into tv_text of list_item_text. The adapter holds the
 * caller's list by reference and reuses a row view when the list offers one.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.List;

/**
 * 一行一个字符串（自测结果里建议的检查项）。
 */
public class MySimpleAdapter extends BaseAdapter {
    Context mContext;
    List<String> dataList;

    public MySimpleAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Only stores the reference; the list view redraws only after the caller calls
     * notifyDataSetChanged.
     */
    public void setData(List<String> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no rows before setData has been
        // called.
        return dataList != null ? dataList.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_text, null);
        }
        ((TextView) v.findViewById(R.id.tv_text)).setText(dataList.get(position));
        return v;
    }
}
