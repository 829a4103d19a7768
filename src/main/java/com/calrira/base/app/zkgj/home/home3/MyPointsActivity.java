/*
 * Shows the user's available points and a paged list of point records, loaded through getJfList
 * ten rows at a time. Pull-to-refresh resets pageIndex to 1 and replaces the list. Load-more
 * increments pageIndex and appends the new rows. A page after the first that comes back empty
 * shows a toast and leaves the list unchanged. The footer starts hidden and is shown once a page
 * returns at least ten rows.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.CounponListAdapter;
import com.calrira.base.app.zkgj.bean.JfInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的积分：可用积分和积分明细
 */
public class MyPointsActivity extends BaseAutoActivity implements XListView.IXListViewListener {

    private TextView mTvJf;
    private XListView mListView;
    private CounponListAdapter mAdapter;
    /**
     * A 1-based page number, shared by getRuestDate and requestCallBack, which uses it to choose
     * between replacing and appending.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_points);
        ExitSystemTask.getInstance().putActivity("MyPointsActivity", this);
        mTvJf = findViewById(R.id.tv_jf);
        mListView = findViewById(R.id.list_view);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        // The load-more footer stays hidden until a full page suggests there may be more rows.
        mListView.mFooterView.setVisibility(View.GONE);
        mAdapter = new CounponListAdapter(this);
        // 类型 2 显示积分明细
        mAdapter.setType(2);
        mListView.setAdapter(mAdapter);
        getRuestDate();
    }

    private void getRuestDate() {
        Map<String, String> par = new HashMap<>();
        // The user id comes from the application's stored user info.
        par.put("id", MyApplication.sApp.getUserInfo().getUserId());
        par.put("pageIndex", "" + pageIndex);
        // The page size of 10 matches the size check in requestCallBack, so changing one means
        // changing the other.
        par.put("pageSize", "10");
        sendRequest(client.getJfList(par), RequestType.getJfList, true);
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("我的积分");
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case getJfList:
                JfInfo jfInfo = mGson.fromJson(result, JfInfo.class);
                mTvJf.setText("可用积分：" + jfInfo.getJf());
                // For example, a reply with 10 rows shows the footer, while one with 7 rows leaves
                // it as it was.
                if (jfInfo.getResultlist().size() >= 10) {
                    mListView.mFooterView.setVisibility(View.VISIBLE);
                }
                // Page 1 replaces the whole list, so a refresh does not duplicate rows already
                // shown.
                if (pageIndex == 1) {
                    mAdapter.setmArrayList(jfInfo.getResultlist());
                } else if (jfInfo.getResultlist().size() == 0) {
                    showToast("数据已全部加载！");
                    return;
                } else {
                    // New rows are appended straight onto the adapter's own list, and then the
                    // notify call redraws.
                    mAdapter.mArrayList.addAll(jfInfo.getResultlist());
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }

    @Override
    public void onRefresh() {
        // Both indicators stop at once, before the request completes, so neither spinner waits for
        // the reply.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        pageIndex = 1;
        getRuestDate();
    }

    @Override
    public void onLoadMore() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        // The page is advanced before requesting, so the callback sees pageIndex above 1 and
        // appends.
        pageIndex++;
        getRuestDate();
    }
}
