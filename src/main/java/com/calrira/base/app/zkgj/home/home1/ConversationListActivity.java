/*
 * Shows the user's chat conversations from the chat SDK, with pinned ones first and then newest
 * first, and opens a chat screen when a row is tapped. onCreate binds the views and fills
 * conversationList once through initConversation. After that, refresh rebuilds that same list
 * object in place and asks the list view to redraw, so the adapter keeps pointing at it. refresh
 * runs on each onResume, after a row is deleted or pinned, and when a broadcast with the app's
 * chat action arrives while the screen is resumed. loadConversationList also copies avatar and
 * nickname attributes from incoming messages into the helper's contact store.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.adapter.EaseConversationAdapter;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.LingHelper;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.LingConstant;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ConversationListActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.list)
    EaseConversationList conversationListView;
    /**
     * Backing list handed to the list view in initConversation; refresh clears and refills it
     * rather than replacing it, so the view keeps the same reference.
     */
    List<EMConversation> conversationList = new ArrayList<EMConversation>();
    /**
     * Created in onCreate but registered only between onResume and onPause, so broadcasts sent
     * while paused are missed and the next onResume refresh catches up.
     */
    LingBroadcastReceiver mLingBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conversation_list);

        ExitSystemTask.getInstance().putActivity("ConversationListActivity", this);
        ButterKnife.bind(this);
        initConversation();

        mLingBroadcastReceiver = new LingBroadcastReceiver();
    }
    /**
     * Delete callback from the adapter. It removes the conversation from the SDK, passing true as
     * the second argument, drops the helper's contact record for the same id, then reloads so list
     * positions match the data again.
     */
    EaseConversationAdapter.IOnDeleteListener deleteListener = new EaseConversationAdapter.IOnDeleteListener() {
        @Override
        public void doDelete(int position) {
            String toChatUsername = conversationListView.getItem(position).conversationId();
            EMClient.getInstance().chatManager().deleteConversation(toChatUsername, true);
            LingHelper.getInstance().deleteConversationContact(toChatUsername);
            refresh();
        }
    };
    /**
     * Pin callback: marks the conversation id as stuck in the helper, then refresh re-sorts so the
     * row moves into the pinned group at the top.
     */
    EaseConversationAdapter.IOnStickListener stickListener = new EaseConversationAdapter.IOnStickListener(){
        @Override
        public void doStick(int position){
            String toChatUsername = conversationListView.getItem(position).conversationId();
            LingHelper.getInstance().setStick(toChatUsername);
            refresh();
        }
    };
    /**
     * Must run after ButterKnife.bind, because it uses the bound list view and hands it the shared
     * conversationList together with both callbacks.
     */
    private void initConversation(){
        conversationList.addAll(loadConversationList());
        conversationListView.init(conversationList, null,deleteListener, stickListener);

        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String toChatUsername = conversationListView.getItem(position).conversationId();
                // A conversation whose id equals the logged-in user only shows a toast; any other
                // id is passed as "userId" to ChatActivity.
                if(toChatUsername.equals(EMClient.getInstance().getCurrentUser())) {
                    showToast("cannot chat with yourself");
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putString("userId",toChatUsername);
                    startNextActivity(bundle,ChatActivity.class);
                }
            }
        });
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("会话列表");
    }


    @OnClick({R.id.layout_topbar_btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The list is reloaded before super.onResume and before the receiver is registered, so it
        // is current when the screen appears.
        refresh();
        super.onResume();
        IntentFilter intentFilter=new IntentFilter();
        // Only this action triggers a reload; registering here and unregistering in onPause keeps
        // each register paired with one unregister.
        intentFilter.addAction("com.calrira.base.app.zkgj.hunxin");
        registerReceiver(mLingBroadcastReceiver, intentFilter);
    }
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(mLingBroadcastReceiver);
    }
    public class LingBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refresh();
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * Reads every conversation from the SDK and skips those with no messages. Each remaining one
     * is paired with its last message's time, the pairs are sorted, and only the conversations are
     * returned. An empty map gives an empty list.
     */
    protected List<EMConversation> loadConversationList(){
        // get all conversations
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<Pair<Long, EMConversation>> sortList = new ArrayList<Pair<Long, EMConversation>>();
        // Holds the map's monitor while iterating, which excludes other code that synchronizes on
        // the same map object.
        synchronized (conversations) {
            for (EMConversation conversation : conversations.values()) {
                // Empty conversations are dropped here, which also keeps getLastMessage from being
                // called on a conversation without messages.
                if (conversation.getAllMessages().size() != 0) {
                    sortList.add(new Pair<Long, EMConversation>(conversation.getLastMessage().getMsgTime(), conversation));
                    // Only the newest message from the other party is used; its avatar and
                    // nickname attributes, or null when absent, go into the helper as a
                    // one-element contact update.
                    EMMessage message = conversation.getLatestMessageFromOthers();
                    if(message != null){
                        String userName = message.getUserName();
                        String img = message.getStringAttribute(LingConstant.EXTRA_AVATAR,null);
                        String nickname = message.getStringAttribute(LingConstant.EXTRA_NICKNAME,null);
                        EaseUser user = new EaseUser(userName);
                        user.setAvatar(img);
                        user.setNickname(nickname);
                        List<EaseUser> users = new ArrayList<EaseUser>();
                        users.add(user);
                        LingHelper.getInstance().updateContactList(users);
                    }
                }
            }
        }
        // A failing sort is printed and ignored, leaving the pairs in the order the map produced
        // them.
        try {
            sortConversationByLastChatTime(sortList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<EMConversation> list = new ArrayList<EMConversation>();
        for (Pair<Long, EMConversation> sortItem : sortList) {
            list.add(sortItem.second);
        }
        return list;
    }
    /**
     * sort conversations: stuck ones first, then by time stamp of last message, newest first
     *
     * @param conversationList pairs of last message time and conversation
     */
    private void sortConversationByLastChatTime(List<Pair<Long, EMConversation>> conversationList) {
        Collections.sort(conversationList, new Comparator<Pair<Long, EMConversation>>() {
            @Override
            public int compare(final Pair<Long, EMConversation> con1, final Pair<Long, EMConversation> con2) {
                LingHelper lh = LingHelper.getInstance();
                //将置顶的会话排在前面
                if(lh.isStick(con1.second.conversationId()) && !lh.isStick(con2.second.conversationId())){
                    return -1;
                }
                if(!lh.isStick(con1.second.conversationId()) && lh.isStick(con2.second.conversationId())){
                    return 1;
                }
                if (con1.first.equals(con2.first)) {
                    return 0;
                } else if (con2.first.longValue() > con1.first.longValue()) {
                    return 1;
                } else {
                    return -1;
                }
            }
        });
    }

    /**
     * Reloads the shared list from the SDK and redraws the view; called by both adapter callbacks,
     * onResume and the broadcast receiver.
     */
    public void refresh(){
        conversationList.clear();
        conversationList.addAll(loadConversationList());
        conversationListView.refresh();
    }

    @Override
    public void requestCallBack(String response, RequestType type) {

    }

    @Override
    public void requestFailed(String response, RequestType type) {

    }
}
