/*
 * Binds name to tv_report_name and datetime to tv_report_date, pairing ids and keys by array
 * position in list_item_report.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

/**
 * 体检进度明细：每行显示 name 和 datetime，缺少的键显示为空。
 */
public class ReportAdapter extends MapRowAdapter {

    public ReportAdapter(Context context) {
        super(context, R.layout.list_item_report,
                new int[]{R.id.tv_report_name, R.id.tv_report_date},
                new String[]{"name", "datetime"});
    }
}
