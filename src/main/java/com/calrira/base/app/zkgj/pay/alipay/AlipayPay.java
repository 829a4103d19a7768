/*
 * Builds an Alipay mobile payment order string, signs it with RSA over SHA-1, and runs the Alipay
 * SDK payment off the main thread. Partner, seller and signing key are static and shared by all
 * instances, so they must be set before getOrderInfo and pay. The trade number and handler belong
 * to each instance and must also be set first. The result map reaches the caller's Handler as a
 * message whose what is SDK_PAY_FLAG.
 */
package com.calrira.base.app.zkgj.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.util.Base64;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;

/**
 * 支付宝支付：拼订单信息，用服务器给的商户私钥（PayInfo.sign，经 setRsa_private 传入）签名后交给支付宝，
 * 结果以 what=1、obj=结果 Map 发给 mHandler（见 PayResult）。
 */
public class AlipayPay {

    /**
     * Message code a Handler checks to recognise payment results.
     */
    public static final int SDK_PAY_FLAG = 1;

    // 商户PID
    private static String partner;
    // 商户收款账号
    private static String seller;
    // 订单签名
    private static String rsa_private;

    private final Activity activity;
    private String out_trade_no;
    private Handler mHandler;

    public AlipayPay(Activity activity) {
        this.activity = activity;
    }

    public static void setPartner(String partner) {
        AlipayPay.partner = partner;
    }

    public static void setSeller(String seller) {
        AlipayPay.seller = seller;
    }

    public static void setRsa_private(String rsa_private) {
        AlipayPay.rsa_private = rsa_private;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setmHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /** 订单信息：商品名称 subject、详情 body、金额 price（元）、服务器异步通知地址 notifyUrl。 */
    public String getOrderInfo(String subject, String body, String price, String notifyUrl) {
        // Each value is wrapped in double quotes; a field that was never set appears as the
        // literal text null. Example: partner "P1" gives partner="P1".
        String orderInfo = "partner=" + "\"" + partner + "\"";
        orderInfo += "&seller_id=" + "\"" + seller + "\"";
        orderInfo += "&out_trade_no=" + "\"" + out_trade_no + "\"";
        orderInfo += "&subject=" + "\"" + subject + "\"";
        orderInfo += "&body=" + "\"" + body + "\"";
        orderInfo += "&total_fee=" + "\"" + price + "\"";
        orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";
        // Service, payment type and charset are fixed for every order.
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        orderInfo += "&payment_type=\"1\"";
        orderInfo += "&_input_charset=\"utf-8\"";
        // 未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";
        return orderInfo;
    }

    /** 用商户私钥（PKCS8，Base64）对订单信息做 SHA1withRSA 签名后，在后台线程调起支付，结果发给 mHandler。 */
    public void pay(String orderInfo) {
        final String payInfo;
        try {
            // The key text is Base64-decoded and then parsed as a PKCS8 RSA private key.
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                    new PKCS8EncodedKeySpec(Base64.decode(rsa_private, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(key);
            signature.update(orderInfo.getBytes(StandardCharsets.UTF_8));
            // The signature is Base64-encoded without line breaks, then URL-encoded so that +, /
            // and = become percent escapes inside the quoted value.
            String sign = URLEncoder.encode(Base64.encodeToString(signature.sign(), Base64.NO_WRAP), "UTF-8");
            payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            // On failure, no thread starts and nothing is sent to mHandler.
            throw new IllegalStateException("订单签名失败", e);
        }
        // payV2 blocks, so it runs on a new thread; mHandler delivers the result on its own
        // looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(payInfo, true);
                // mHandler must be set before pay is called, otherwise this line fails on the
                // worker thread.
                mHandler.obtainMessage(SDK_PAY_FLAG, result).sendToTarget();
            }
        }).start();
    }
}
