/*
 * Lists team-exam groups by name only. setData casts the given list to the public dataList type
 * without converting any element, so each "tc" value keeps its runtime type and is only checked
 * when a page reads it out of dataList.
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
import java.util.Map;

/**
 * 团检套餐分组（kxlx）：每行显示分组名 name；"tc" 为该组的套餐列表，由页面点击时取用。
 */
public class SimpleTjAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Public so a page can fetch an entry's "tc" list by the clicked position.
     */
    public List<Map<String, List<Map<String, String>>>> dataList;

    public SimpleTjAdapter(Context context) {
        this.mContext = context;
    }

    @SuppressWarnings("unchecked")
    public void setData(List<Map<String, Object>> dataList) {
        this.dataList = (List) dataList;
    }

    @Override
    public int getCount() {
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
        // 除 "tc" 外的键是字符串，按原始 Map 读取
        Map item = dataList.get(position);
        // Example: an entry with no "name" key yields null here, and the row text becomes "".
        Object name = item.get("name");
        ((TextView) v.findViewById(R.id.tv_text)).setText(name == null ? "" : name.toString());
        return v;
    }
}
