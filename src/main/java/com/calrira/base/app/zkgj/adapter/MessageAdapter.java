package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.List;
import java.util.Map;

/**
 * 推送消息：每行显示 title、content、datetime。
 */
public class MessageAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;

    public MessageAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<Map<String, String>> dataList) {
        this.dataList = dataList;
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
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_message, null);
        }
        Map<String, String> item = dataList.get(position);
        TextView tvTitle = ViewHolder.get(v, R.id.tv_message_title);
        TextView tvContent = ViewHolder.get(v, R.id.tv_message_content);
        TextView tvDate = ViewHolder.get(v, R.id.tv_message_date);
        tvTitle.setText(item.get("title"));
        tvContent.setText(item.get("content"));
        tvDate.setText(item.get("datetime"));
        return v;
    }
}
