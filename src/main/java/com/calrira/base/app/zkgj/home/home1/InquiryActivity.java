/*
 * Opens a chat with a service doctor the server assigns. onCreate reads optional code and pdfurl
 * extras and sends allotService. On a reply with a non-empty serviceId, the doctor is stored as a
 * contact, the conversation and message list are opened, a PDF link message is sent if pdfurl was
 * given, and the title shows the doctor's name; otherwise the screen toasts and finishes. Between
 * onResume and onStop the activity receives chat events and refreshes the list. Leaving through
 * back sends endService first.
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

import com.google.gson.reflect.TypeToken;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InquiryActivity extends BaseAutoActivity implements EMMessageListener {

	@BindView(R.id.layout_topbar_btn_left)
	protected Button mbtnleft;

	@BindView(R.id.layout_topbar_txt_right)
	protected TextView mTvRight;

	@BindView(R.id.layout_topbar_textview_title)
	protected TextView mTvtitle;

	@BindView(R.id.et_message)
	EditText mEtMessage;

	/**
	 * How many messages the conversation tries to have loaded when it is opened.
	 */
	protected int pagesize = 20;

	/**
	 * False until onMessageListInit runs after allotService succeeds; guards every messageList
	 * refresh made before then.
	 */
	private boolean isMessageListInited;
	protected EMConversation conversation;
	// single chat
	int chatType = 1;
	/**
	 * Null until initChat copies doctorId into it.
	 */
	String toChatUsername;

	/**
	 * Empty until allotService answers. sendEndRequest and the rating screen pass whatever value
	 * it holds.
	 */
	String doctorId = "";
	String doctorName = "";
	String picture = "";

	String pdfUrl = "";
	String code = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inquiry);
		ExitSystemTask.getInstance().putActivity("InquiryActivity", this);
		ButterKnife.bind(this);
		try {
			// getStringExtra returns null for a missing extra, so code and pdfUrl may become null;
			// the isEmpty check in initChat treats null as empty.
			code = getIntent().getStringExtra("code");
			pdfUrl = getIntent().getStringExtra("pdfurl");
		} catch (Exception e) {

		}
		sendServiceRequest();
		// Placeholder title, replaced by the doctor's name once allotService succeeds.
		mTvtitle.setText("资询");
	}

	private void initChat() {
		toChatUsername = doctorId;
		// The conversation is opened before the list is initialised, and the list before the PDF
		// message is sent, so sendMessage can refresh a ready list.
		onConversationInit();
		onMessageListInit();

		if (!TextUtils.isEmpty(pdfUrl)) {
			// The visible text carries the exam code; the URL travels in a message attribute that
			// onBubbleClick reads back.
			sendTextPdfMessage("体检号：" + code + "；点击查看", pdfUrl);
		}
	}

	@OnClick({ R.id.layout_topbar_btn_left, R.id.layout_topbar_txt_right,
			R.id.btn_send })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_topbar_btn_left:
			onBackPressed();
			break;
		case R.id.layout_topbar_txt_right:
			Bundle bundle = new Bundle();
			bundle.putString("doctorId", doctorId);
			startNextActivity(bundle, PingjiaActivity.class);
			break;
		case R.id.btn_send:
			// Stops the user from sending to their own id.
			if (toChatUsername.equals(MyApplication.sApp.getUserInfo().getUserId())) {
				showToast("不能和自己聊天");
				return;
			}
			String content = mEtMessage.getText().toString();
			// Only an exactly empty input is skipped; whitespace is sent as typed.
			if (!content.equals("")) {
				sendTextMessage(content);
				mEtMessage.setText("");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void configActionBar() {
		mbtnleft.setVisibility(View.VISIBLE);
		mTvRight.setVisibility(View.VISIBLE);
		mTvRight.setText("评价");
	}

	private void sendServiceRequest() {
		Map<String, String> params = new HashMap<>();
		params.put("id", MyApplication.sApp.getUserInfo().getUserId());

		sendRequest(client.allotService(params), RequestType.allotService, true);
	}

	private void sendEndRequest() {
		Map<String, String> params = new HashMap<>();
		params.put("id", MyApplication.sApp.getUserInfo().getUserId());
		params.put("serviceId", doctorId);

		sendRequest(client.endService(params), RequestType.endService, true);
	}

	@Override
	public void requestCallBack(String response, RequestType rType) {
		switch (rType) {
		case allotService:
			Map<String, String> doctor = mGson.fromJson(response,
					new TypeToken<Map<String, String>>() {
					}.getType());
			// A null reply and a missing or empty serviceId both end the screen.
			if (doctor != null
					&& !TextUtils.isEmpty(doctor.get("serviceId"))) {
				doctorId = doctor.get("serviceId");
				doctorName = doctor.get("name");
				EaseUser easeUser = new EaseUser(doctorId);
				easeUser.setAvatar(doctor.get("picture"));
				easeUser.setStick(false);
				easeUser.setNickname(doctorName);
				// Stores the doctor as a contact with the avatar and nickname from the reply.
				LingHelper.getInstance()
						.updateContactDb(easeUser);

				initChat();

				mTvtitle.setText(doctorName);
			} else {
				showToast("无法联系医生");
				finish();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void requestFailed(String response, RequestType rType) {
		switch (rType) {
		case allotService:
			showToast("无法联系客服");
			finish();
			break;

		default:
			break;
		}
	}

	public void onMessageListInit() {
		messageList.init(toChatUsername, chatType, null);
		messageList
				.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {

					@Override
					public boolean onBubbleClick(EMMessage message) {
						// An empty default means ordinary messages open nothing. The click is
						// still reported as handled by returning true.
						String pdf = message.getStringAttribute(
								LingConstant.EXTRA_PDF, "");
						if (!TextUtils.isEmpty(pdf)) {
							Bundle bundle = new Bundle();
							bundle.putInt("type", 2);
							bundle.putString("pdfurl", pdf);
							startNextActivity(bundle, ReportPDFActivity.class);
						}
						return true;
					}

					@Override
					public void onResendClick(EMMessage message) {

					}

					@Override
					public void onUserAvatarClick(String username) {

					}

					@Override
					public void onUserAvatarLongClick(String username) {

					}

					@Override
					public void onBubbleLongClick(EMMessage message) {

					}

				});
		isMessageListInited = true;
	}

	@BindView(R.id.message_list)
	EaseChatMessageList messageList;

	protected void onConversationInit() {
		conversation = EMClient.getInstance().chatManager()
				.getConversation(toChatUsername,
						EaseCommonUtils.getConversationType(chatType), true);

		// Opening the chat marks every message in this conversation as read.
		conversation.markAllMessagesAsRead();

		List<EMMessage> msgs = conversation.getAllMessages();
		int msgCount = msgs != null ? msgs.size() : 0;
		// Loads from the database only when fewer than pagesize messages are in memory and more
		// exist. Example: 5 in memory, 100 in total, pagesize 20 loads 15 more, starting from the
		// id of the first in-memory message, or from null when none is loaded.
		if (msgCount < conversation.getAllMsgCount()
				&& msgCount < pagesize) {
			String msgId = null;
			if (msgs != null && msgs.size() > 0) {
				msgId = msgs.get(0).getMsgId();
			}
			conversation.loadMoreMsgFromDB(msgId, pagesize - msgCount);
		}
	}

	protected void sendTextMessage(String content) {
		EMMessage message = EMMessage.createTxtSendMessage(content,
				toChatUsername);
		UserBean user = MyApplication.sApp.getUserInfo();
		// Without a logged-in user the message goes out without avatar or nickname attributes.
		if (user != null) {
			message.setAttribute(LingConstant.EXTRA_AVATAR, user.getPicture());
			message.setAttribute(LingConstant.EXTRA_NICKNAME, user.getName());
		}
		sendMessage(message);
	}

	/**
	 * 发textPDF消息
	 * 
	 * @param url
	 */
	protected void sendTextPdfMessage(String content, String url) {
		EMMessage message = EMMessage.createTxtSendMessage(content,
				toChatUsername);
		UserBean user = MyApplication.sApp.getUserInfo();
		if (user != null) {
			message.setAttribute(LingConstant.EXTRA_AVATAR,
					user.getPicture());
			message.setAttribute(LingConstant.EXTRA_NICKNAME,
					user.getName());
		}
		// This attribute marks the message as a report; tapping its bubble opens ReportPDFActivity
		// with type 2.
		message.setAttribute(LingConstant.EXTRA_PDF, url);
		sendMessage(message);
	}

	protected void sendMessage(EMMessage message) {
		if (message == null) {
			return;
		}
		EMClient.getInstance().chatManager().sendMessage(message);
		// The message is sent even before the list exists; only the list refresh waits for
		// initialisation.
		if (isMessageListInited) {
			messageList.refreshSelectLast();
		}
	}

	@Override
	public void onMessageReceived(List<EMMessage> list) {
		for (EMMessage message : list) {
			String username = null;
			// group message
			if (message.getChatType() == EMMessage.ChatType.GroupChat
					|| message.getChatType() == EMMessage.ChatType.ChatRoom) {
				username = message.getTo();
			} else {
				// single chat message
				username = message.getFrom();
			}

			// if the message is for current conversation
			if (username.equals(toChatUsername)
					|| message.getTo().equals(toChatUsername)) {
				messageList.refreshSelectLast();
				EaseUI.getInstance().getNotifier().vibrateAndPlayTone(message);
				conversation.markMessageAsRead(message.getMsgId());
			} else {
				// Messages for other conversations are handed to the notifier as new messages.
				EaseUI.getInstance().getNotifier().onNewMsg(message);
			}

			// 更新联系人
			String from = message.getFrom();
			String avatar = message.getStringAttribute(
					LingConstant.EXTRA_AVATAR, null);
			String nickname = message.getStringAttribute(
					LingConstant.EXTRA_NICKNAME, null);
			// Only unknown senders are added, so an existing contact keeps its stored avatar and
			// nickname.
			if (!LingHelper.getInstance().isContactExist(from)) {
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
		// Read, delivered and changed events only redraw the list once it has been set up.
		if (isMessageListInited) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageDelivered(List<EMMessage> message) {
		if (isMessageListInited) {
			messageList.refresh();
		}
	}

	@Override
	public void onMessageChanged(EMMessage message, Object change) {
		if (isMessageListInited) {
			messageList.refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isMessageListInited) {
			messageList.refresh();
		}
		EaseUI.getInstance().pushActivity(this);
		// The listener is added on each resume and removed in onStop, so chat events reach this
		// screen only while it is in the foreground.
		EMClient.getInstance().chatManager().addMessageListener(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EMClient.getInstance().chatManager().removeMessageListener(this);
		EaseUI.getInstance().popActivity(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		// endService goes out before super.onBackPressed finishes the activity, using doctorId as
		// the serviceId.
		sendEndRequest();
		super.onBackPressed();
	}
}
