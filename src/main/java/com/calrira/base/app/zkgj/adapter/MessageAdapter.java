/*
 * The view ids and map keys pair up by index, so reordering one array without the other shows a
 * value in the wrong text view.
 */
package com.calrira.base.app.zkgj.adapter;

import android.content.Context;

import com.calrira.base.app.zkgj.R;

/**
 * 推送消息：每行显示 title、content、datetime。
 */
public class MessageAdapter extends MapRowAdapter {

    public MessageAdapter(Context context) {
        super(context, R.layout.list_item_message,
                new int[]{R.id.tv_message_title, R.id.tv_message_content, R.id.tv_message_date},
                new String[]{"title", "content", "datetime"});
    }
}
