/*
 * Runs the personalised-package questionnaire as a ViewPager. onCreate reads fzxId, fzxName and
 * tel from the intent and requests the question list. requestCallBack loads the parsed questions
 * into the static questionlist and refreshes the pager adapter. jumpToNext moves forward one page
 * at a time, and on the last page it serializes answerList to JSON and submits it. If the reply
 * carries a package id, the same JSON and branch data go to TaocanDetailActivity; otherwise a
 * toast is shown and the screen closes.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ItemAdapter;
import com.calrira.base.app.zkgj.bean.AnswerHelper;
import com.calrira.base.app.zkgj.bean.QuestionBean;
import com.calrira.base.app.zkgj.bean.QuestionOptionBean;
import com.calrira.base.app.zkgj.bean.TaocanDetailBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.TaocanDetailActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 问题和选择
 * 个性化套餐
 */
public class QuesTionActivity extends BaseAutoActivity{
    List<View> list = new ArrayList<View>();
	@BindView(R.id.vp)
	ViewPager vp;
	private ItemAdapter pagerAdapter;
	View pager_item;
	@BindView(R.id.layout_topbar_btn_left)
	Button btn_left;
	@BindView(R.id.layout_topbar_textview_title)
	TextView txt_title;
	/**
	 * Answers that are serialized to JSON on submit; nothing in this class adds to it, but it is
	 * public so other code can fill it before jumpToNext reaches the last page.
	 */
	public LinkedList<AnswerHelper> answerList;
	/**
	 * Static, so one list is shared by every instance and outlives the activity; the getQuestions
	 * reply clears it before refilling, so questions from an earlier load do not pile up.
	 */
	public static List<QuestionBean> questionlist = new ArrayList<>();
	public static int currentIndex =0;
	public static QuestionOptionBean option;
	private String fzxId;
	private String fzxName;
	private String tel;
	/**
	 * Keeps the submitted answer JSON so the reply handler can forward exactly what was sent.
	 */
	private String mStrjson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ques_tion);
		ExitSystemTask.getInstance().putActivity("QuesTionActivity",this);
		ButterKnife.bind(this);
		fzxId = getIntent().getExtras().getString("fzxId");
		fzxName= getIntent().getExtras().getString("fzxName");
		tel = getIntent().getStringExtra("tel");
		answerList = new LinkedList<>();
		getRuestDate();
		txt_title.setText("个性套餐");
		btn_left.setVisibility(View.VISIBLE);
		vp.setCurrentItem(0);
		pagerAdapter = new ItemAdapter(getSupportFragmentManager());
		vp.setAdapter(pagerAdapter);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			    currentIndex = state;
			}
		});

	}

	/**
	 * Asks the server for the logged-in user's questions; the reply arrives in requestCallBack
	 * under RequestType.getQuestions.
	 */
	private void getRuestDate() {
		Map<String, String> params = new HashMap<>();
		params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
		sendRequest(client.getQuestions(params), RequestType.getQuestions, true);
	}
	private void getSubmit(String json) {
		Map<String, String> params = new HashMap<>();
		params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
		params.put("fzxId",fzxId);
		params.put("items",json);
		params.put("type","1");
        // Stored before the request goes out, because the getPersonalityMeal reply needs it to
        // build the next screen's bundle.
        mStrjson = json;
		sendRequest(client.getPersonalityMeal(params), RequestType.getPersonalityMeal, true);
	}

	@Override
	public void configActionBar() {

	}

	/**
	 * Example: with 5 questions, page 4 equals size-1, so the answers are submitted and the page
	 * stays put; from page 2 the pre-increment moves to page 3.
	 */
	public void jumpToNext() {
		int current = vp.getCurrentItem();
		if (current == questionlist.size()-1){
			Log.d("API result", "aaaaa的多少"+mGson.toJson(answerList));
            getSubmit(mGson.toJson(answerList));
		}else{
			vp.setCurrentItem(++current);
		}
	}

	@OnClick({R.id.layout_topbar_btn_left})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_topbar_btn_left:
				onBackPressed();
				break;
		}
	}
	public void jumpToPage(int page) {
		vp.setCurrentItem(page);
	}
	@Override
	public void requestFailed(String result, RequestType request) {

	}

	@Override
	public void requestCallBack(String result, RequestType request) {
		switch (request) {
			case getQuestions:
				LinkedList<QuestionBean> questionList = mGson.fromJson(result,
						new TypeToken<LinkedList<QuestionBean>>(){}.getType());
				questionlist.clear();
				questionlist.addAll(questionList);
				pagerAdapter.notifyDataSetChanged();
				break;
			case getPersonalityMeal:
				TaocanDetailBean detailBean = mGson.fromJson(result, TaocanDetailBean.class);
				// A null or empty tcid means the server found no package for these answers, so the
				// screen closes instead of opening the detail page.
				if(TextUtils.isEmpty(detailBean.getTcid())){
					showToast("暂时没有属于您的个性套餐");
					onBackPressed();
					return;
				}

				Bundle bundle = new Bundle();
				bundle.putString("data", mStrjson);
				bundle.putString("fzxId", fzxId);
				bundle.putString("fzxName",fzxName);
				bundle.putString("tel",tel);
				// type 2 travels to TaocanDetailActivity together with the submitted JSON and the
				// branch fields.
				bundle.putInt("type",2);
				startNextActivity(bundle, TaocanDetailActivity.class);
				break;
		}
	}
}
