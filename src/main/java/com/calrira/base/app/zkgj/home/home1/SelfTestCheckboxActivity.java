/*
 * Fetches a question list through findPressQuestions, shows it, and sends the ticked questions to
 * the getPersonalityMeal endpoint. onCreate stores the type, fzxId and fzxName extras, shows the
 * title extra and fires the question request. requestCallBack then turns the reply into maps for
 * the adapter. Confirm reads the adapter's tick status, builds a JSON items array and posts it
 * with the user id, fzxId and type; that reply's raw JSON opens SelfTestTaoCanActivity. mAdapter
 * stays null until the questions load, and the confirm path checks for that.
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
import com.calrira.base.app.zkgj.adapter.SelfTestCheckboxAdapter;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SelfTestCheckboxActivity extends BaseAutoActivity{

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.list)
    ListView mlistView;
    List<Map<String,String>> dataList;
    SelfTestCheckboxAdapter mAdapter;
    /**
     * An absent extra makes getStringExtra return null, which replaces these empty defaults; the
     * values are passed on unchanged to the answer request and the next screen.
     */
    String type = "";
    String fzxId = "";
    String fzxName = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_checkbox);
        ExitSystemTask.getInstance().putActivity("SelfTestCheckboxActivity",this);
        // Binding must follow setContentView so the views exist, and must come before the setText
        // below, which reads a bound field.
        ButterKnife.bind(this);
        type = getIntent().getStringExtra("type");
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");
        String title = getIntent().getStringExtra("title");
        mTvtitle.setText(title);
        sendrequest();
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
                // Each status entry pairs an Integer key with its tick state, and the key itself
                // becomes questionId. For example, {3=true, 5=false, 7=true} yields two items, for
                // 3 and 7, each answered with the fixed "是" (yes).
                Map<Integer, Boolean> status = mAdapter.getStatus();
                boolean anyTicked = false;
                for (Map.Entry<Integer, Boolean> entry : status.entrySet()) {
                    Map<String, String> param = new HashMap<>();
                    if (entry.getValue()) {
                        param.put("questionId", entry.getKey()+"");
                        param.put("answer", "是");
                        params.add(param);
                        anyTicked = true;
                    }
                }
                // With nothing ticked, a toast asks the user to pick an item and no request goes
                // out.
                if (anyTicked == false) {
                    showToast("请选择项目");
                    return;
                }
                sendConfirmRequest(mGson.toJson(params));
                break;
        }
    }

    private void sendrequest() {
        sendRequest(client.findPressQuestions(), RequestType.findPressQuestions,true);
    }

    private void sendConfirmRequest(String json) {
        Map<String,String> params = new HashMap<>();
        // userId comes from the app-wide user info; items is the JSON array built in onClick, each
        // element holding questionId and answer.
        params.put("userId",MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId",fzxId);
        params.put("type",type);
        params.put("items",json);
        sendRequest(client.getPersonalityMeal(params), RequestType.getPersonalityMeal,true);
    }

    @Override
    public void requestCallBack(String json, RequestType type) {
        // Here type is the RequestType parameter, which hides the field of the same name; the
        // field is only read in sendConfirmRequest.
        switch (type){
            case findPressQuestions:
                // The reply must be a JSON array of string-to-string objects for this parse to
                // succeed.
                dataList = mGson.fromJson(json, new TypeToken<List<Map<String,String>>>(){}.getType());
                initListView();
                break;
            case getPersonalityMeal:
                Bundle bundle = new Bundle();
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                // The answer reply is forwarded unparsed as data; SelfTestTaoCanActivity does the
                // parsing.
                bundle.putString("data", json);
                startNextActivity(bundle, SelfTestTaoCanActivity.class);
                break;
        }
    }

    /**
     * Failures are ignored, so after a failed question request mAdapter stays null and confirm
     * does nothing.
     */
    @Override
    public void requestFailed(String error, RequestType type) {

    }

    private void initListView(){
        // Creating the adapter here is the only point at which the confirm button becomes able to
        // send.
        mAdapter = new SelfTestCheckboxAdapter(this);
        mAdapter.setData(dataList);
        mlistView.setAdapter(mAdapter);
    }

}
