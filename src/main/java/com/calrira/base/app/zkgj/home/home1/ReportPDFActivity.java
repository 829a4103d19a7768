package com.calrira.base.app.zkgj.home.home1;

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
 * 体检报告：打开 pdfurl；从档案进入（type 1）时可带着报告去咨询医生
 */
public class ReportPDFActivity extends BaseAutoActivity {

    private int type;
    private String code;
    private String pdfurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_pdf);
        type = getIntent().getIntExtra("type", 0);
        code = getIntent().getStringExtra("code");
        pdfurl = getIntent().getStringExtra("pdfurl");
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        if (pdfurl != null) {
            webView.loadUrl(pdfurl.trim());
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
        ((TextView) findViewById(R.id.layout_topbar_textview_title)).setText("体检报告");
        if (type == 1) {
            TextView txtRight = (TextView) findViewById(R.id.layout_topbar_txt_right);
            txtRight.setText("咨询");
            txtRight.setVisibility(View.VISIBLE);
            txtRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("code", code);
                    bundle.putString("pdfurl", pdfurl);
                    startNextActivity(bundle, InquiryActivity.class);
                }
            });
        }
    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
