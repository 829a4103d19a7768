/*
 * Feeds an expandable list of checkup items. Each group is a map whose "name" entry is shown as a
 * header, and that group's children are the RepeatInfo entries at the same index in childArray.
 * Group rows hide their price, count and arrow views and show only the name. Child rows show the
 * item name, the unit price after a yen sign, the note, and a selected or unselected icon chosen
 * by the item's isClick flag. Both row kinds reuse convertView through a holder stored as its tag,
 * and the two public lists must stay in step, one child list per group.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.RepeatInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * 功能：体检项目
 */
public class OrderXzAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    public ArrayList<Map<String, String>> groupArray;
    /**
     * childArray.get(i) holds the children of groupArray.get(i); getChildrenCount indexes it by
     * group position, so every group needs an inner list, even an empty one.
     */
    public ArrayList<ArrayList<RepeatInfo>> childArray;


    public ArrayList<Map<String, String>> getGroupArray() {
        return groupArray;
    }

    public void setGroupArray(ArrayList<Map<String, String>> groupArray) {
        this.groupArray = groupArray;
    }


    public ArrayList<ArrayList<RepeatInfo>> getChildArray() {
        return childArray;
    }

    public void setChildArray(ArrayList<ArrayList<RepeatInfo>> childArray) {
        this.childArray = childArray;
    }

    public OrderXzAdapter(Context context) {
        this.mContext = context;
        groupArray = new ArrayList<>();
        childArray = new ArrayList<>();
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
        // Returns true although ids are only positions, so the list assumes each position keeps
        // its item across data changes, which holds only while the lists are not reordered.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder groupHolder;
        if (convertView == null) {
            groupHolder = new GroupHolder();
            // Inflated without a parent, so the layout params on the root of layout_back are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_back, null);
            groupHolder.groupName = convertView.findViewById(R.id.tv_show_depart_show);
            groupHolder.arrow = convertView.findViewById(R.id.tv_show_depart_0);
            groupHolder.mTvPrice = convertView.findViewById(R.id.tv_show_right_show);
            groupHolder.mTvIsNum = convertView.findViewById(R.id.tv_select_show);
            // The holder is stored as the tag so that a reused row skips the findViewById calls.
            convertView.setTag(groupHolder);

        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        //隐藏价格、数量和箭头
        groupHolder.mTvPrice.setVisibility(View.GONE);
        groupHolder.mTvIsNum.setVisibility(View.GONE);
        groupHolder.arrow.setVisibility(View.GONE);

        // A group map without "name" shows an empty header.
        groupHolder.groupName.setText(groupArray.get(groupPosition).get("name"));//固定名字显示
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder childHolder;
        if (convertView == null) {
            childHolder = new ChildHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_back1, null);
            childHolder.childName = convertView.findViewById(R.id.tv_show_depart_show);
            childHolder.checkIcon = convertView.findViewById(R.id.tv_show_depart_0);
            childHolder.mTvPrice = convertView.findViewById(R.id.tv_show_right_show);
            childHolder.mTvContent = convertView.findViewById(R.id.tv_show_content);

            convertView.setTag(childHolder);

        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }

        childHolder.childName.setText(childArray.get(groupPosition).get(childPosition).getItemName());
        // The price goes through Double and its string form, so a unit price of 80 shows as
        // "¥80.0".
        Double price = Double.valueOf(childArray.get(groupPosition).get(childPosition).getUnitprice());
        childHolder.mTvPrice.setText("\u00a5" + price);
        childHolder.mTvContent.setText(childArray.get(groupPosition).get(childPosition).getNote());

        // Both branches set the icon, so a reused row never keeps the previous item's selection
        // mark.
        if (childArray.get(groupPosition).get(childPosition).isClick()) {
            childHolder.checkIcon.setImageResource(R.drawable.xuanzhong);
        } else {
            childHolder.checkIcon.setImageResource(R.drawable.weixuanzhong);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning true lets child click listeners on the list receive taps on item rows.
        return true;
    }

    class GroupHolder {
        public TextView groupName;
        public ImageView arrow;
        private TextView mTvPrice;
        private TextView mTvIsNum;
    }

    class ChildHolder {
        public TextView childName;
        public ImageView checkIcon;
        private TextView mTvPrice;
        private TextView mTvContent;
    }


}
