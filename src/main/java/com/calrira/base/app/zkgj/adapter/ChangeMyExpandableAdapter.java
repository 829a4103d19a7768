/*
 * Backs an expandable list of exam groups for the order-change screen, where each group is a
 * ChangceBackInfo with its items. Group rows show the group name with its item count, the group
 * total formatted to two decimals, and the number of chosen items. Child rows show name, price and
 * note, with a checked or unchecked look taken from each item's click flag. Rendering a group also
 * normalizes its total and chosen count inside the group object, so code reading them later sees
 * numbers. Rows are recycled through holders stored in the view tag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ChangceBackInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 改单页的分组项目列表，与 MyExpandableAdapter 相同，分组为 ChangceBackInfo。
 * childArray 第 i 项是第 i 组的子项。
 */
public class ChangeMyExpandableAdapter extends BaseExpandableListAdapter {
    private Context mContext;

    /**
     * Matched to childArray by index. Both lists are public and can be swapped separately, but
     * every child lookup assumes childArray has an entry for each group.
     */
    public List<ChangceBackInfo> groupArray;
    public List<List<SelectInfo>> childArray;

    public ChangeMyExpandableAdapter(Context c) {
        mContext = c;
        groupArray = new ArrayList<ChangceBackInfo>();
        childArray = new ArrayList<List<SelectInfo>>();
    }

    public List<ChangceBackInfo> getGroupArray() {
        return groupArray;
    }

    public void setGroupArray(List<ChangceBackInfo> groupArray) {
        this.groupArray = groupArray;
    }

    public List<List<SelectInfo>> getChildArray() {
        return childArray;
    }

    public void setChildArray(List<List<SelectInfo>> childArray) {
        this.childArray = childArray;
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
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View v;
        GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.layout_back, null);
            groupHolder.groupName = v.findViewById(R.id.tv_show_depart_show);
            groupHolder.arrow = v.findViewById(R.id.tv_show_depart_0);
            groupHolder.mTvPrice = v.findViewById(R.id.tv_show_right_show);
            groupHolder.mTvIsNum = v.findViewById(R.id.tv_select_show);
            // Storing the holder lets a recycled view skip the findViewById lookups.
            v.setTag(groupHolder);
        } else {
            v = convertView;
            groupHolder = (GroupHolder) v.getTag();
        }
        ChangceBackInfo group = groupArray.get(groupPosition);
        // The count is the group's item count, not the chosen count; for example, 3 items show as
        // "(3项)".
        groupHolder.groupName.setText(group.getPrintName() + "(" + childArray.get(groupPosition).size() + "项)");
        // 空的合计与已选数按 0 显示并写回 "0"，后面的计算读到的都是数字
        if (TextUtils.isEmpty(group.getAllPrice()) || "0".equals(group.getAllPrice())) {
            groupHolder.mTvPrice.setText(",共" + "¥0.00");
            group.setAllPrice("0");
        } else {
            // A non-empty total must parse as a number. For example, "12.5" shows as ¥12.50 and is
            // stored back as "12.50", so later renders and readers see the rounded text.
            String price = new DecimalFormat("0.00").format(Double.valueOf(group.getAllPrice()));
            groupHolder.mTvPrice.setText(",共" + "¥" + price);
            group.setAllPrice(price);
        }
        if (TextUtils.isEmpty(group.getIsSelectNum())) {
            group.setIsSelectNum("0");
        }
        // Shows the chosen count as stored, so it changes only when the screen updates the group's
        // value and the list redraws.
        groupHolder.mTvIsNum.setText("已选择" + group.getIsSelectNum() + "项");
        // The arrow is set from the expanded state on every render, because a recycled view keeps
        // its previous icon.
        if (isExpanded)
            groupHolder.arrow.setBackgroundResource(R.drawable.ic_expand_less_black_12dp);
        else
            groupHolder.arrow.setBackgroundResource(R.drawable.ic_expand_more_black_12dp);
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View v;
        ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            v = LayoutInflater.from(mContext).inflate(R.layout.layout_back1, null);
            childHolder.mRelayout = v.findViewById(R.id.layout_top_item);
            childHolder.childName = v.findViewById(R.id.tv_show_depart_show);
            childHolder.checkIcon = v.findViewById(R.id.tv_show_depart_0);
            childHolder.mTvPrice = v.findViewById(R.id.tv_show_right_show);
            childHolder.mTvContent = v.findViewById(R.id.tv_show_content);
            v.setTag(childHolder);
        } else {
            v = convertView;
            childHolder = (ChildHolder) v.getTag();
        }
        SelectInfo child = childArray.get(groupPosition).get(childPosition);
        // yhj 非空且不为 "0" 时名字前加红色"(荐)"
        if (!TextUtils.isEmpty(child.getYhj()) && !"0".equals(child.getYhj())) {
            childHolder.childName.setText(Html.fromHtml("<font color='red'>(荐)</font>" + child.getName()));
        } else {
            childHolder.childName.setText(child.getName());
        }
        // The price must parse as a number; for example, 8 shows as ¥8.00.
        childHolder.mTvPrice.setText("¥" + new DecimalFormat("0.00").format(Double.valueOf(child.getPrice())));
        childHolder.mTvContent.setText(child.getNote());
        // Each branch sets both the icon and the row background, so a recycled row never keeps the
        // other state's look.
        if (child.isClick()) {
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
        // Returning true lets the list deliver click events for every child row.
        return true;
    }

    /**
     * Views of one group row, found once when the row is inflated and reused through the view tag.
     */
    class GroupHolder {
        ImageView arrow;
        TextView groupName;
        TextView mTvPrice;
        TextView mTvIsNum;
    }

    /**
     * Views of one child row, kept the same way as GroupHolder.
     */
    class ChildHolder {
        RelativeLayout mRelayout;
        TextView childName;
        ImageView checkIcon;
        TextView mTvPrice;
        TextView mTvContent;
    }
}
