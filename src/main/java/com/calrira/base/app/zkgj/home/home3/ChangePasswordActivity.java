/*
 * Changes the signed-in user's password. After the layout is inflated, the activity registered
 * with ExitSystemTask and the views bound, the submit button runs sendChangePasswordRequest. That
 * method validates the three inputs in order and sends the old and new passwords with the user id.
 * Only a response callback closes the screen; requestFailed does nothing.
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

public class ChangePasswordActivity extends BaseAutoActivity {


    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;

    @BindView(R.id.et_cp_old_pass)
    EditText mEtOldPass;
    @BindView(R.id.et_cp_new_pass)
    EditText mEtNewPass;
    @BindView(R.id.et_cp_comffit_pass)
    EditText mEtComPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        ExitSystemTask.getInstance().putActivity("ChangePasswordActivity", this);
        ButterKnife.bind(this);
        txt_title.setText("修改密码");
        btn_left.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_changep_sub})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_changep_sub:
                sendChangePasswordRequest();
                break;
        }

    }

    @Override
    public void configActionBar() {
    }

    public void sendChangePasswordRequest() {
        String oldPass = mEtOldPass.getText().toString().trim();
        String newPass = mEtNewPass.getText().toString().trim();

        // Checks stop at the first failure, so only one toast shows. For example, old "a", new "b"
        // and confirm "c" reports the mismatch, while an empty old password is reported first
        // whatever the others hold.
        if (TextUtils.isEmpty(oldPass)) {
            showToast("请输入原密码");
        } else if (TextUtils.isEmpty(newPass)) {
            showToast("请输入新密码");
        } else if (!mEtComPass.getText().toString().trim().equals(newPass)) {
            showToast("两次输入密码不一致");
        } else {
        Map<String, String> pars = new HashMap<>();
        // The request is built only after every check has passed; the old password goes under the
        // key password and the new one under newPassword.
        pars.put("id", MyApplication.sApp.getUserInfo().getUserId());
        pars.put("newPassword", newPass);
        pars.put("password", oldPass);
        sendRequest(client.modifyPassword(pars), RequestType.modifyPassword, true);
        }
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        // The result text is not examined; reaching this callback is treated as success.
        onBackPressed();
    }

    @Override
    public void requestFailed(String msg, RequestType type) {

    }


}
