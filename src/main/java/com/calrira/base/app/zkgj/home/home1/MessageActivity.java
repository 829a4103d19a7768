/*
 * Shows the current user's pushed messages in a list that loads them page by page, with
 * pull-to-refresh and pull-to-load-more. The list view reports pulls to onRefresh and onLoadMore,
 * which set currentPage (and isLoadMore for a pull-up) and call sendRequest. The reply comes back
 * through requestCallBack, which either replaces or extends the single dataList the adapter holds.
 * isLoadMore tells requestCallBack and requestFailed which kind of request a reply belongs to.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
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
import com.calrira.base.app.zkgj.adapter.MessageAdapter;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageActivity extends BaseAutoActivity implements XListView.IXListViewListener {

	
	@BindView(R.id.layout_topbar_btn_left)   protected Button mbtnleft;//返回按钮
	@BindView(R.id.layout_topbar_textview_title)   protected TextView mTvtitle;//title
	@BindView(R.id.list)   protected XListView mListView;
	
	/**
	 * mAdapter reads from dataList itself, so each update changes this one list and then calls
	 * notifyDataSetChanged.
	 */
	MessageAdapter mAdapter;
	List<Map<String, String>> dataList;

	boolean isLoadMore = false;
	int currentPage = 1;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		ExitSystemTask.getInstance().putActivity("MessageActivity", this);
		// bind must follow setContentView so the views exist, and initView must follow bind
		// because it uses mListView.
		ButterKnife.bind(this);
		initView();
	}
	@Override
	public void configActionBar() {
		mbtnleft.setVisibility(View.VISIBLE);
		mTvtitle.setText("我的消息");

	}
	@OnClick( { R.id.layout_topbar_btn_left} )
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.layout_topbar_btn_left://返回到上个页面
			onBackPressed();
			break;
		}
	}	
	@Override
	protected void onResume() {
		super.onResume();
	    // Requests page 1 again each time the screen returns to the foreground.
	    onRefresh();
	}
	
	private void initView(){
		dataList = new LinkedList<Map<String, String>>();
		
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setFooterDividersEnabled(true);//显示脚部分隔线
		mAdapter = new MessageAdapter(this);
		mAdapter.setData(dataList);
		mListView.setAdapter(mAdapter);
		
	}
	private void sendRequest(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", MyApplication.sApp.getUserInfo().getUserId());
		// Both paging values are sent as decimal strings, e.g. currentPage 2 becomes "2".
		params.put("pageIndex", ("" + currentPage));
		params.put("pageSize", ("" + Const.PAGESIZE));
		
		sendRequest(client.getPushMsgList(params),RequestType.getPushMsgList, true);
	}
	@Override
	public void requestCallBack(String json, RequestType type) {
		switch(type){
		
		case getPushMsgList:
			LinkedList<Map<String, String>> itemList = mGson.fromJson(json, new TypeToken<LinkedList<Map<String, String>>>(){}.getType());
			if (isLoadMore) {
				if (itemList != null && itemList.size() > 0) {
					dataList.addAll(itemList);
					mAdapter.setData(dataList);
					mAdapter.notifyDataSetChanged();
				}else {
					// An empty page steps the counter back: at page 3 a pull-up asks for 4, gets
					// nothing and returns to 3. The clamp keeps it from dropping below 1.
					currentPage--;
					if (currentPage <= 0) {
						currentPage = 1;
					}
				}
				isLoadMore = false;
			} else {
				// A refresh reply replaces the whole list; a null body leaves the list empty.
				dataList.clear();
				if (itemList != null) {
					dataList.addAll(itemList);
				}
				mAdapter.setData(dataList);
				mAdapter.notifyDataSetChanged();
			}
			
		}
	}
	@Override
	public void requestFailed(String errorMsg, RequestType type) {
		// A failed pull-up takes its page back, so a refresh replaces the list and the next
		// pull-up asks for the same page again.
		if (isLoadMore) {
			isLoadMore = false;
			currentPage--;
		}
	}
	@Override
	public void onRefresh() {
		// Resetting to page 1 makes the request fetch the first page; isLoadMore is not touched
		// here, so the reply takes the replace path while it is false.
		currentPage = 1;
		sendRequest();
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
	@Override
	public void onLoadMore() {
		isLoadMore = true;
		// The counter moves forward before sending, so the request asks for the next page;
		// requestCallBack or requestFailed step it back if that page comes back empty or fails.
		currentPage++;
		sendRequest();
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

}
