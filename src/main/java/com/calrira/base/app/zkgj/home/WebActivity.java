package com.calrira.base.app.zkgj.home;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;

/**
 * 网页：url 为地址；html 为 "1" 时 url 里是 HTML 内容
 */
public class WebActivity extends BaseAutoActivity {

    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        if ("1".equals(getIntent().getStringExtra("html"))) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (url != null) {
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void configActionBar() {
        Button btnLeft = (Button) findViewById(R.id.layout_topbar_btn_left);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ((TextView) findViewById(R.id.layout_topbar_textview_title)).setText(title);
    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
