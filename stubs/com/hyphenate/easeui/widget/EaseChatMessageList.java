/*
 * Builds each message row in code from plain views, with no avatar and no send status. A recycled
 * row is reused through the Row object kept in its tag. The list shows a snapshot of the
 * conversation taken at each refresh.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for EaseUI's EaseChatMessageList (com.hyphenate.easeui, not served): the messages of
 * the signed-in user's conversation with one peer, oldest first, each as the sender's nickname (from
 * the EaseUI profile provider, else the name; 我 for one's own) and time over a text bubble (own
 * messages on the right in green, the peer's on the left in white).
 * A tap on the bubble goes to the item click listener.
 */
public class EaseChatMessageList extends RelativeLayout {

    public interface MessageListItemClickListener {
        void onResendClick(EMMessage message);

        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private List<EMMessage> messages = new ArrayList<>();
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** customChatRowProvider: EaseUI's custom row provider, not used by this stand-in (callers pass null). */
    public void init(String toChatUsername, int chatType, Object customChatRowProvider) {
        conversation = EMClient.getInstance().chatManager()
                .getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /** Shows the conversation's messages as they are now. */
    public void refresh() {
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    /** Shows the conversation's messages as they are now and scrolls to the newest. */
    public void refreshSelectLast() {
        refresh();
        if (!messages.isEmpty()) {
            listView.setSelection(messages.size() - 1);
        }
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row = convertView != null ? (Row) convertView.getTag() : new Row(getContext());
            final EMMessage message = getItem(position);
            String from = message.getFrom();
            boolean mine = from != null && from.equals(EMClient.getInstance().getCurrentUser());
            EaseUser user = EaseUI.getInstance().getUserProfileProvider().getUser(from);
            String name = mine ? "我" : user != null && user.getNickname() != null ? user.getNickname() : from;
            row.name.setText(name + "  " + DateFormat.format("MM-dd HH:mm", message.getMsgTime()));
            row.bubble.setText(message.getBody().getMessage());
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(row.dp(8));
            shape.setColor(mine ? 0xFFA5E87A : Color.WHITE);
            shape.setStroke(1, Color.LTGRAY);
            row.bubble.setBackground(shape);
            row.root.setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            // Only bubble taps reach the listener here, and the value onBubbleClick returns is
            // ignored. EaseUI's chat rows also report long presses and avatar taps through the
            // other listener methods, which this stub never calls.
            row.bubble.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onBubbleClick(message);
                }
            });
            return row.root;
        }
    }

    private static class Row {
        final LinearLayout root;
        final TextView name;
        final TextView bubble;
        private final Context context;

        Row(Context context) {
            this.context = context;
            root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(dp(10), dp(6), dp(10), dp(6));
            name = new TextView(context);
            name.setTextColor(Color.GRAY);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            bubble = new TextView(context);
            bubble.setTextColor(Color.BLACK);
            bubble.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            bubble.setPadding(dp(10), dp(8), dp(10), dp(8));
            root.addView(name);
            root.addView(bubble);
            root.setTag(this);
        }

        int dp(int value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
