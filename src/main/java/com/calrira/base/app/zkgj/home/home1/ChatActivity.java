/*
 * One-to-one chat screen built on the Hyphenate EaseUI chat SDK. onCreate reads the partner's id
 * from the "userId" extra, then opens the conversation and loads up to a page of history before
 * the message list is set up. The activity hears incoming messages only between onResume and
 * onStop. The isMessageListInited flag keeps listener callbacks from refreshing a list that has
 * not been set up yet. Sent messages carry the user's avatar and nickname as attributes. Received
 * messages from unknown senders are added to the contact list using those same attributes.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.LingHelper;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.constant.LingConstant;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseAutoActivity implements EMMessageListener {

	@BindView(R.id.layout_topbar_textview_title)
	protected TextView mTvtitle;
	@BindView(R.id.layout_topbar_btn_left)
	protected Button mbtnleft;
	@BindView(R.id.message_list)
	EaseChatMessageList messageList;
	@BindView(R.id.et_message)
	EditText mEtMessage;
	/**
	 * Partner id. It serves as the conversation id, the recipient of sent messages and the key
	 * that incoming messages are matched against.
	 */
	String toChatUsername;
	protected EMConversation conversation;
	/**
	 * The most messages onConversationInit tries to have in memory when the screen opens.
	 */
	protected int pagesize = 20;
	// single chat
	int chatType = 1;
	/**
	 * This becomes true at the end of onMessageListInit. Refreshes in the callbacks and in
	 * onResume happen only after that.
	 */
	private boolean isMessageListInited;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);
		ExitSystemTask.getInstance().putActivity("ChatActivity",this);
		ButterKnife.bind(this);
		toChatUsername = getIntent().getStringExtra("userId");
		initChat();

	}

	private void initChat(){
		onConversationInit();
		onMessageListInit();
	}
	@OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_txt_right, R.id.btn_send})
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.layout_topbar_btn_left:
				// The top-bar text on the right is wired to this method but has no case, so taps
				// on it do nothing.
				super.onBackPressed();
				break;
			case R.id.btn_send:
				String msg = mEtMessage.getText().toString();
				// Only an exact empty string is skipped, so text made only of spaces is still
				// sent.
				if (!msg.equals("")) {
					sendTextMessage(msg);
					mEtMessage.setText("");
				}
				break;
		}
	}

	@Override
	public void configActionBar() {
		mbtnleft.setVisibility(View.VISIBLE);
		// If the partner is not in the contact list, the title is left blank.
		EaseUser user = LingHelper.getInstance().getContactList().get(toChatUsername);
		String name = "";
		if (user != null) {
			name = user.getNickname();
		}
		mTvtitle.setText(name);
	}

	/**
	 * init message list
	 * need call when init finish
	 */
	public void onMessageListInit() {
		// 显示消息的列表
		messageList.init(toChatUsername, chatType,null);
		messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

			@Override
			public void onUserAvatarClick(String username) {

			}

			@Override
			public void onUserAvatarLongClick(String username) {

			}

			@Override
			public void onResendClick(EMMessage message) {

			}

			@Override
			public boolean onBubbleClick(EMMessage message) {
				// Bubbles that carry a PDF url attribute open ReportPDFActivity with type 2 and
				// that url. Every bubble click returns true, whether or not it has a url.
				String pdfUrl = message.getStringAttribute(LingConstant.EXTRA_PDF, "");
				if (!TextUtils.isEmpty(pdfUrl)) {
					Bundle bundle = new Bundle();
					bundle.putInt("type",2);
					bundle.putString("pdfurl",pdfUrl);
					startNextActivity(bundle, ReportPDFActivity.class);
				}
				return true;
			}

			@Override
			public void onBubbleLongClick(EMMessage message) {

			}


		});
		isMessageListInited = true;
	}

	/**
	 * init conversation
	 */
	protected void onConversationInit(){
		// The final true asks the SDK to create the conversation if it does not exist yet.
		conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername, EaseCommonUtils.getConversationType(chatType), true);
		// mark all messages as read
		conversation.markAllMessagesAsRead();
		// load more from the local database until a page is filled
		final List<EMMessage> msgs = conversation.getAllMessages();
		int msgCount = msgs != null ? msgs.size() : 0;
		// Loads older messages from the database until the page is full. For example, with 3
		// messages in memory, 50 in total and pagesize 20, it loads 17 more, older than the first
		// message's id. With none in memory, msgId stays null.
		if(msgCount < conversation.getAllMsgCount() && msgCount < pagesize){
			String msgId = null;
			if(msgs != null && msgs.size()>0){
				msgId = msgs.get(0).getMsgId();
			}

			conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
		}
	}

	/**
	 * send a text message to the current chat
	 * @param content message content
	 */
	protected void sendTextMessage(String content){
		// create a message
		EMMessage message = EMMessage.createTxtSendMessage(content, toChatUsername);
		// The avatar and nickname are attached so the receiver can show them. onMessageReceived
		// reads the same keys.
		UserBean bean = MyApplication.sApp.getUserInfo();
		if (bean != null) {
			message.setAttribute(LingConstant.EXTRA_AVATAR, bean.getPicture());
			message.setAttribute(LingConstant.EXTRA_NICKNAME, bean.getName());
		}
		sendMessage(message);
	}

	/**
	 * 发送消息到服务器
	 */
	protected void sendMessage(EMMessage message){
		if (message == null) {
			return;
		}
		// send message
		EMClient.getInstance().chatManager().sendMessage(message);

		// A message sent before the list is set up is still sent. Only the refresh is skipped.
		if(isMessageListInited) {
			// refresh to make sure the message shows
			messageList.refreshSelectLast();
		}
	}

	@Override
	public void onMessageReceived(List<EMMessage> messages) {
		//notify new message
		for (EMMessage message : messages) {
			String username = null;
			// group message
			if(message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom){
				username = message.getTo();
			}else{
				// single chat message
				username = message.getFrom();
			}

			// if the message is for current conversation
			if(username.equals(toChatUsername) || message.getTo().equals(toChatUsername)){
				// A message for the open chat is shown and marked read at once. Any other message
				// goes to the EaseUI notifier as new.
				messageList.refreshSelectLast();
				EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
				conversation.markMessageAsRead(message.getMsgId());
			}else{
				EaseUI.getInstance().getNotifier().onNewMsg(message);
			}
			String from = message.getFrom();
			String avatar = message.getStringAttribute(LingConstant.EXTRA_AVATAR,null);
			String nickname = message.getStringAttribute(LingConstant.EXTRA_NICKNAME, null);
			// An unknown sender is stored with the avatar and nickname from the message. These are
			// null when the sender did not set the attributes.
			if(!LingHelper.getInstance().isContactExist(from)){
				EaseUser easeUser = new EaseUser(from);
				easeUser.setAvatar(avatar);
				easeUser.setNickname(nickname);
				List<EaseUser> userList = new ArrayList<>();
				userList.add(easeUser);
				LingHelper.getInstance().updateContactList(userList);
			}

		}
	}

	@Override
	public void onCmdMessageReceived(List<EMMessage> messages) {

	}

	@Override
	public void onMessageRead(List<EMMessage> messages) {
		if(isMessageListInited) {
			// Read receipts, delivery receipts and message changes all only redraw the list.
			messageList.refresh();
		}
	}

	@Override
	public void onMessageDelivered(List<EMMessage> message) {
		if(isMessageListInited) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		if(isMessageListInited) {
			messageList.refresh();
		}
	}

	@Override
	public void requestCallBack(String result, RequestType type) {

	}

	@Override
	public void requestFailed(String result, RequestType type) {

	}

	@Override
	public void onResume() {
		super.onResume();
		// The listener is removed in onStop, so messages that arrive while the screen is stopped
		// are not delivered here. This refresh shows them when the user returns.
		if (isMessageListInited)
			messageList.refresh();
		// pushActivity here and popActivity in onStop are paired with adding and removing the
		// message listener.
		EaseUI.getInstance().pushActivity(this);
		// register the event listener when enter the foreground
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Listening stops at onStop, so a paused but still visible chat keeps receiving messages.
		EMClient.getInstance().chatManager().removeMessageListener(this);
		EaseUI.getInstance().popActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
