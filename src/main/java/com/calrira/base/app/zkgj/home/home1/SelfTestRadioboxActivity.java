/*
 * Fetches questions through findSleepQuestions as SelfTestRadioBean objects, lists them, and sends
 * the ticked ones to the getPersonalityMeal endpoint. onCreate stores the type, fzxId and fzxName
 * extras, shows the title extra and fires the question request. requestCallBack builds the adapter
 * from that reply; for the answer reply it opens SelfTestTaoCanActivity with the raw JSON. Confirm
 * depends on mAdapter, which exists only once the questions have loaded.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.view.View;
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
import com.calrira.base.app.zkgj.adapter.SelfTestRadioboxAdapter;
import com.calrira.base.app.zkgj.bean.SelfTestRadioBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelfTestRadioboxActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.list)
    ListView mListview;
    List<SelfTestRadioBean> questionList;
    SelfTestRadioboxAdapter mAdapter;
    /**
     * An absent extra makes getStringExtra return null, replacing these empty defaults; the values
     * are passed along unchanged.
     */
    String type = "";
    String fzxId = "";
    String fzxName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_radiobox);
        ExitSystemTask.getInstance().putActivity("SelfTestRadioboxActivity",this);
        // Binding must follow setContentView so the views exist, and precede the setText below,
        // which reads a bound field.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");
        String title = getIntent().getStringExtra("title");
        mTvtitle.setText(title);
        sendRequest();
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
    }

    @OnClick(value = {R.id.btn_confirm,R.id.layout_topbar_btn_left})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                // With no questions come (the request failed) there is nothing to send.
                if (mAdapter == null) {
                    return;
                }
                List<Map<String, String>> params = new LinkedList<>();
                // Only entries whose value is true are sent, with the status map's Integer key as
                // questionId and the fixed answer "是" (yes). With nothing ticked, the request
                // still goes out and items is the empty JSON array [].
                Map<Integer, Boolean> status = mAdapter.getStatus();
                for (Map.Entry<Integer, Boolean> entry : status.entrySet()) {
                    Map<String, String> param = new HashMap<>();
                    if (entry.getValue()) {
                        param.put("questionId", entry.getKey()+"");
                        param.put("answer", "是");
                        params.add(param);
                    }
                }
                sendConfirmRequest(mGson.toJson(params));
                break;
        }
    }

    /**
     * This no-argument overload only picks the sleep-question call; the three-argument sendRequest
     * it calls is a different method.
     */
    private void sendRequest() {
        sendRequest(client.findSleepQuestions(), RequestType.findSleepQuestions,true);
    }

    private void sendConfirmRequest(String json) {
        // items holds the JSON array from onClick; type here is the intent extra, not a
        // RequestType.
        Map<String,String> params = new HashMap<>();
        params.put("userId",MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId",fzxId);
        params.put("type",type);
        params.put("items",json);
        sendRequest(client.getPersonalityMeal(params), RequestType.getPersonalityMeal,true);
    }

    @Override
    public void requestCallBack(String json, RequestType type) {
        // The RequestType parameter named type hides the field of the same name inside this
        // method.
        switch (type){
            case findSleepQuestions:
                // The reply must be a JSON array whose objects match SelfTestRadioBean.
                questionList = mGson.fromJson(json, new TypeToken<List<SelfTestRadioBean>>(){}.getType());
                initListView();
                break;
            case getPersonalityMeal:
                Bundle bundle = new Bundle();
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                // The answer reply is forwarded unparsed as data, and the next screen parses it.
                bundle.putString("data", json);
                startNextActivity(bundle, SelfTestTaoCanActivity.class);
                break;
        }
    }

    /**
     * Failures are ignored, so after a failed question load mAdapter stays null and confirm
     * returns early.
     */
    @Override
    public void requestFailed(String error, RequestType type) {

    }

    private void initListView(){
        // Creating the adapter here is what lets confirm proceed.
        mAdapter = new SelfTestRadioboxAdapter(this);
        mAdapter.setData(questionList);
        mListview.setAdapter(mAdapter);
    }

}
