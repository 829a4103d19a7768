/*
 * Lets the signed-in user bind a card by entering its number and password. onCreate inflates the
 * layout, registers the activity with ExitSystemTask under a fixed key, binds the views and sets
 * the title. The bind button sends the request only when the card number is not blank. Any
 * response callback closes the screen by going back, and a failure leaves it open.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class BindCardActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.et_cark)
    EditText etCark;
    @BindView(R.id.et_car_pass)
    EditText etCarPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ExitSystemTask.getInstance().putActivity("BindCardActivity", this);
        // Binding must follow setContentView because the lookups search the inflated layout;
        // txt_title and btn_left stay null until it runs.
        ButterKnife.bind(this);
        txt_title.setText("绑定体验卡");
        btn_left.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_bin})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_bin:
                // Only the card number is checked. A password that is blank after trimming is
                // still sent.
                if(TextUtils.isEmpty(etCark.getText().toString().trim())){
                    showToast("请输入体验卡号");
                }else {
                    sendRuestDate();
                }
                break;

        }

    }

    @Override
    public void configActionBar() {

    }

    //绑定体验卡的请求
    private void sendRuestDate() {
        Map<String, String> pars = new HashMap<>();
        // Both inputs are trimmed, so leading or trailing spaces never reach the request.
        pars.put("cardNo", etCark.getText().toString().trim());
        pars.put("id", MyApplication.sApp.getUserInfo().getUserId());
        pars.put("passward", etCarPass.getText().toString().trim());
        sendRequest(client.bindCard(pars), RequestType.bindCard, true);
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        // Neither the result nor the type is inspected; reaching this callback alone navigates
        // back.
        onBackPressed();
    }

    @Override
    public void requestFailed(String msg, RequestType type) {

    }


}
