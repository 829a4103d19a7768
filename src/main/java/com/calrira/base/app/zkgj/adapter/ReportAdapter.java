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
 * 体检进度明细：每行显示 name 和 datetime，缺少的键显示为空。
 */
public class ReportAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;

    public ReportAdapter(Context context) {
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
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_report, null);
        }
        Map<String, String> item = dataList.get(position);
        TextView tvName = ViewHolder.get(v, R.id.tv_report_name);
        TextView tvDate = ViewHolder.get(v, R.id.tv_report_date);
        tvName.setText(item.get("name"));
        tvDate.setText(item.get("datetime"));
        return v;
    }
}
