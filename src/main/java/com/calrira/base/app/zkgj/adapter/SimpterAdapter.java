/*
 * Backs the patient drop-down: rows show patientname from list_item_text, and the getter and
 * setter pair only expose the inherited dataList and setData.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

import java.util.List;
import java.util.Map;

/**
 * 检验报告的就诊人下拉列表：每行显示 patientname。
 */
public class SimpterAdapter extends MapRowAdapter {

    public SimpterAdapter(Context mContext) {
        super(mContext, R.layout.list_item_text, new int[]{R.id.tv_text}, new String[]{"patientname"});
    }

    public List<Map<String, String>> getmArrayList() {
        // Returns the inherited field directly, so edits to the result change what the adapter
        // holds.
        return dataList;
    }

    public void setmArrayList(List<Map<String, String>> mArrayList) {
        setData(mArrayList);
    }
}
