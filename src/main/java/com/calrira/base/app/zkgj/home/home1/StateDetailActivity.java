/*
 * Shows a detail list whose title comes from the caller's intent extra title. onCreate reads the
 * title, binds the views and fills a ReportAdapter with rows built locally by getData, without any
 * network request. configActionBar shows the back button and sets the title read in onCreate, and
 * the back button calls onBackPressed.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ReportAdapter;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateDetailActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.list)
    ListView mListView;
    ReportAdapter mAdapter;

    /**
     * Initialized here, but replaced in initView by the result of getData.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_detail);
        ExitSystemTask.getInstance().putActivity("StateDetailActivity",
                this);
        ButterKnife.bind(this);
        // May be null if the caller set no title extra; configActionBar puts this value in the
        // title bar.
        title = getIntent().getStringExtra("title");
        initView();
    }

    private void initView() {
        dataList = getData();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // Created after the data is built, so setData receives the entries before the adapter is
        // attached to the list.
        mAdapter = new ReportAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.layout_topbar_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText(title);
    }

    /**
     * Returns a fresh list of three empty maps, so the adapter receives three entries with no
     * keys.
     */
    private List<Map<String, String>> getData() {
        List<Map<String, String>> data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            data.add(new HashMap<String, String>());
        }
        return data;
    }

    @Override
    public void requestCallBack(String response, RequestType requestType) {

    }

    @Override
    public void requestFailed(String errorMsg, RequestType requestType) {

    }
}
