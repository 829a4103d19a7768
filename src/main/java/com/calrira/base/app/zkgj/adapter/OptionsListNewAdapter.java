/*
 * Backs a checkable list whose rows are maps: the "content" entry is the label and a "click" value
 * of "1" draws the checked icon. Row clicks are forwarded as positions to an IOnClickListener,
 * which has to update the maps and rebind the list, because the adapter itself changes no
 * selection state. setOptions must be called before the list queries getCount, as the constructor
 * leaves options null. The selection map is static and shared by every instance.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsListNewAdapter extends BaseAdapter {
	ListView lv;
	int index;
	private Context mContext;
	public int slelctItem = -1;
	/**
	 * Static, so all instances and both accessor pairs (getmSelecMap/getIsSelected,
	 * setmSelecMap/setIsSelected) read and replace the same map; it starts null.
	 */
	private static HashMap<Integer,Boolean> mSelecMap;
	/**
	 * Only stored and returned; no method here reads it.
	 */
	private String isSelectMore;
	IOnClickListener mIOnClickListener;
	

	public interface IOnClickListener{
		void onSelectClick(int position);
	}
	public OptionsListNewAdapter(Context context) {
		mContext = context;
	}
	public String getIsSelectMore() {
		return isSelectMore;
	}
	
	public void setItemClickListener(IOnClickListener iOnClickListener){
		mIOnClickListener  = iOnClickListener;
	}

	public void setIsSelectMore(String isSelectMore) {
		this.isSelectMore = isSelectMore;
	}
	
	public static HashMap<Integer,Boolean> getmSelecMap() {
		return mSelecMap;
	}
	
	public static void setmSelecMap(HashMap<Integer,Boolean> mSelecMap) {
		OptionsListNewAdapter.mSelecMap = mSelecMap;
	}

	public int getSlelctItem() {
		return slelctItem;
	}

	public void setSlelctItem(int slelctItem) {
		this.slelctItem = slelctItem;
	}

	public static HashMap<Integer, Boolean> getIsSelected() {
		return mSelecMap;
	}

	public List<Map<String,String>> options;

	public List<Map<String,String>> getOptions() {
		return options;
	}

	public void setOptions(List<Map<String,String>> options) {
		this.options = options;
	}

	@Override	
	public boolean areAllItemsEnabled() {
		return false;
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isEnabled(int position) {
		return true;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			final LayoutInflater inflater = LayoutInflater.from(mContext);
			convertView = inflater
					.inflate(R.layout.layout_item_potion, parent, false);
			holder = new ViewHolder();
			holder.tvName = convertView.findViewById(R.id.tv_item_name_show);
			holder.btnImag = convertView.findViewById(R.id.tv_show_p);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The listener is set again on every bind so a recycled row reports its current position,
		// not the one it was created for; taps are dropped while no listener is registered.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (mIOnClickListener != null) {
					mIOnClickListener.onSelectClick(position);
				}
			}
		});
		// Any "click" value other than "1", including a missing key, shows the unchecked icon.
		if ("1".equals(options.get(position).get("click"))) {
			holder.btnImag.setImageResource(R.drawable.xuanzhong);
		} else {
			holder.btnImag.setImageResource(R.drawable.weixuanzhong);
		}
		holder.tvName.setText(options.get(position).get("content"));
		return convertView;
	}

	private static class ViewHolder {

		private TextView tvName;
		private ImageView btnImag;
	}

	/**
	 * Sets the view's background from lv's checked state at index; the "click" entries are not
	 * consulted.
	 */
	public void updateBackground(final int index, final View view) {
		int backdrawable = this.lv.isItemChecked(index) ? R.drawable.xuanzhong
				: R.drawable.weixuanzhong;

		view.setBackgroundDrawable(this.mContext.getResources().getDrawable(
				backdrawable));

	}
	
	public static void setIsSelected(HashMap<Integer, Boolean> mSelecMap) {
		OptionsListNewAdapter.mSelecMap = mSelecMap;
	}
}
