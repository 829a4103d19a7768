/*
 * Shows each exam item of a package as a row holding its name and note, with both values displayed
 * as given.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

/**
 * 套餐包含的体检项目：每行显示项目名 examfeeitemName 和说明 note。
 */
public class ArticleSimpleAdapter extends MapRowAdapter {

    public ArticleSimpleAdapter(Context context) {
        super(context, R.layout.list_item_article_simple,
                new int[]{R.id.tv_item_name, R.id.tv_item_note},
                new String[]{"examfeeitemName", "note"});
    }
}
