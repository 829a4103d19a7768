/*
 * Supplies an AdapterView with rows built from a LinkedList of TjInfo; each row shows a card
 * number, a note and a balance. Callers fill or replace the list. getView inflates a row or reuses
 * a recycled one, then writes the three texts for the given position.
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
import com.calrira.base.app.zkgj.bean.TjInfo;

import java.util.LinkedList;

public class TjListAdapter extends BaseAdapter {

/**
 * Must stay non-null, since getCount and getView read it directly.
 */
public LinkedList<TjInfo> mArrayList;

    public LinkedList<TjInfo> getmArrayList() {
        return mArrayList;
    }

    public void setmArrayList(LinkedList<TjInfo> mArrayList) {
        this.mArrayList = mArrayList;
    }


    private Context context;

    public TjListAdapter(Context mContext) {
        this.context = mContext;
        mArrayList = new LinkedList<>();
    }

    @Override
    public int getCount() {
        return mArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the TjInfo at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View v, ViewGroup viewGroup) {

        ViewHolder mHolder;
        if (v == null) {
            // Inflates only when no recycled view is given; the holder below is rebuilt on every
            // call either way.
            v = LayoutInflater.from(context).inflate(R.layout.adapter_tj_project, null);
        }
        mHolder = new ViewHolder(v);
        // LinkedList.get(position) walks the list, so each of these three lookups costs time
        // proportional to position.
        mHolder.tvShowCar.setText(mArrayList.get(position).getCardNo());
        mHolder.tvShowDes.setText(mArrayList.get(position).getNote());
        // String concatenation appends the balance value after a fixed label that ends in ¥.
        mHolder.tvJinE.setText("余额：¥" + mArrayList.get(position).getBlanceLimit());
        return v;
    }

    static
    class ViewHolder {
        @BindView(R.id.tv_show_car)
        TextView tvShowCar;
        @BindView(R.id.tv_show_des)
        TextView tvShowDes;
        @BindView(R.id.tv_show_car_jine)
        TextView tvJinE;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
