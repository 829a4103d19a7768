/*
 * Shows a paged, pull-to-refresh list of the user's report archives and opens a PDF screen for the
 * tapped row. onCreate binds the views, sets up the list and adapter, then requests the first
 * page. requestCallBack parses each JSON page and either replaces dataList or appends to it,
 * depending on isLoadMore. The adapter holds dataList, so each change is followed by setData and
 * notifyDataSetChanged. onRefresh and onLoadMore only adjust currentPage and isLoadMore before
 * resending, so both fields must be set before sendRequest reads them.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ArchivesAdapter;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ArchivesActivity extends BaseAutoActivity implements
        XListView.IXListViewListener {
    @BindView(R.id.list)
    protected XListView mListView;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    ArchivesAdapter mAdapter;
    /**
     * Replaced by a LinkedList in initView before any request goes out; after that the adapter
     * holds this same instance, and it is changed in place rather than reassigned.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Set by onLoadMore and cleared by requestCallBack once a page arrives; it decides whether the
     * next response appends to the list or replaces it.
     */
    boolean isLoadMore = false; // 是否加载更多，
    /**
     * 1-based page sent as pageIndex. For example, refresh resets it to 1, two load-mores take it
     * to 3, and an empty page 3 steps it back to 2.
     */
    int currentPage = 1; // 当前页面,1是默认

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_archives);
        ExitSystemTask.getInstance().putActivity("ArchivesActivity", this);
        // Binding must come before initView, which dereferences mListView.
        ButterKnife.bind(this);
        initView();
        // The first page is requested only after initView has created mAdapter, because
        // requestCallBack writes to it.
        sendRequest();
    }

    private void initView() {
        dataList = new LinkedList<>();
        // An empty ColorDrawable is transparent, so pressed rows show no selector highlight.
        mListView.setSelector(new ColorDrawable());
        mListView.setPullRefreshEnable(true);
        // Only pull-to-refresh is enabled by this setup; load-more paging starts switched off.
        mListView.setPullLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is offset by the list header
                Map<String, String> map = dataList.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("code", map.get("code"));
                bundle.putString("pdfurl", map.get("pdfurl"));
                // ReportPDFActivity receives type 1 plus the tapped row's code and pdfurl.
                startNextActivity(bundle, ReportPDFActivity.class);
            }
        });


        mAdapter = new ArchivesAdapter(this);
        // The adapter shares this list, so later changes to dataList show up after
        // notifyDataSetChanged.
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.layout_topbar_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                this.onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("报告档案");
    }

    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        // The user id comes from the signed-in user info held by MyApplication.sApp. Paging values
        // go as strings, e.g. pageIndex "2" with Const.PAGESIZE rows.
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageIndex", "" + currentPage);
        map.put("pageSize", "" + Const.PAGESIZE);
        sendRequest(client.getArchiveList(map), RequestType.getArchiveList, true);
    }


    @Override
    public void requestCallBack(String response, RequestType type) {
        switch (type) {
            case getArchiveList:
                // Parses the body as a JSON array of string-to-string objects; the result may be
                // null, and both branches below check for that.
                List<Map<String, String>> data = mGson.fromJson(response, new TypeToken<LinkedList<Map<String, String>>>() {
                }.getType());
                if (isLoadMore) {
                    if (data != null && data.size() > 0) {
                        dataList.addAll(data);
                        mAdapter.setData(dataList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty load-more page means there are no more rows, so the counter is
                        // rolled back and the next load-more asks for the same page again. The
                        // floor of 1 keeps pageIndex valid.
                        currentPage--;
                        if (currentPage <= 0) {
                            currentPage = 1;
                        }
                    }
                    // Cleared on both outcomes, so the next response is treated as a replace
                    // unless onLoadMore sets the flag again.
                    isLoadMore = false;
                } else {
                    // A first load or a refresh replaces the whole list; a null result leaves it
                    // empty.
                    dataList.clear();
                    if (data != null) {
                        dataList.addAll(data);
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
    public void requestFailed(String response, RequestType type) {


    }

    @Override
    public void onRefresh() {
        // Resets paging to page 1; isLoadMore stays false, so the response replaces the list.
        currentPage = 1;
        sendRequest();
        // Both spinners are stopped right after the request is sent, without waiting for the
        // response.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        // Must be set before sending so that requestCallBack appends the page instead of replacing
        // the list.
        isLoadMore = true;
        currentPage++;

        sendRequest();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

}
