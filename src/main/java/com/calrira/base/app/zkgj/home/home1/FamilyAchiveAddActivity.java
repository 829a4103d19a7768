/*
 * Form for linking a family member's health archive to the current user in two requests. Tapping
 * the code button checks name, phone and ID number, then sends them with the user's id as
 * getBindCode. It also starts a 60-second countdown that disables the button, and the reply's "id"
 * is stored in archiveId. Confirm sends the typed code with the stored phone and archiveId as
 * bindArchive; on a reply it shows the returned text and leaves. tel and archiveId carry state
 * from the first request to the second.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class FamilyAchiveAddActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    TextView mTvtitle;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_idcard)
    EditText etIdcard;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.et_vcode)
    EditText etVcode;

    /**
     * Set by sendVcodeRequest from the phone field; confirm reuses this stored value even if the
     * field was edited afterwards.
     */
    String tel = "";
    /**
     * Empty until a getBindCode reply arrives, so confirming earlier sends an empty archiveId.
     */
    String archiveId = "";
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    CountDownTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_achive_add);

        ExitSystemTask.getInstance().putActivity("FamilyAchiveAddActivity", this);
        ButterKnife.bind(this);
    }


    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("家人档案添加");
    }


    @OnClick({R.id.btn_confirm, R.id.btn_get_code, R.id.layout_topbar_btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_get_code:
                // A validation failure returns false, so the button and timer are left untouched.
                if (!sendVcodeRequest()) {
                    break;
                }
                // Counts 60000 ms in 1000 ms ticks, and the label uses integer division. For
                // example, with 42500 ms left it shows 42s. Each tick keeps the button disabled
                // and gray; onFinish restores its text, color and enabled state.
                timer = new CountDownTimer(60000,1000){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        btnGetCode.setText("获取验证码" + millisUntilFinished/1000 + "s");
                        btnGetCode.setBackgroundResource(R.color.text_list_gray);
                        btnGetCode.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        btnGetCode.setText("获取验证码");
                        btnGetCode.setBackgroundResource(R.color.yellow_regist);
                        btnGetCode.setEnabled(true);
                    }
                }.start();
                break;
            case R.id.btn_confirm:
                sendRequest();
                break;
        }
    }

    /**
     * Checks name, phone and ID number in that order, stopping at the first empty one with a
     * toast. It returns true once the request has been sent, not when the server accepts it.
     */
    private boolean sendVcodeRequest() {
        String name = etName.getText().toString().trim();
        if(name.equals("")){
            showToast("请输入姓名");
            return false;
        }
        tel = etPhone.getText().toString().trim();
        if(tel.equals("")){
            showToast("请输入手机号");
            return false;
        }
        String idcardNo = etIdcard.getText().toString().trim();
        if(idcardNo.equals("")){
            showToast("请输入身份证号");
            return false;
        }
        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("id",MyApplication.sApp.getUserInfo().getUserId());
        requestParams.put("name",name);
        requestParams.put("tel",tel);
        requestParams.put("idcardno",idcardNo);
        sendRequest(client.getBindCode(requestParams), RequestType.getBindCode,true);
        return true;
    }
    private void sendRequest() {
        // Only an empty code is rejected here; any other value is left for the server to judge.
        String code = etVcode.getText().toString().trim();
        if(code.equals("")){
            showToast("验证码不正确");
            return;
        }

        Map<String,String> requestParams = new HashMap<>();
        requestParams.put("id",MyApplication.sApp.getUserInfo().getUserId());
        requestParams.put("tel",tel);
        requestParams.put("code",code);
        requestParams.put("archiveId",archiveId);
        sendRequest(client.bindArchive(requestParams),RequestType.bindArchive,true);
    }

    @Override
    public void requestCallBack(String result, RequestType requestType) {
        switch (requestType) {
            case getBindCode:
                // The reply is parsed as a string-to-string map, and a reply without "id" leaves
                // archiveId null.
                Map<String, String> data = mGson.fromJson(result, new TypeToken<Map<String, String>>() {}.getType());
                archiveId = data.get("id");
                break;
            case bindArchive:
                // The raw reply text is shown to the user before the screen closes.
                showToast(result);
                onBackPressed();
                break;
        }

    }

    /**
     * Failures are not handled here, so archiveId and the countdown keep their current state.
     */
    @Override
    public void requestFailed(String error, RequestType requestType) {

    }

    @Override
    protected void onDestroy() {
        // timer is null if the code button never passed validation; cancelling stops onTick from
        // touching btnGetCode after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
