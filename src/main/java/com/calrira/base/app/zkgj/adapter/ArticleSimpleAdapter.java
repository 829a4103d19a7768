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
 * 套餐包含的体检项目：每行显示项目名 examfeeitemName 和说明 note。
 */
public class ArticleSimpleAdapter extends BaseAdapter {
    Context mContext;
    List<Map<String, String>> dataList;

    public ArticleSimpleAdapter(Context context) {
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
            v = LayoutInflater.from(mContext).inflate(R.layout.list_item_article_simple, null);
        }
        Map<String, String> item = dataList.get(position);
        TextView tvName = ViewHolder.get(v, R.id.tv_item_name);
        TextView tvNote = ViewHolder.get(v, R.id.tv_item_note);
        tvName.setText(item.get("examfeeitemName"));
        tvNote.setText(item.get("note"));
        return v;
    }
}
