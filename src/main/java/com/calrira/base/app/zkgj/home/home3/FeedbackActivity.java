/*
 * Lets the user type feedback and send it to the server along with their user id. On success the
 * server's reply is shown as a toast and the screen closes. Empty or whitespace-only text is
 * stopped before any request is made.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseAutoActivity {

	@BindView(R.id.layout_topbar_textview_title)
	TextView txt_title;

	@BindView(R.id.layout_topbar_btn_left)
	Button btn_left;

	@BindView(R.id.et_fb_content)
	EditText mEtFbContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ExitSystemTask.getInstance().putActivity("FeedbackActivity", this);
		// Binding must come after setContentView, because required views are looked up in the
		// window's decor view.
		ButterKnife.bind(this);

		txt_title.setText("反馈");
		btn_left.setVisibility(View.VISIBLE);

	}

	@Override
	public void configActionBar() {
	}

	/**
	 * The submit button is handled only through this click binding and has no field of its own.
	 */
	@OnClick({R.id.layout_topbar_btn_left, R.id.btn_feedback_sub})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_topbar_btn_left:
				onBackPressed();
				break;
			case R.id.btn_feedback_sub:
				sendFeedbackRequest();
				break;
		}
	}

	public void sendFeedbackRequest() {
		// Trimming before the check means input made only of spaces counts as empty.
		String content = mEtFbContent.getText().toString().trim();

		if (TextUtils.isEmpty(content)) {
			showToast("请输入反馈内容");
			return;
		}
		Map<String, String> map = new HashMap<>();
		map.put("content", content);
		map.put("id", MyApplication.sApp.getUserInfo().getUserId());
		sendRequest(client.feedback(map), RequestType.feedback, true);
	}

	@Override
	public void requestCallBack(String result, RequestType type) {
		// The raw response string is shown exactly as the server returned it.
		showToast(result);
		onBackPressed();
	}

	@Override
	public void requestFailed(String result, RequestType type) {

	}
}
