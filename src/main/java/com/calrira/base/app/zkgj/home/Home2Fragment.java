/*
 * Shows a paged list of news items in a pull-to-refresh XListView, fetching ten per page for the
 * current user, and opens a tapped item's content in WebActivity. Showing the fragment or pulling
 * down calls onRefresh, which goes back to page 1; pulling up calls onLoadMore, which moves to the
 * next page. Both set refreshFlg before sending the request, and requestCallBack reads it when the
 * response arrives to decide whether to replace the list or append to it. pageIndex and refreshFlg
 * are shared by these paths, so whichever ran last decides how a response is applied.
 */
package com.calrira.base.app.zkgj.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseFragment;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ZiXunAdapter;
import com.calrira.base.app.zkgj.bean.ZixunInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Home2Fragment extends BaseFragment implements XListView.IXListViewListener {
    @BindView(R.id.list_view_zx)
    XListView listView;

    /**
     * One-based page number sent as pageIndex; onRefresh resets it to 1 and each onLoadMore adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * True means the next response replaces the adapter's list; false means it is appended.
     */
    private boolean refreshFlg = true;
    private ZiXunAdapter mZiXunAdapter;

    @Override
    public void configActionBar() {
    }

    @Override
    protected View onBindContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_center, null);
        ButterKnife.bind(this, view);
        listView.setPullRefreshEnable(true);
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        listView.setFooterDividersEnabled(false);
        listView.mFooterView.setVisibility(View.GONE);
        mZiXunAdapter = new ZiXunAdapter(getActivity());
        listView.setAdapter(mZiXunAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "详情");
                // Positions count the list's header row, so position 1 maps to adapter index 0;
                // the item's content string is passed as the url extra.
                bundle.putString("url", mZiXunAdapter.getmArrayList().get(position - 1).getContent());
                bundle.putString("html", "1");
                startNextActivity(bundle, WebActivity.class);
            }
        });
        return view;
    }

    @Override
    protected void initdata() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 and replaces the list, so it never keeps pages loaded on an
        // earlier visit.
        onRefresh();
    }

    /**
     * 请求资讯
     */
    private void sendInformationRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", "10");
        sendRequest(client.getInformationList(map), RequestType.getInformationList, false);
    }

    @Override
    public void requestCallBack(String response, RequestType type) {
            // The response body is parsed as a JSON array of ZixunInfo.
            ArrayList<ZixunInfo> zixunInfoArrayList = mGson.fromJson(response, new TypeToken<ArrayList<ZixunInfo>>() {}.getType());
            // Ten matches pageSize, so a full page means more may follow and the load-more footer
            // is shown; a shorter page hides it. It starts hidden when the view is built.
            if (zixunInfoArrayList != null && zixunInfoArrayList.size() >= 10) {
                listView.mFooterView.setVisibility(View.VISIBLE);
            } else {
                listView.mFooterView.setVisibility(View.GONE);
            }
            if (refreshFlg) {
                mZiXunAdapter.getmArrayList().clear();
                mZiXunAdapter.setmArrayList(zixunInfoArrayList);
                mZiXunAdapter.notifyDataSetChanged();
            } else {
                // On a load-more, a null or empty page only shows the toast and leaves the current
                // list as it is.
                if ((zixunInfoArrayList == null) || (zixunInfoArrayList.size() == 0)) {
                    showToast("数据已全部加载！");
                    return;
                }
                mZiXunAdapter.mArrayList.addAll(zixunInfoArrayList);
                mZiXunAdapter.notifyDataSetChanged();
            }
    }

    @Override
    protected boolean onBackPressed() {
        return false;
    }

    @Override
    public void requestFailed(String response, RequestType type) {
    }

    @Override
    public void onRefresh() {
        refreshFlg = true;
        pageIndex = 1;
        sendInformationRequest();
        // Both stop calls run right after the request is sent, not from requestCallBack.
        listView.stopLoadMore();
        listView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        refreshFlg = false;
        // Example: after a refresh pageIndex is 1, so the first pull-up asks for page 2 and the
        // next for page 3.
        pageIndex++;
        sendInformationRequest();
        listView.stopLoadMore();
        listView.stopRefresh();
    }
}
