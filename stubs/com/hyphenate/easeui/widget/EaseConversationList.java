package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;

import java.util.List;

/**
 * Stand-in for EaseUI's EaseConversationList (com.hyphenate.easeui, not served; this app's build
 * of it took delete and stick listeners): a list of the given conversations, shown as the list
 * holds them when refresh is called.
 */
public class EaseConversationList extends ListView {

    private EaseConversationAdapter adapter;

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** helper: EaseUI's list helper, not used by this stand-in (callers pass null). */
    public void init(List<EMConversation> conversationList, Object helper,
                     EaseConversationAdapter.IOnDeleteListener deleteListener,
                     EaseConversationAdapter.IOnStickListener stickListener) {
        adapter = new EaseConversationAdapter(getContext(), conversationList, deleteListener, stickListener);
        setAdapter(adapter);
    }

    public EMConversation getItem(int position) {
        return adapter.getItem(position);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }
}
