/*
 * Shows a self-test content page for a branch chosen by the caller and lets the user confirm it.
 * onCreate reads type, fzxId, fzxName and title from the intent, binds the views, and requests the
 * base content with type and fzxId. requestCallBack parses that reply into a SelfTestBean and
 * renders its HTML in the WebView. The confirm button sends the user id, fzxId, type and an empty
 * items value, and the raw reply is forwarded with fzxId and fzxName to SelfTestTaoCanActivity.
 * Both requests go through the inherited sendRequest, and each reply comes back tagged with the
 * RequestType that was passed in.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.SelfTestBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class SelfTestWebviewActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.webview)
    WebView mWebView;
    String type = "";
    String fzxId = "";
    String fzxName = "";
    /**
     * Holds the last parsed reply. initView reads its content, so this must be set before initView
     * runs.
     */
    SelfTestBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_test_webview);
        ExitSystemTask.getInstance().putActivity("SelfTestWebviewActivity",
                this);
        // Must come before the first use of mTvtitle below, which is null until bound.
        ButterKnife.bind(this);
        // getStringExtra gives null for a missing extra, and that null then goes into the request
        // maps as it is.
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

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_confirm:
                sendConfirmRequest();
                break;
        }
    }

    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("fzxId", fzxId);
        sendRequest(client.getBaseGuideMeal(params),
                RequestType.getBaseGuideMeal, true);
    }

    private void sendConfirmRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId", fzxId);
        params.put("type", type);
        // items is always sent empty from this screen.
        params.put("items", "");
        sendRequest(client.getPersonalityMeal(params),
                RequestType.getPersonalityMeal, true);
    }

    @Override
    public void requestCallBack(String response, RequestType requestType) {
        switch (requestType) {
            case getBaseGuideMeal:
                // A reply that Gson maps to null, such as an empty string, or a reply without
                // content, leaves the WebView unloaded.
                bean = mGson.fromJson(response, SelfTestBean.class);
                if (bean != null && bean.getContent() != null) {
                    initView();
                }
                break;
            case getPersonalityMeal:
                // The response string is passed on unparsed under the key data, together with the
                // branch id and name, for the next screen.
                Bundle bundle = new Bundle();
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                bundle.putString("data", response);
                startNextActivity(bundle, SelfTestTaoCanActivity.class);
                break;
        }
    }

    @Override
    public void requestFailed(String errorMsg, RequestType requestType) {

    }

    private void initView() {
        WebSettings webSettings = mWebView.getSettings();
        // Enabled before loading so that scripts in the delivered HTML can run.
        webSettings.setJavaScriptEnabled(true);
        // Loaded as it is, so a '%' or '#' in the content is not taken as URL encoding.
        mWebView.loadDataWithBaseURL(null, bean.getContent(), "text/html", "UTF-8", null);
        // Loading the url in this same view and returning true keeps followed links inside the
        // WebView instead of handing them to another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }
}
