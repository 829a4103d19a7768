/*
 * Builds each conversation row in code from plain views, with no avatar. A recycled row is reused
 * through the Row object kept in its tag. The stick and delete buttons report the position the row
 * was last bound at.
 */
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * Stand-in for EaseUI's EaseConversationAdapter (com.hyphenate.easeui, not served; this app's build
 * of it had delete and stick actions): one row per conversation with the peer's nickname (from the
 * EaseUI profile provider, else the peer's name), the unread count, the last message and its time,
 * and a stick and a delete button that report the row's position.
 */
public class EaseConversationAdapter extends BaseAdapter {

    public interface IOnDeleteListener {
        void doDelete(int position);
    }

    public interface IOnStickListener {
        void doStick(int position);
    }

    private final Context context;
    private final List<EMConversation> conversationList;
    private final IOnDeleteListener deleteListener;
    private final IOnStickListener stickListener;

    public EaseConversationAdapter(Context context, List<EMConversation> objects,
                                   IOnDeleteListener deleteListener, IOnStickListener stickListener) {
        this.context = context;
        this.conversationList = objects;
        this.deleteListener = deleteListener;
        this.stickListener = stickListener;
    }

    @Override
    public int getCount() {
        return conversationList.size();
    }

    @Override
    public EMConversation getItem(int position) {
        return conversationList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Row row = convertView != null ? (Row) convertView.getTag() : new Row();
        EMConversation conversation = getItem(position);
        String username = conversation.conversationId();
        EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(username);
        String name = user != null && user.getNickname() != null ? user.getNickname() : username;
        int unread = conversation.getUnreadMsgCount();
        row.name.setText(unread > 0 ? name + " (" + unread + ")" : name);
        EMMessage last = conversation.getLastMessage();
        row.message.setText(last != null ? last.getBody().getMessage() : "");
        row.time.setText(last != null ? DateFormat.format("MM-dd HH:mm", last.getMsgTime()) : "");
        row.stick.setText(user != null && user.isStick() ? "取消置顶" : "置顶");
        row.stick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickListener.doStick(position);
            }
        });
        row.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteListener.doDelete(position);
            }
        });
        return row.root;
    }

    private class Row {
        final LinearLayout root = new LinearLayout(context);
        final TextView name = new TextView(context);
        final TextView message = new TextView(context);
        final TextView time = new TextView(context);
        final Button stick = new Button(context);
        final Button delete = new Button(context);

        Row() {
            int pad = dp(10);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(pad, pad, pad, pad);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            message.setTextColor(Color.DKGRAY);
            message.setSingleLine(true);
            time.setTextColor(Color.GRAY);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(name);
            texts.addView(message);
            texts.addView(time);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            stick.setText("置顶");
            delete.setText("删除");
            // Buttons in a list row must not take focus, or the row's own tap is lost.
            stick.setFocusable(false);
            delete.setFocusable(false);
            root.addView(stick);
            root.addView(delete);
            root.setTag(this);
        }

        private int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
