/*
 * Logs the user in against the app's server and then against the Hyphenate chat service, and opens
 * MainActivity only after both succeed. If a user record already exists at startup, the form is
 * skipped entirely. The server response becomes the application-wide UserBean with the entered
 * password attached. The chat login uses the returned user id as both username and password. The
 * register and forgot-password links open the same RegisterActivity with type 1 or 2.
 */
package com.calrira.base.app.zkgj.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录；已登录过的用户直接进入主页面
 */
public class LoginActivity extends BaseAutoActivity implements View.OnClickListener {

    private EditText mEtPhone;
    private EditText mEtPassword;
    /**
     * Captured when the request is sent, so requestCallBack can store it on the UserBean.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored record means already logged in; finishing and returning before setContentView
        // avoids building the layout.
        if (MyApplication.sApp.getUserInfo() != null) {
            startNextActivity(null, MainActivity.class);
            finish();
            return;
        }
        setContentView(R.layout.activity_login);
        ExitSystemTask.getInstance().putActivity("LoginActivity", this);
        ((TextView) findViewById(R.id.layout_topbar_textview_title)).setText("登录");
        mEtPhone = findViewById(R.id.et_phone);
        mEtPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);
        findViewById(R.id.tv_forget).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Created on every click, but only the register and forgot branches fill it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.btn_login:
                if (TextUtils.isEmpty(mEtPhone.getText().toString().trim())) {
                    showToast("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString())) {
                    showToast("请输入密码");
                    return;
                }
                login();
                break;
            case R.id.tv_register:
                bundle.putInt("type", 1);
                startNextActivity(bundle, RegisterActivity.class);
                break;
            case R.id.tv_forget:
                bundle.putInt("type", 2);
                startNextActivity(bundle, RegisterActivity.class);
                break;
        }
    }

    private void login() {
        // The trimmed value is both sent to the server and later stored on the user record.
        password = mEtPassword.getText().toString().trim();
        Map<String, String> map = new HashMap<>();
        map.put("tel", mEtPhone.getText().toString().trim());
        map.put("password", password);
        sendRequest(client.login(map), RequestType.login, true);
    }

    @Override
    public void configActionBar() {

    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        switch (type) {
            case login:
                UserBean userInfo = mGson.fromJson(result, UserBean.class);
                userInfo.setPassword(password);
                // The record is saved before the chat login starts, so it stays set even when
                // onError runs.
                MyApplication.sApp.setUserInfo(userInfo);
                // The server's user id serves as both the chat username and the chat password.
                EMClient.getInstance().login(userInfo.getUserId(), userInfo.getUserId(), new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Groups and conversations are loaded into memory after a successful chat
                        // login, before MainActivity opens.
                        EMClient.getInstance().groupManager().loadAllGroups();
                        EMClient.getInstance().chatManager().loadAllConversations();
                        // 更新当前用户的nickname 此方法的作用是在ios离线推送时能够显示用户nick
                        boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(userInfo.getName());
                        if (!updatenick) {
                            Log.e("LoginActivity", "update current user nick fail");
                        }
                        // 进入主页面
                        startNextActivity(null, MainActivity.class, true);
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String error) {
                        // Only a toast is shown; the user stays on the form.
                        showToast(getString(R.string.Login_failed));
                    }
                });
                break;
        }
    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
