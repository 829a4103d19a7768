/*
 * Base of list adapters whose rows are string maps. A subclass passes a row layout, the text view
 * ids and the map key for each id. getView then writes each key's value, run through text, into
 * its paired view. A subclass changes how a value is displayed only by overriding text.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 以 Map 为数据的列表：每行把 keys 中各键的值依次显示在 ids 对应的 TextView 中。
 */
public abstract class MapRowAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;
    private final int layout;
    private final int[] ids;
    private final String[] keys;

    MapRowAdapter(Context context, int layout, int[] ids, String[] keys) {
        this.mContext = context;
        this.layout = layout;
        this.ids = ids;
        this.keys = keys;
    }

    public void setData(List<Map<String, String>> dataList) {
        // Only replaces the list; the list view redraws once notifyDataSetChanged is called.
        this.dataList = dataList;
    }

    /** The text shown for a key's value; the value itself unless a list says otherwise. */
    String text(String key, String value) {
        return value;
    }

    @Override
    public int getCount() {
        // No list yet counts as an empty one.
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
            v = LayoutInflater.from(mContext).inflate(layout, null);
        }
        Map<String, String> item = dataList.get(position);
        for (int i = 0; i < ids.length; i++) {
            TextView tv = ViewHolder.get(v, ids[i]);
            // ids[i] pairs with keys[i], so keys must be at least as long as ids. A key missing
            // from the row passes null to text.
            tv.setText(text(keys[i], item.get(keys[i])));
        }
        return v;
    }
}
