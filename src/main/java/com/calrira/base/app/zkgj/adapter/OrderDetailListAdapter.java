/*
 * Shows a list of maps as two-line rows, putting the "xmmc" value in the name view and "xmsm" in
 * the content view. Rows are inflated once and their views fetched through ViewHolder.get on each
 * bind.
 */
package com.calrira.base.app.zkgj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrderDetailListAdapter extends BaseAdapter {

	private Context context;

	public List<Map<String,String>> mArrayList;

	public OrderDetailListAdapter(Context context) {
		this.context = context;
		// Starts empty, so getCount returns 0 until setmArrayList supplies data.
		mArrayList = new ArrayList<Map<String,String>>();
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the row's map.
		return position;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports ID 0.
		return 0;
	}

	public List<Map<String,String>> getmArrayList() {
		return mArrayList;
	}

	public void setmArrayList(List<Map<String,String>> mArrayList) {
		this.mArrayList = mArrayList;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated without a parent, hence the lint suppression; layout params on the XML root
			// are therefore not applied.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_order_list_project, null);
		}
		TextView tvName = ViewHolder.get(convertView, R.id.tv_show_name);
		TextView tvContent = ViewHolder.get(convertView, R.id.tv_show_content);
		tvName.setText(mArrayList.get(position).get("xmmc"));
		tvContent.setText(mArrayList.get(position).get("xmsm"));
		return convertView;
	}
}
