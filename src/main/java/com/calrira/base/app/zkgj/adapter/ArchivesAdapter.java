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
 * 报告档案列表：每行显示姓名 name、体检号 code 和日期 datetime。
 */
public class ArchivesAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;

    public ArchivesAdapter(Context context) {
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
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_archives, null);
        }
        Map<String, String> item = dataList.get(position);
        TextView tvName = ViewHolder.get(v, R.id.tv_archive_name);
        TextView tvCode = ViewHolder.get(v, R.id.tv_archive_code);
        TextView tvDate = ViewHolder.get(v, R.id.tv_archive_date);
        tvName.setText(item.get("name"));
        tvCode.setText("体检号：" + item.get("code"));
        tvDate.setText(item.get("datetime"));
        return v;
    }
}
