/*
 * Receives WeChat SDK callbacks. Each incoming intent, whether at creation or when the instance is
 * reused, is passed to the IWXAPI, which then calls onReq or onResp on this activity; onResp
 * always finishes the activity.
 */
package com.calrira.base.app.zkgj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.constant.Const;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：支付成功时 MyApplication.setMflag(2)，PaySelectActivity 回到前台时据此确认；随后关闭。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Const.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing instance is reused for a later
        // payment.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A failed or cancelled payment leaves the flag unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            MyApplication.setMflag(2);
        }
        finish();
    }
}
