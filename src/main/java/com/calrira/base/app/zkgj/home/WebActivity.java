/*
 * Opens a WebView titled by the "title" extra, loading the "url" extra as an address, or as raw
 * HTML markup when the "html" extra is "1", with JavaScript on.
 */
package com.calrira.base.app.zkgj.home;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;

/**
 * 网页：url 为地址；html 为 "1" 时 url 里是 HTML 内容
 */
public class WebActivity extends BaseAutoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面里的链接在本页打开
        webView.setWebViewClient(new WebViewClient());
        // In HTML mode the url extra is the markup itself and is not trimmed. With a null base
        // URL, relative links resolve against about:blank.
        if ("1".equals(getIntent().getStringExtra("html"))) {
            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
        } else if (url != null) {
            // Only the address case trims, so surrounding whitespace in the extra does not break
            // loading. A null url with html not "1" loads nothing.
            webView.loadUrl(url.trim());
        }
    }

    @Override
    public void configActionBar() {
        showBackAndTitle(getIntent().getStringExtra("title"));
    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
