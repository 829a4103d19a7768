/*
 * Lists the user's medical check states. onCreate binds the views, attaches a StateAdapter to the
 * list over an empty list, then requests the state list with the current user's id sent as id.
 * When the reply arrives, Gson turns the JSON array into a list of string maps, which replaces the
 * adapter's data before the list is redrawn. The left top-bar button goes back, and
 * configActionBar shows it and sets a fixed title.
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

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.StateAdapter;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.list)
    ListView mListView;
    StateAdapter mAdapter;

    /**
     * Starts empty in initView and is replaced, not filled, by each reply.
     */
    List<Map<String, String>> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state);
        ExitSystemTask.getInstance().putActivity("StateActivity",
                this);
        ButterKnife.bind(this);
        // initView must run first so that mAdapter exists when the reply is handled.
        initView();
        sendRequest();
    }

    private void initView() {
        dataList = new ArrayList<>();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        mAdapter = new StateAdapter(this);
        // The adapter gets an empty list, so the list view can be drawn before any data arrives.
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
        mTvtitle.setText("体检状态");
    }

    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // The user id is sent under the key id for this request.
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        sendRequest(client.getMeidcalStateList(params),
                RequestType.getMeidcalStateList, true);
    }

    @Override
    public void requestCallBack(String response, RequestType requestType) {
        switch (requestType) {
            case getMeidcalStateList:
                // The TypeToken keeps the generic element type, which a plain class literal would
                // lose. A null parse result, as for an empty reply, is passed to the adapter as it
                // is.
                dataList = mGson.fromJson(response, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                mAdapter.setData(dataList);
                // Redraws the rows from the newly set data.
                mAdapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void requestFailed(String errorMsg, RequestType requestType) {

    }
}
