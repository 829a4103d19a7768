/*
 * Shows a list of places read from a list of string maps, using the keys "picture", "fzx",
 * "distance", "tel" and "address" for each row. getView reuses convertView, finds the child views,
 * loads the picture through BitmapAsset and fills the text fields. Taps on the row body and on its
 * call area go by position to two separate optional listeners. setData only swaps the list
 * reference, and no refresh is triggered here.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;
import com.calrira.base.app.zkgj.utill.BitmapAsset;

import java.util.List;
import java.util.Map;

public class OrganizationAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Null until setData is called; getCount then reports 0, so getView is not asked for rows
     * before data exists.
     */
    List<Map<String, String>> dataList;


    public OrganizationAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<Map<String, String>> dataList) {
        this.dataList = dataList;
    }

    public interface IOnMyItemClickListener {
        public void onMyItemClick(int postion);
    }

    /**
     * Optional; row taps are ignored while it is null.
     */
    IOnMyItemClickListener myItemClickListener;

    public void setMyItemClickListener(IOnMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface IOnMyCallListener {
        public void onMyCall(int postion);
    }

    /**
     * Optional; taps on the call area are ignored while it is null.
     */
    IOnMyCallListener myCallListener;

    public void setMyCallListener(IOnMyCallListener myCallListener) {
        this.myCallListener = myCallListener;
    }

    @Override
    public int getCount() {
        // Treats a missing list as empty instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions past the end return null instead of throwing.
        return dataList != null && position < dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of list_item_organization are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_organization, null);
        }
        Map<String, String> map = dataList.get(position);
        LinearLayout llMain = convertView.findViewById(R.id.ll_main);
        LinearLayout llCall = convertView.findViewById(R.id.ll_call);
        ImageView ivImg = ViewHolder.get(convertView, R.id.iv_img);
        TextView tvName = ViewHolder.get(convertView, R.id.tv_name);
        TextView tvDistance = ViewHolder.get(convertView, R.id.tv_distance);
        TextView tvTel = ViewHolder.get(convertView, R.id.tv_tel);
        TextView tvAddress = ViewHolder.get(convertView, R.id.tv_address);

        BitmapAsset.loadImage(mContext, map.get("picture"), ivImg, R.drawable.img_def_2, R.drawable.img_de_1);
        tvName.setText(map.get("fzx"));
        tvDistance.setText(map.get("distance"));
        tvTel.setText(map.get("tel"));
        tvAddress.setText(map.get("address"));

        // Listeners are attached again on every bind so that the captured position matches the row
        // now shown, not the one the recycled view showed before.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    myItemClickListener.onMyItemClick(position);
                }
            }
        });
        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallListener != null) {
                    myCallListener.onMyCall(position);
                }
            }
        });
        return convertView;
    }


}
