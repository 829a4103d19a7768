/*
 * Lists CouponInfo entries in rows of adapter_coupon_list, with the type field choosing which
 * coupon fields fill the four text views. Type 1 shows amount, state, end date and remark. Type 2
 * hides the second view and shows limit, operation time and memo text. Callers fill or replace the
 * public LinkedList, then refresh.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.CouponInfo;

import java.util.LinkedList;

public class CounponListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Should be 1 or 2 before rows are drawn. Any other value, including the default 0, writes no
	 * text, so a recycled row keeps its old content.
	 */
	private int type;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public CounponListAdapter(Context context) {
		this.context = context;
		mArrayList = new LinkedList<>();
	}

	public LinkedList<CouponInfo> getmArrayList() {
		return mArrayList;
	}

	public void setmArrayList(LinkedList<CouponInfo> mArrayList) {
		this.mArrayList = mArrayList;
	}

	public LinkedList<CouponInfo> mArrayList;

	@Override
	public int getCount() {
		return mArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the CouponInfo at it. getItemId gives 0 for every row.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.adapter_coupon_list, null);
		}
		// A new holder is bound on every call instead of being kept in the row's tag, so the views
		// of a recycled row are looked up again each time.
		final ViewHolder holder = new ViewHolder(convertView);
		switch (type) {
		case 1:
			holder.tvC2.setVisibility(View.VISIBLE);
			holder.tvC1.setText(mArrayList.get(position).getAmount());
			holder.tvC2.setText(mArrayList.get(position).getState());
			holder.tvC3.setText(mArrayList.get(position).getEnddate());
			holder.tvC4.setText(mArrayList.get(position).getRemake());
			break;
		case 2:
			holder.tvC2.setVisibility(View.GONE);
			holder.tvC1.setText(mArrayList.get(position).getLimit());
			holder.tvC3.setText(mArrayList.get(position).getOperationTime());
			holder.tvC4.setText(mArrayList.get(position).getMemotext());
			break;
		}

		return convertView;
	}

	static class ViewHolder {
		@BindView(R.id.tv_c_1)
		TextView tvC1;
		@BindView(R.id.tv_c_2)
		TextView tvC2;
		@BindView(R.id.tv_c_3)
		TextView tvC3;
		@BindView(R.id.tv_c_4)
		TextView tvC4;

		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}

	}
}
