/*
 * Shows each family member as a row of name, phone and ID number, with each value displayed
 * unchanged.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

/**
 * 家庭成员档案：每行显示 name、tel、idcardno。
 */
public class FamilyArchiveAdapter extends MapRowAdapter {

    public FamilyArchiveAdapter(Context context) {
        super(context, R.layout.list_item_family_archive,
                new int[]{R.id.tv_family_name, R.id.tv_family_tel, R.id.tv_family_idcardno},
                new String[]{"name", "tel", "idcardno"});
    }
}
