/*
 * Lists strings from a LinkedList and reports taps on a row's top area to an OnClickStateClick
 * listener as the row position. Each bind hides the check icon and re-attaches the click listener,
 * while the text view is looked up but not filled in getView. Selection flags live in a static map
 * shared by all instances, which callers supply through setIsSelected.
 */
package com.calrira.base.app.zkgj.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.HashMap;
import java.util.LinkedList;

public class OrderDzDetalAdapter extends BaseAdapter {

	private Context context;

	/**
	 * getItem reads by index, which walks the LinkedList, so each lookup costs time proportional
	 * to the position.
	 */
	public LinkedList<String> mArrayList;

	public OnClickStateClick getmOnClickStateClick() {
		return mOnClickStateClick;
	}

	public void setmOnClickStateClick(OnClickStateClick mOnClickStateClick) {
		this.mOnClickStateClick = mOnClickStateClick;
	}

	private OnClickStateClick mOnClickStateClick;

	public LinkedList<String> getmArrayList() {
		return mArrayList;
	}

	public void setmArrayList(LinkedList<String> mArrayList) {
		this.mArrayList = mArrayList;
	}

	public OrderDzDetalAdapter(Context context) {
		this.context = context;
		mArrayList = new LinkedList<String>();
	};

	/**
	 * Marks every current index as unselected; it needs setIsSelected to have supplied a map
	 * first, since the static field starts null.
	 */
	private void initDate() {
		for (int i = 0; i < mArrayList.size(); i++) {
			getIsSelected().put(i, false);
		}
	}

	public interface OnClickStateClick {
		void OnClickState(int positiion);
	}

	/**
	 * Static, so replacing it affects every instance of this adapter.
	 */
	private static HashMap<Integer, Boolean> isSelected;

	public static HashMap<Integer, Boolean> getIsSelected() {
		return isSelected;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
		OrderDzDetalAdapter.isSelected = isSelected;
	}

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return mArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.layout_back1, parent, false);
			holder = new ViewHolder();
			holder.tvName = (TextView) convertView
					.findViewById(R.id.tv_show_depart_show);
			holder.checkIcon = (ImageView) convertView
					.findViewById(R.id.tv_show_depart_0);
			holder.rowArea = (RelativeLayout) convertView
					.findViewById(R.id.layout_top_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Hidden with INVISIBLE rather than GONE, so the icon keeps its space in the layout.
		holder.checkIcon.setVisibility(View.INVISIBLE);
		// Set on every bind so a recycled row reports its current position; taps are ignored while
		// no listener is registered.
		holder.rowArea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mOnClickStateClick != null) {
					mOnClickStateClick.OnClickState(position);
				}
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		private TextView tvName;
		private ImageView checkIcon;
		private RelativeLayout rowArea;
	}

}
