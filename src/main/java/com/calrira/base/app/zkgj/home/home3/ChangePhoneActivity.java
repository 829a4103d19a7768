/*
 * Runs a two-step phone number change, and the "mType" extra picks the step: 1 verifies the
 * logged-in number, and any other value binds a new one. In either step the get-code button asks
 * the server to text a code to the typed number and locks itself for 60 seconds, and the server's
 * reply is kept in mSendCode. Submitting step 1 replaces this screen with a step-2 instance that
 * carries the typed code as "oldAuthCode". Submitting step 2 sends the new number with both codes;
 * on success it updates the cached user's number and closes the screen.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseAutoActivity {

    @BindView(R.id.btn_sub)
    Button mBtnSub;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_get_code)
    Button mBtnCode;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.tv_show_down)
    TextView mTvDown;

    /**
     * 1 selects the verify-current-number step. Any other value selects the bind-new-number step,
     * including the 0 that getInt returns when the key is absent.
     */
    private int mType;
    private String mSendCode;//获取验证码的回复，有值即验证码已发送
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ExitSystemTask.getInstance().putActivity("ChangePhoneActivity", this);
        ButterKnife.bind(this);
        // getExtras() returns null when the launching intent has no extras, so every caller must
        // pass a Bundle.
        mType = getIntent().getExtras().getInt("mType");
        if (mType == 1) {
            txt_title.setText("验证");
            mTvDown.setText("原手机号验证后，绑定新手机号码");
            mBtnSub.setText("开始更换手机号");
            mEtPhone.setHint("请输入当前手机号");
        } else {
            txt_title.setText("绑定新手机");
            mTvDown.setText("新的手机号验证后，点击完成，即可使用新的手机号登录");
            mBtnSub.setText("完成");
            mEtPhone.setHint("请输入新的手机号");
        }
        btn_left.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_sub, R.id.btn_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.btn_get_code:
                // Checks for requesting a code run in this order: the text is non-empty, then
                // CommonTools.isMobileNO accepts the trimmed text, then (step 1 only) it equals
                // the logged-in user's number. The first failing check shows a toast and returns
                // before any request or countdown starts.
                if (TextUtils.isEmpty(mEtPhone.getText().toString())) {
                    showToast("请输入手机号");
                    return;
                }
                if (!CommonTools.isMobileNO(mEtPhone.getText().toString().trim())) {
                    showToast("请输入正确手机号");
                    return;
                }
                if (mType == 1) {
                    if (!MyApplication.sApp.getUserInfo().getTel().equals(mEtPhone.getText().toString())) {
                        showToast("请输入登录手机号");
                        return;
                    }
                }
                // The countdown starts as soon as the request is issued, whether or not a reply
                // arrives; mSendCode is only set later in requestCallBack.
                getRuestDate();
                // The timer runs 60000 ms in total and ticks every 1000 ms. Each tick shows whole
                // seconds left, for example 42500 ms remaining gives 42500 / 1000 = 42, and keeps
                // the button greyed and disabled until onFinish restores its label, colour and
                // clickability.
                mTimer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long l) {
                        mBtnCode.setText("获取验证码" + l / 1000 + "s");
                        mBtnCode.setBackgroundResource(R.color.text_list_gray);
                        mBtnCode.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        mBtnCode.setText("获取验证码");
                        mBtnCode.setBackgroundResource(R.color.yellow_regist);
                        mBtnCode.setEnabled(true);
                    }
                }.start();
                break;
            case R.id.btn_sub://完成
                // Step 1 checks the number again because the field may have changed since the code
                // was sent. It then requires a typed code and a non-empty mSendCode, meaning a
                // sendAuthcode reply has arrived.
                if (mType == 1) {
                    if (!CommonTools.isMobileNO(mEtPhone.getText().toString().trim())) {
                        showToast("请输入正确手机号");
                        return;
                    }
                    if (!MyApplication.sApp.getUserInfo().getTel().equals(mEtPhone.getText().toString())) {
                        showToast("请输入登录手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSendCode)) {
                        showToast("验证码输入错误");
                        return;
                    }
                    // Finishing before launching step 2 keeps this screen off the back stack, so
                    // leaving step 2 does not return to it.
                    finish();
                    Bundle bundle = new Bundle();
                    bundle.putInt("mType", 2);
                    bundle.putString("oldAuthCode", mEtCode.getText().toString().trim());
                    startNextActivity(bundle, ChangePhoneActivity.class);
                } else {
                    // Step 2 skips the match against the stored number, because it expects a
                    // different number. It keeps the validity, typed-code and code-sent checks.
                    if (!CommonTools.isMobileNO(mEtPhone.getText().toString().trim())) {
                        showToast("请输入正确手机号");
                        return;
                    }
                    if (TextUtils.isEmpty(mEtCode.getText().toString())) {
                        showToast("请输入验证码");
                        return;
                    }
                    if (TextUtils.isEmpty(mSendCode)) {
                        showToast("验证码输入错误");
                        return;
                    }
                    sendRuestDate();
                }
                break;
        }
    }

    private void getRuestDate() {
        Map<String, String> map = new HashMap<>();
        map.put("tel", mEtPhone.getText().toString().trim());
        sendRequest(client.sendAuthcode(map), RequestType.sendAuthcode, true);
    }

    private void sendRuestDate() {
        Map<String, String> map = new HashMap<>();
        map.put("tel", mEtPhone.getText().toString().trim());
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("authCode", mEtCode.getText().toString().trim());
        map.put("oldAuthCode", getIntent().getExtras().getString("oldAuthCode"));
        sendRequest(client.changeTel(map), RequestType.changeTel, true);
    }

    /**
     * A sendAuthcode reply body is stored as-is. A changeTel reply is treated as a successful
     * change.
     */
    @Override
    public void requestCallBack(String data, RequestType requestType) {
        switch (requestType) {
            case sendAuthcode:
                mSendCode = data;
                break;
            case changeTel:
                // Sets the in-memory user's number to the trimmed new number, then passes that
                // same object to setUserInfo before leaving.
                MyApplication.sApp.getUserInfo().setTel(mEtPhone.getText().toString().trim());
                MyApplication.sApp.setUserInfo(MyApplication.sApp.getUserInfo());
                onBackPressed();
                break;
        }

    }

    /**
     * No request type is handled. A failed code request leaves mSendCode as it was, and a failed
     * change keeps this screen open.
     */
    @Override
    public void requestFailed(String msg, RequestType requestType) {
        switch (requestType) {

        }
    }

    @Override
    public void configActionBar() {

    }

    /**
     * Cancelling first stops later onTick and onFinish calls from touching buttons of a destroyed
     * screen.
     */
    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
