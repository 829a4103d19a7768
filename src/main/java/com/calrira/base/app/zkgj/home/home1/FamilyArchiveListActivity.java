/*
 * Shows a paged, pull-to-refresh list of the current user's bound family archives. Each onResume
 * calls onRefresh, which resets to page 1 and sends getBindList with the user id, page index and
 * page size. onLoadMore advances the page and sets isLoadMore. requestCallBack then either appends
 * the parsed rows or replaces them in dataList, a list shared with the adapter. Empty or failed
 * load-more pages roll currentPage back, and the right top-bar button opens
 * FamilyAchiveAddActivity.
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
import com.calrira.base.app.zkgj.adapter.FamilyArchiveAdapter;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FamilyArchiveListActivity extends BaseAutoActivity implements
		XListView.IXListViewListener {

	/**
	 * The same list object is handed to the adapter and changed in place; notifyDataSetChanged
	 * makes the adapter show the new contents.
	 */
	List<Map<String, String>> dataList;
	FamilyArchiveAdapter mAdapter;

	@BindView(R.id.layout_topbar_btn_left)
	protected Button mbtnleft;

	@BindView(R.id.layout_topbar_textview_title)
	protected TextView mTvtitle;

	@BindView(R.id.layout_topbar_btn_right)
	protected Button mbtnRight;

	@BindView(R.id.list)
	protected XListView mListView;

	/**
	 * Set by onLoadMore and cleared when that response or failure returns. It decides whether a
	 * reply is appended or replaces the list.
	 */
	boolean isLoadMore = false;

	/**
	 * 1-based page index sent as pageIndex.
	 */
	int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_family_archive_list);
		ExitSystemTask.getInstance().putActivity("FamilyArchiveListActivity", this);
		// Binding must follow setContentView, because the views are looked up in the content just
		// inflated.
		ButterKnife.bind(this);

		// initView runs after binding because it configures mListView.
		initView();
	}

	@Override
	public void configActionBar() {
		mbtnleft.setVisibility(View.VISIBLE);
		mTvtitle.setText("家人档案");
		mbtnRight.setVisibility(View.VISIBLE);
		mbtnRight.setBackgroundResource(R.drawable.icon_add);
	}

	@OnClick({ R.id.layout_topbar_btn_left, R.id.layout_topbar_btn_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_topbar_btn_left:
			onBackPressed();
			break;
		case R.id.layout_topbar_btn_right:
			// No extras are passed to the add screen.
			startNextActivity(null, FamilyAchiveAddActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads from page 1, so after paging the list starts again with the first page.
		onRefresh();
	}

	private void initView() {
		dataList = new LinkedList<Map<String, String>>();
		mListView.setPullRefreshEnable(true);
		mListView.setPullLoadEnable(true);
		mListView.setXListViewListener(this);
		mListView.setFooterDividersEnabled(true);

		mAdapter = new FamilyArchiveAdapter(this);
		mAdapter.setData(dataList);
		mListView.setAdapter(mAdapter);
	}

	private void sendRequest() {
		Map<String, String> params = new HashMap<>();
		params.put("id", MyApplication.sApp.getUserInfo().getUserId());
		params.put("pageIndex", currentPage + "");
		params.put("pageSize", Const.PAGESIZE + "");

		sendRequest(client.getBindList(params), RequestType.getBindList,
				true);
	}

	@Override
	public void requestCallBack(String response, RequestType rType) {
		switch (rType) {
		case getBindList:
			// The TypeToken keeps the generic element type for Gson. The result can be null, which
			// both branches below allow for.
			List<Map<String, String>> list = mGson.fromJson(
					response, new TypeToken<LinkedList<Map<String, String>>>() {
					}.getType());

			if (isLoadMore) {
				if (list != null && list.size() > 0) {
					dataList.addAll(list);
					mAdapter.setData(dataList);
					mAdapter.notifyDataSetChanged();
				} else {
					// An empty page takes back the increment from onLoadMore. Example: at page 3,
					// load-more asks for page 4 and it comes back empty, so currentPage returns to
					// 3 and the next pull asks for page 4 again. It never goes below 1.
					currentPage--;
					if (currentPage <= 0) {
						currentPage = 1;
					}
				}
				isLoadMore = false;
			} else {
				// A refresh replaces rather than appends; a null reply leaves the list empty.
				dataList.clear();
				if (list != null) {
					dataList.addAll(list);
				}
				mAdapter.setData(dataList);
				mAdapter.notifyDataSetChanged();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void requestFailed(String response, RequestType rType) {
		// A failed load-more takes its page back, so a refresh replaces the list and the next
		// load-more asks for the same page again.
		if (isLoadMore) {
			isLoadMore = false;
			currentPage--;
		}
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		sendRequest();
		// Both the header and footer indicators are stopped right after the request is queued,
		// without waiting for the reply.
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		isLoadMore = true;
		// Incremented before sending, so the request carries the next page number.
		currentPage++;
		sendRequest();
		mListView.stopRefresh();
		mListView.stopLoadMore();
	}
}
