package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 检验报告的就诊人下拉列表：每行显示 patientname。
 */
public class SimpterAdapter extends BaseAdapter {
    private Context context;
    public List<Map<String, String>> mArrayList;

    public SimpterAdapter(Context mContext) {
        this.context = mContext;
        mArrayList = new ArrayList<>();
    }

    public List<Map<String, String>> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(List<Map<String, String>> mArrayList) {
        this.mArrayList = mArrayList;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item_text, null);
        }
        ((TextView) v.findViewById(R.id.tv_text)).setText(mArrayList.get(i).get("patientname"));
        return v;
    }
}
