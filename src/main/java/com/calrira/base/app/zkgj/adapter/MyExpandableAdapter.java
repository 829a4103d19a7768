/*
 * Feeds an expandable list where each group is a BackInfo header and its children are SelectInfo
 * rows held in a parallel list of lists. Group i in groupArray pairs with child list i in
 * childArray, so both lists must stay the same length and in the same order, because the count and
 * lookup methods index childArray by group position. Binding a group header also writes normalized
 * total and count strings back into its BackInfo, so callers reading groupArray after a bind see
 * "0" or two-decimal values. Rows are recycled through holder objects stored in each view's tag.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.BackInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MyExpandableAdapter extends BaseExpandableListAdapter {
	private Context mContext;

	/**
	 * Group headers in display order; replacing the list with setGroupArray shows only once the
	 * list rebinds its views.
	 */
	public List<BackInfo> groupArray;
	/**
	 * One child list per group, indexed like groupArray; getChildrenCount throws
	 * IndexOutOfBoundsException for a group that has no matching entry here.
	 */
	public List<List<SelectInfo>> childArray;

	public List<BackInfo> getGroupArray() {
		return groupArray;
	}

	public void setGroupArray(List<BackInfo> groupArray) {
		this.groupArray = groupArray;
	}

	public List<List<SelectInfo>> getChildArray() {
		return childArray;
	}

	public void setChildArray(List<List<SelectInfo>> childArray) {
		this.childArray = childArray;
	}

	public MyExpandableAdapter(Context c) {
		mContext = c;
		groupArray = new ArrayList<BackInfo>();
		childArray = new ArrayList<List<SelectInfo>>();
	}

	@Override
	public int getGroupCount() {
		return groupArray.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childArray.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupArray.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childArray.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The ID is the position itself, so a group's ID changes if groups before it are added or
		// removed.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child IDs are positions within their group, so children of different groups share the
		// same IDs.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = null;
		GroupHolder groupHodler = null;
		// A new header view is inflated and its holder cached in the tag only when there is no
		// recycled view; otherwise the earlier holder is reused, which assumes convertView came
		// from this method.
		if (convertView == null) {
			groupHodler = new GroupHolder();
			v = LayoutInflater.from(mContext).inflate(R.layout.layout_back, null);

			groupHodler.groupName = v.findViewById(R.id.tv_show_depart_show);
			groupHodler.arrow = v.findViewById(R.id.tv_show_depart_0);
			groupHodler.mTvPrice = v.findViewById(R.id.tv_show_right_show);
			groupHodler.mTvIsNum = v.findViewById(R.id.tv_select_show);
			groupHodler.mTvLine1 = v.findViewById(R.id.tv_show_line_f_1);
			groupHodler.mTvLine2 = v.findViewById(R.id.tv_show_line_f_1);
			v.setTag(groupHodler);
		} else {
			v = convertView;
			groupHodler = (GroupHolder) v.getTag();
		}
		// The title shows the group name followed by the size of its child list, e.g. a group with
		// 3 children shows name(3项).
		groupHodler.groupName.setText(groupArray.get(groupPosition).getPrintName() + "(" + getChildArray().get(groupPosition).size() + "项)");
		// A null or empty total and "0" both display ¥0.00 and are stored back as "0"; any other
		// value is parsed as a double, so a non-numeric total throws NumberFormatException.
		if (TextUtils.isEmpty(groupArray.get(groupPosition).getAllPrice())) {
			groupHodler.mTvPrice.setText(groupArray.get(groupPosition).getAllPrice());
			groupHodler.mTvPrice.setText(",共"+"¥0.00");
			groupArray.get(groupPosition).setAllPrice("0");
		} else {
			if ("0".equals(groupArray.get(groupPosition).getAllPrice())) {
				groupHodler.mTvPrice.setText(",共"+"¥0.00");
				groupArray.get(groupPosition).setAllPrice("0");
			} else {
				// Worked example: a total of "12.5" displays ,共¥12.50 and is stored back as
				// "12.50", so the next bind parses the formatted string.
				Double price = Double.valueOf(groupArray.get(groupPosition).getAllPrice());
				groupHodler.mTvPrice.setText(",共"+"¥"+new DecimalFormat("0.00").format(price));
				groupArray.get(groupPosition).setAllPrice(new DecimalFormat("0.00").format(price));
			}
		}
		// The selected-count label follows the same pattern: empty or "0" shows 已选择0项 and stores
		// "0", while any other string, e.g. "2", is shown as 已选择2项 without being parsed as a
		// number.
		if (TextUtils.isEmpty(groupArray.get(groupPosition).getIsSelectNum())) {
			groupHodler.mTvIsNum.setText(groupArray.get(groupPosition).getIsSelectNum());
			groupHodler.mTvIsNum.setText("已选择0项");
			groupArray.get(groupPosition).setIsSelectNum("0");
		} else {
			if ("0".equals(groupArray.get(groupPosition).getIsSelectNum())) {
				groupHodler.mTvIsNum.setText("已选择0项");
				groupArray.get(groupPosition).setIsSelectNum("0");
			} else {
				groupHodler.mTvIsNum.setText("已选择"+groupArray.get(groupPosition).getIsSelectNum()+"项");
				groupArray.get(groupPosition).setIsSelectNum(groupArray.get(groupPosition).getIsSelectNum());
			}
		}
		// The arrow follows the expanded flag passed in by the list, so it changes whenever the
		// list rebinds the header after an expand or collapse.
		if (isExpanded)
			groupHodler.arrow.setBackgroundResource(R.drawable.ic_expand_less_black_12dp);
		else
			groupHodler.arrow.setBackgroundResource(R.drawable.ic_expand_more_black_12dp);

		return v;
	}

	/**
	 * Binds one SelectInfo row: the name with an optional red marker, the formatted price, the
	 * note text, and the check icon and background chosen from isClick.
	 */
	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View v = null;
		ChildHolder childHolder = null;
		if (convertView == null) {
			childHolder = new ChildHolder();
			v = LayoutInflater.from(mContext).inflate(R.layout.layout_back1, null);
			childHolder.mLayoutBg = v.findViewById(R.id.linear_layout);
			childHolder.mRelayout = v.findViewById(R.id.layout_top_item);
			childHolder.childName = v.findViewById(R.id.tv_show_depart_show);
			childHolder.checkIcon = v.findViewById(R.id.tv_show_depart_0);
			childHolder.mTvPrice = v.findViewById(R.id.tv_show_right_show);
			childHolder.mTvContent = v.findViewById(R.id.tv_show_content);
			childHolder.divider = v.findViewById(R.id.tv_show_line);
			v.setTag(childHolder);
		} else {
			v = convertView;
			childHolder = (ChildHolder) v.getTag();
		}
		// A non-empty yhj other than "0" prefixes the name with a red (荐) marker rendered through
		// Html.fromHtml; null, empty or "0" shows the plain name.
		if (!TextUtils.isEmpty(childArray.get(groupPosition).get(childPosition).getYhj())) {
			if ("0".equals(childArray.get(groupPosition).get(childPosition).getYhj())) {
				childHolder.childName.setText(childArray.get(groupPosition).get(childPosition).getName());
			} else {
				String flag = "<font color='red' size='28'>(荐)</font>";
				childHolder.childName.setText(Html.fromHtml(flag + childArray.get(groupPosition).get(childPosition).getName()));
			}
		} else {
			childHolder.childName.setText(childArray.get(groupPosition).get(childPosition).getName());
		}
		// The price is parsed with Double.valueOf, so a null price throws NullPointerException and
		// a non-numeric one NumberFormatException; "8" displays as ¥8.00.
		childHolder.mTvPrice.setText("¥"+new DecimalFormat("0.00").format(Double.valueOf(childArray.get(groupPosition).get(childPosition).getPrice())));
		childHolder.mTvContent.setText(childArray.get(groupPosition).get(childPosition).getNote());
		// Both branches set the icon and the background, so a recycled row never keeps the look of
		// the item it showed before.
		if (childArray.get(groupPosition).get(childPosition).isClick()) {
			childHolder.checkIcon.setImageResource(R.drawable.xuanzhong);
			childHolder.mRelayout.setBackgroundResource(R.color.color3);
		} else {
			childHolder.checkIcon.setImageResource(R.drawable.weixuanzhong);
			childHolder.mRelayout.setBackgroundResource(R.color.white);
		}
		return v;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the header's child views so a recycled header skips the findViewById lookups.
	 */
	class GroupHolder {
		public ImageView arrow;
		public TextView groupName;
		private TextView mTvLine1;
		private TextView mTvLine2;
		private TextView mTvPrice;
		private TextView mTvIsNum;
	}

	/**
	 * Caches the row's child views; getChildView writes only childName, mTvPrice, mTvContent,
	 * checkIcon and mRelayout.
	 */
	class ChildHolder {
		private LinearLayout mLayoutBg;
		private RelativeLayout mRelayout;
		public TextView childName;
		public TextView divider;
		private TextView mTvContent;
		public ImageView checkIcon;
		private TextView mTvPrice;
	}

}
