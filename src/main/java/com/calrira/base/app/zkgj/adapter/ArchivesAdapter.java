/*
 * Shows each archive record's name, exam code and date in three text views.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

/**
 * 报告档案列表：每行显示姓名 name、体检号 code 和日期 datetime。
 */
public class ArchivesAdapter extends MapRowAdapter {

    public ArchivesAdapter(Context context) {
        super(context, R.layout.list_item_archives,
                new int[]{R.id.tv_archive_name, R.id.tv_archive_code, R.id.tv_archive_date},
                new String[]{"name", "code", "datetime"});
    }

    @Override
    String text(String key, String value) {
        // Only the code gets a label; for example, code A001 shows as 体检号：A001.
        return "code".equals(key) ? "体检号：" + value : value;
    }
}
