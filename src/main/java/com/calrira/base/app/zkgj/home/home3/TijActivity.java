/*
 * Shows the user's examination cards in a paged pull-to-refresh list of ten per page; in type 2
 * mode it returns the tapped card's id and balance. pageIndex is the shared cursor: onResume and
 * refresh reset it to 1, load-more increments it, and requestCallBack reads it to decide between
 * replacing and appending. The footer stays hidden until a full page arrives. The top-bar button
 * opens BindCardActivity, and onResume reloads page 1 when the user returns.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.TjListAdapter;
import com.calrira.base.app.zkgj.bean.TjInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 我的体检卡；type 2 时点一张卡把它的 id 和余额返回给支付页
 */
public class TijActivity extends BaseAutoActivity implements XListView.IXListViewListener {

    private XListView mListView;
    private TjListAdapter mAdapter;
    /**
     * 1-based page number sent with each request and read again in requestCallBack.
     */
    private int pageIndex = 1;
    /**
     * Only 2 changes tap behavior; for any other value, including a missing extra (0), tapping a
     * card does nothing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tij);
        ExitSystemTask.getInstance().putActivity("TijActivity", this);
        type = getIntent().getIntExtra("type", 0);
        mListView = findViewById(R.id.list_view);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        // Hidden at start so load-more is not offered until a page shows there may be more.
        mListView.mFooterView.setVisibility(View.GONE);
        mAdapter = new TjListAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position includes the list header
                int index = position - 1;
                // With the header at position 0, the first card arrives as position 1 and reads
                // index 0.
                if (type == 2) {
                    Intent intent = new Intent();
                    intent.putExtra("id", mAdapter.mArrayList.get(index).getId());
                    intent.putExtra("money", mAdapter.mArrayList.get(index).getBlanceLimit());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑定新卡回来后重新加载
        pageIndex = 1;
        getRuestDate();
    }

    private void getRuestDate() {
        Map<String, String> par = new HashMap<>();
        par.put("id", MyApplication.sApp.getUserInfo().getUserId());
        par.put("pageIndex", "" + pageIndex);
        // Matches the threshold of 10 in requestCallBack, where a full page means more may exist.
        par.put("pageSize", "10");
        sendRequest(client.getCardsList(par), RequestType.getCardsList, true);
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("体检卡");
        TextView txtRight = findViewById(R.id.layout_topbar_txt_right);
        txtRight.setText("绑定");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startNextActivity(null, BindCardActivity.class);
            }
        });
    }

    @Override
    public void requestCallBack(String result, RequestType requestType) {
        switch (requestType) {
            case getCardsList:
                LinkedList<TjInfo> list = mGson.fromJson(result, new TypeToken<LinkedList<TjInfo>>() {
                }.getType());
                // A full page shows the footer; nothing in this class hides it again after that.
                if (list.size() >= 10) {
                    mListView.mFooterView.setVisibility(View.VISIBLE);
                }
                // Example: page 1 replaces the list; page 2 returning 4 cards appends them; page 3
                // returning none shows the toast and returns without notifying the adapter.
                if (pageIndex == 1) {
                    mAdapter.setmArrayList(list);
                } else if (list.size() == 0) {
                    showToast("数据已全部加载！");
                    return;
                } else {
                    mAdapter.mArrayList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType requestType) {

    }

    @Override
    public void onRefresh() {
        // Both indicators stop right away, before the request is sent, so they do not wait for the
        // response.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        pageIndex = 1;
        getRuestDate();
    }

    @Override
    public void onLoadMore() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        // The cursor advances before the request, so requestCallBack sees the new page number and
        // appends.
        pageIndex++;
        getRuestDate();
    }
}
