/*
 * Shows a list of self-test entries, each a map whose "url" value is loaded into an image through
 * BitmapAsset and whose "name" value fills a text view. The data list starts empty and can be
 * swapped with setArrayList.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;
import com.calrira.base.app.zkgj.utill.BitmapAsset;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelfTestAdapter extends BaseAdapter {
    private Context context;
    public List<Map<String,String>> mArrayList;

    public SelfTestAdapter(Context context) {
        this.context = context;
        this.mArrayList = new ArrayList<>();
    }

    public List<Map<String, String>> getArrayList() {
        return mArrayList;
    }

    public void setArrayList(List<Map<String, String>> arrayList) {
        mArrayList = arrayList;
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position itself, not the row map; the data is read from mArrayList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.list_item_selftest, viewGroup, false);
            // Scaling runs only on newly inflated views; a recycled view was already scaled when
            // it was first created.
            AutoUtils.autoSize(view);
        }

        Map<String,String> info = mArrayList.get(position);
        ImageView image = ViewHolder.get(view, R.id.image);
        TextView name = ViewHolder.get(view, R.id.tv_name);
        BitmapAsset.loadImage(context, info.get("url"),image, R.drawable.ic_launcher,R.drawable.ic_launcher);
        name.setText(info.get("name"));
        return view;
    }
}
