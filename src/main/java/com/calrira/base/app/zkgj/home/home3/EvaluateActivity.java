/*
 * Collects a star rating and a written review for a doctor and posts them to the server. The
 * doctor id comes in as an intent extra, and the rating bar keeps level up to date as the user
 * drags it. On submit the text is checked first, then the star count, and only then is the request
 * map built. Any successful reply closes the screen.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class EvaluateActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.et_pj_content)
    EditText etPjContent;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.btn_pingj)
    Button btnPingj;
    private int level;
    private String doctorId;
    private String depId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate);
        ExitSystemTask.getInstance().putActivity("EvaluateActivity", this);
        // Binding has to come after setContentView, because the binder searches the window's decor
        // view and throws when a required view is missing.
        ButterKnife.bind(this);

        // If the launching intent did not set this extra, getStringExtra returns null, and
        // doctorId then goes into the request map as null.
        doctorId = getIntent().getStringExtra("doctorId");
        depId = getIntent().getStringExtra("depId");

        txt_title.setText("评价");
        btn_left.setVisibility(View.VISIBLE);

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            //触摸RatingBar（Touch位移）会触发事件
            //fromUser触发是为true(点击和位移触发),否则为false(直接设置RatingBar的属性值触发)
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so 3.5 stars becomes 3 and half a star becomes 0, which
                // submission then rejects as no rating.
                level = (int) rating;
            }
        });
    }

    @Override
    public void configActionBar() {
    }

    @OnClick({R.id.layout_topbar_btn_left,
            R.id.btn_pingj})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_pingj:
                // Text is checked before the star count, so when both are missing only the review
                // prompt appears.
                if (TextUtils.isEmpty(etPjContent.getText().toString().trim())) {
                    showToast("请填写您对医生的评价.....");
                    break;
                }
                getRuestDate();
                break;
        }
    }

    private void getRuestDate() {
        // level stays 0 until the bar reports at least one whole star.
        if (level == 0) {
            showToast("请输入星级");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("doctorId", doctorId);
        map.put("level", level + "");
        map.put("content", etPjContent.getText().toString().trim());
        sendRequest(client.savePj(map), RequestType.savePj, true);
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        // Any successful reply closes the screen without reading the response body.
        this.onBackPressed();
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
