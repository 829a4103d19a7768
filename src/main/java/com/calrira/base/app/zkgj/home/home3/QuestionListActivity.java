/*
 * Shows the personalised-package questions as one scrolling RecyclerView list and submits all
 * answers at once. onCreate reads the branch data from the intent, sets up the adapter and
 * requests the questions. The reply is converted into QuestionBeanNew rows whose options carry a
 * selection flag for the adapter. The submit button gathers the adapter's answers map into JSON
 * and posts it. The reply then either opens TaocanDetailActivity with that JSON or, when no
 * package matches, closes the screen with a toast.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.calrira.base.app.zkgj.adapter.QuestionListAdapter;
import com.calrira.base.app.zkgj.bean.AnswerHelperNew;
import com.calrira.base.app.zkgj.bean.QuestionBean;
import com.calrira.base.app.zkgj.bean.QuestionBeanNew;
import com.calrira.base.app.zkgj.bean.TaocanDetailBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.TaocanDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 问题列表
 */

public class QuestionListActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_txt_right)
    protected TextView mTvRight;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    private String fzxId;
    private String fzxName;
    private String tel;
    private String mStrjson;
    QuestionListAdapter questionListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_list);
        ButterKnife.bind(this);
        // fzxId and fzxName come from the extras bundle and tel comes straight from the intent;
        // all three are forwarded unchanged after a successful submit.
        fzxId = getIntent().getExtras().getString("fzxId");
        fzxName= getIntent().getExtras().getString("fzxName");
        tel = getIntent().getStringExtra("tel");
        // The adapter must exist before sendRequest runs, because the getQuestions reply writes
        // into questionListAdapter.
        initRecyclerView();
        sendRequest();
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("个性套餐");
    }


    @OnClick({R.id.layout_topbar_btn_left,R.id.btn_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_submit:
                List<AnswerHelperNew> list = new LinkedList<>();
                // A null answer stops the submit and names that question; the key is zero-based,
                // so key 0 produces question 1 in the toast. Nothing is sent unless every entry
                // has an answer.
                for (Map.Entry<Integer,AnswerHelperNew> item : questionListAdapter.answers.entrySet() ){
                    if(item.getValue()==null){
                        showToast("请回答第"+(item.getKey()+1)+"问题");
                        return;
                    }else{
                        list.add(item.getValue());
                    }
                }
                // The non-null answers are serialized in the order the map yields them.
                String json = mGson.toJson(list);
                sendRequestsubmit(json);
                break;
        }
    }

    private void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that changes to the adapter's items do not change the
        // RecyclerView's own size, which lets it skip some relayout work.
        recyclerview.setHasFixedSize(true);
        questionListAdapter = new QuestionListAdapter(this);
        questionListAdapter.setItemClickListener(new QuestionListAdapter.IOnItemClickListener() {
            @Override
            public void onItemClick(View view, Map<String, String> itembean) {
                Bundle bundle = new Bundle();
                bundle.putString("id",itembean.get("id"));
                startNextActivity(bundle,QuestionListAdapter.class);
            }
        });
        recyclerview.setAdapter(questionListAdapter);
    }

    private void sendRequest() {

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        sendRequest(client.getQuestions(params), RequestType.getQuestions, true);
    }


    /**
     * Stores the JSON before sending, because the getPersonalityMeal reply forwards it to the next
     * screen.
     */
    private void sendRequestsubmit(String strjson) {

        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId",fzxId);
        params.put("items",strjson);
        params.put("type","1");
        mStrjson = strjson;
        sendRequest(client.getPersonalityMeal(params), RequestType.getPersonalityMeal, true);
    }


    @Override
    public void requestFailed(String result, RequestType request) {

    }

    @Override
    public void requestCallBack(String result, RequestType request) {
        switch (request) {
            case getQuestions:
                // Each QuestionBean is copied field by field into a QuestionBeanNew, and its plain
                // option strings become maps that the adapter can mark.
                List<QuestionBeanNew> beanNews = new ArrayList<>();
                List<QuestionBean> questionBeans = mGson.fromJson(result, new TypeToken<List<QuestionBean>>(){}.getType());
                for (int i = 0; i < questionBeans.size(); i++) {
                    QuestionBeanNew bean = new QuestionBeanNew();
                    bean.setFlag(questionBeans.get(i).getFlag());
                    bean.setMultiSelect(questionBeans.get(i).getMultiSelect());
                    bean.setQuestionId(questionBeans.get(i).getQuestionId());
                    bean.setQuestionType(questionBeans.get(i).getQuestionType());
                    bean.setDescription(questionBeans.get(i).getDescription());
                    List<Map<String,String>> questionOptions = new ArrayList<>();
                    // Example: options ["A", "B"] become [{content=A, click=0}, {content=B,
                    // click=0}], so every option starts unselected.
                    for (int j = 0; j < questionBeans.get(i).getQuestionOptions().size(); j++) {
                        Map<String,String> map = new HashMap<>();
                        map.put("content",questionBeans.get(i).getQuestionOptions().get(j));
                        map.put("click","0");
                        questionOptions.add(map);
                    }
                    bean.setQuestionOptions(questionOptions);
                    beanNews.add(bean);
                }
                // Passes the whole converted list to the adapter through its own
                // notifyDataSetChanged overload.
                questionListAdapter.notifyDataSetChanged(beanNews);//View更新
                break;
            case getPersonalityMeal:
                TaocanDetailBean detailBean = mGson.fromJson(result, TaocanDetailBean.class);
                // A null or empty tcid means no package matched the answers, so the screen closes
                // instead of opening the detail page.
                if(TextUtils.isEmpty(detailBean.getTcid())){
                    showToast("暂时没有属于您的个性套餐");
                    onBackPressed();
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("data", mStrjson);
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName",fzxName);
                bundle.putString("tel",tel);
                // type 2, the answer JSON and the three branch fields travel to
                // TaocanDetailActivity.
                bundle.putInt("type",2);
                startNextActivity(bundle, TaocanDetailActivity.class);
                break;
        }
    }
}
