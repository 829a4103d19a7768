/*
 * Runs the phone-number screen used both for signing up and for resetting a password, chosen by
 * the int extra "type" (1 or 2). The user first requests a verification code: the number goes to
 * the server and the code button locks for 60 seconds, and the server's reply is kept in code.
 * Submitting validates the form locally, then sends phone, password and typed code through client.
 * Responses return through requestCallBack: registration opens PrefectInfoActivity and a password
 * reset closes the screen.
 */
package com.calrira.base.app.zkgj.login;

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

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.WebActivity;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseAutoActivity
{
    /**
     * Holds the raw response to the sendAuthcode request. It stays null until that response
     * arrives, and submit refuses to proceed while it is null or empty.
     */
    private String code;
    /**
     * Countdown for the code button, kept so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_password2)
    EditText mEtPassword2;
    @BindView(R.id.btn_get_code)
    Button mBtnCode;
    @BindView(R.id.et_code)
    EditText mEtCode;

    @BindView(R.id.btn_sub)
    Button mBtnSub;
    /**
     * 1 means registration and 2 means password reset. Any other value leaves the title and submit
     * button as laid out, and makes submit send nothing.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);
        ExitSystemTask.getInstance().putActivity("RegisterActivity",this);
        // Binding must follow setContentView because it looks up views in the inflated layout. The
        // type branches below use the bound fields, so they must come after it.
        ButterKnife.bind(this);

        // A missing "type" key reads as 0, which matches neither branch.
        type = getIntent().getExtras().getInt("type");
        if (type == 1)
        {
            txt_title.setText("注册");
            mBtnSub.setVisibility(View.VISIBLE);
            mBtnSub.setText("下一步");
        } else if (type == 2)
        {
            mBtnSub.setText("确定");
            mBtnSub.setVisibility(View.VISIBLE);
            txt_title.setText("忘记密码");
        }
        btn_left.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.btn_get_code, R.id.btn_sub, R.id.layout_topbar_btn_left, R.id.tv_fwxy, R.id.tv_flsm})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // The empty check comes first so it can show its own message. The format check then
            // uses the trimmed number, the same value the request sends.
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(mEtPhone.getText().toString()))
                {
                    showToast("请输入手机号");
                    return;
                }
                if (!CommonTools.isMobileNO(mEtPhone.getText().toString().trim()))
                {
                    showToast("请输入正确手机号");
                    return;
                }
                // The request goes out and the countdown starts at once, without waiting for the
                // server, so a failed request still locks the button for the full minute.
                getRuestDate();

                // The timer runs 60,000 ms in total and ticks every 1,000 ms. The label shows
                // whole seconds left by integer division: at 45,300 ms remaining it ends in 45s.
                // The button stays disabled until onFinish restores its text, colour and enabled
                // state.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mBtnCode.setText("获取验证码" + millisUntilFinished / 1000 + "s");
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

            // Checks run in order and stop at the first failure: phone format, password present,
            // both passwords equal (compared untrimmed), code typed, code request answered.
            case R.id.btn_sub:
                if (!CommonTools.isMobileNO(mEtPhone.getText().toString().trim()))
                {
                    showToast("请输入正确手机号");
                    return;
                }
                if (TextUtils.isEmpty(mEtPassword.getText().toString()))
                {
                    showToast("请输入密码");
                    return;
                }
                if (!mEtPassword2.getText().toString().equals(mEtPassword.getText().toString()))
                {
                    showToast("两次密码输入不一致");
                    return;
                }
                if (TextUtils.isEmpty(mEtCode.getText().toString().trim()))
                {
                    showToast("请输入验证码");
                    return;
                }
                // Only confirms that a code response arrived. The typed code is not compared with
                // it here; it is sent to the server in the request instead.
                if (code == null || code.length() <= 0)
                {
                    showToast("请先获取验证码");
                    return;
                }
                sendRuestDate();
                break;
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            // Both links open WebActivity with a page name appended to Const.sResgistUrl and a
            // title for that screen.
            case R.id.tv_fwxy:
                Bundle bundle = new Bundle();
                bundle.putString("url", Const.sResgistUrl+"protocol.html");
                bundle.putString("title", "服务协议");
                startNextActivity(bundle, WebActivity.class);
                break;
            case R.id.tv_flsm:
                bundle = new Bundle();
                bundle.putString("url", Const.sResgistUrl+"declaration.html");
                bundle.putString("title", "隐私政策");
                startNextActivity(bundle, WebActivity.class);
                break;
        }
    }

    /**
     * Builds the form map from trimmed values, and only registration adds deviceType "2". The
     * reply arrives in requestCallBack under the matching RequestType.
     */
    private void sendRuestDate()
    {
        Map<String, String> map = new HashMap<>();
        map.put("tel", mEtPhone.getText().toString().trim());
        map.put("password", mEtPassword.getText().toString().trim());
        map.put("authCode", mEtCode.getText().toString().trim());
        if (type == 1)
        {
            map.put("deviceType", "2");
            sendRequest(client.regist(map), RequestType.regist, true);
        } else if (type == 2)
        {
            sendRequest(client.forgetPassword(map), RequestType.forgetPassword, true);

        }
    }

    /**
     * Sends only the trimmed phone number. The reply is handled in requestCallBack under
     * sendAuthcode.
     */
    private void getRuestDate()
    {
        Map<String,String> map=new HashMap<>();
        map.put("tel", mEtPhone.getText().toString().trim());
        sendRequest(client.sendAuthcode(map),RequestType.sendAuthcode,true);
    }

    @Override
    public void configActionBar()
    {

    }

    @Override
    protected void onDestroy()
    {
        // Cancelling stops further onTick and onFinish calls, which would otherwise keep updating
        // the button after the screen is destroyed.
        if (timer != null)
        {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void requestCallBack(String data, RequestType type)
    {
        // Here type is the request kind, which shadows the screen's type field.
        switch (type)
        {
            case regist:
                // The regist response is parsed as a flat JSON object of strings. Its id, tel and
                // password are passed on to PrefectInfoActivity with type 1, and any key absent
                // from the response becomes a null extra.
                Map<String, String> map = mGson.fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("id", map.get("id"));
                bundle.putString("tel", map.get("tel"));
                bundle.putString("password", map.get("password"));

                startNextActivity(bundle, PrefectInfoActivity.class);
                break;
            case sendAuthcode:
                // The raw response body is stored as it is. It is the value the submit check tests
                // for being non-empty.
                code = data;
                break;
            case forgetPassword:
                finish();
                break;
        }
    }

    @Override
    public void requestFailed(String msg, RequestType type)
    {
        // Failures are ignored for regist, for sendAuthcode and for any other type, so the code
        // countdown keeps running after a failed code request.
        switch (type)
        {
            case regist:
                break;
            case sendAuthcode:
                break;
        }
    }
}
