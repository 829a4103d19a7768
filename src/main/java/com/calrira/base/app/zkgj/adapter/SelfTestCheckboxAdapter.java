/*
 * Shows a checkbox for each question map, labelled with its "questionId" and "description", and
 * records each box's state in status, keyed by the parsed question id. setData must run before the
 * list is shown, because getView reads both dataList and the false entries that setData seeds for
 * every question. getStatus hands the live map to callers.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.ViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelfTestCheckboxAdapter extends BaseAdapter{

    Context mContext;
    List<Map<String, String>> dataList;
    /**
     * Keyed by question id, not by row position; entries from an earlier setData stay unless the
     * same id is seeded again.
     */
    HashMap<Integer,Boolean> status;

    public SelfTestCheckboxAdapter(Context mContext) {
        this.mContext=mContext;
        status  = new HashMap<>();
    }

    public void setData (List<Map<String,String>>list){
        this.dataList = list;
        for (int i = 0;i< list.size();i++){
            Map<String, String> bean = list.get(i);
            // A non-numeric "questionId" makes Integer.parseInt throw here, as it would in
            // getView.
            status.put(Integer.parseInt(bean.get("questionId")),false);
        }
    }

    public HashMap<Integer,Boolean> getStatus(){
        return status;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // position equal to size passes this check and throws on get.
        return dataList != null && position <= dataList.size() ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.list_item_selftest_checkbox, null);
        }

        final Map<String,String> map = dataList.get(position);

        LinearLayout mLlItem = ViewHolder.get(view, R.id.ll_item);
        final CheckBox mCbSelect = ViewHolder.get(view, R.id.cb_select);
        TextView mTvContent = ViewHolder.get(view, R.id.tv_content);

        // Tapping anywhere in the row flips the box, which goes through the checked listener below
        // and so updates status.
        mLlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCbSelect.setChecked(!mCbSelect.isChecked());
            }
        });

        mTvContent.setText(map.get("questionId")+"、"+map.get("description"));
        // The listener is replaced before setChecked. On a recycled view, restoring this row's
        // state then writes to this row's id and not to the previous row's.
        mCbSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                status.put(Integer.parseInt(map.get("questionId")),isChecked);
            }
        });

        // Unboxing needs a status entry for this id, and setData supplied one for every row of the
        // same list.
        mCbSelect.setChecked((status.get(Integer.parseInt(map.get("questionId")))));
        return view;
    }

}
