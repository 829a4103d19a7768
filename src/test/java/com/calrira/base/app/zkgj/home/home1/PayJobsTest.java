/*
 * Pays for orders created by buy() from TaocanDetailActivity: on site, with a coupon and points,
 * with an exam card, through Alipay and through WeChat. The public static helpers are building
 * blocks; returnTo hands a finished child's result back to its parent by hand. Each test confirms
 * the outcome through the success alert and, in most tests, the state of the only order in the
 * personal centre. The Alipay answer is set through PayTask.answerForTests and reset in finally,
 * so tests that set none see the payment cancelled.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.app.DialogFragment;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;


import com.alipay.sdk.app.PayTask;
import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying for an order made by buying a package: on site, with coupon and points, Alipay, WeChat. */
public class PayJobsTest extends JobRun {

    /** Buys a listed package at centre 1 from its detail screen; gives the pay screen. */
    public static Activity buy(String mealId, String name, String zhjg) {
        // Fills the extras that TaocanDetailActivity reads: type 1, centre "1" named 市南, and
        // package JSON. The values go into the JSON unescaped, so they must not contain quotes.
        Bundle b = new Bundle();
        b.putInt("type", 1);
        b.putString("fzxId", "1");
        b.putString("fzxName", "市南");
        b.putString("data", "{\"id\":\"" + mealId + "\",\"type\":\"0\",\"tjtcmc\":\"" + name
                + "\",\"zhjg\":\"" + zhjg + "\",\"recommended\":\"0\"}");
        Activity detail = open(TaocanDetailActivity.class, b);
        tap(detail, R.id.btn_buy);
        // Takes the alert's right button, then the next dialog's cancel button, before the pay
        // screen is started.
        alert(detail, true);
        ShadowDialog.getLatestDialog().findViewById(R.id.xxyy_btn_cancel).performClick();
        settle();
        return follow(detail);
    }

    /** The message of the activity's open CustomAlertFragment, or null. */
    public static String alertText(Activity activity) {
        // Returns null when no fragment with the tag is attached.
        DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomAlertFragment");
        return f == null ? null : ((TextView) f.getDialog().findViewById(R.id.tv_alert_message)).getText().toString();
    }

    /** Taps a button of the activity's open CustomAlertFragment (right: true). */
    public static void alert(Activity activity, boolean right) {
        DialogFragment f = (DialogFragment) activity.getFragmentManager().findFragmentByTag("CustomAlertFragment");
        f.getDialog().findViewById(right ? R.id.btn_alert_right : R.id.btn_alert_left).performClick();
        settle();
    }

    /** The row view a list shows at a position (a list with a header shows it at 0). */
    public static View row(Activity activity, int list, int position) {
        ListView l = (ListView) activity.findViewById(list);
        return l.getAdapter().getView(position, null, l);
    }

    public static String textIn(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        // The child's own intent serves as the request intent in receiveResult.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
        settle();
    }

    /**
     * The Alipay outcome arrives off the main thread, so this polls up to 500 times at 10 ms,
     * about 5 s, idling the main looper each time, then asserts.
     */
    private static void waitForToast(String text) throws InterruptedException {
        for (int i = 0; i < 500 && !text.equals(toast()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(text, toast());
    }

    private static String firstOrderState(MainActivity main) {
        Activity orders = fromPersonalCentre(main, R.id.my_order);
        // Exactly one order: one row plus header and footer makes 3, with the order at position 1.
        assertEquals(1 + 2, ((ListView) orders.findViewById(R.id.list_view)).getAdapter().getCount());
        return textIn(row(orders, R.id.list_view, 1), R.id.tv_show_state);
    }

    @Test
    public void payingOnSiteEndsInSuccessAndTheListShowsThePaidOrder() {
        MainActivity main = signIn();
        Activity pay = buy("M01", "基础体检套餐", "99");
        assertEquals("基础体检套餐", text(pay, R.id.tv_pay_2));
        assertNotNull(((ImageView) pay.findViewById(R.id.iv_location)).getDrawable());
        assertEquals("共需支付¥ 99.00元", text(pay, R.id.tv_pay_6));
        tap(pay, R.id.btn_confirm);
        // Confirming with no payment method gives a toast and no alert.
        assertEquals("请选择支付方式", toast());
        assertNull(alertText(pay));

        tap(pay, R.id.ll_cash);
        tap(pay, R.id.btn_confirm);
        assertEquals("支付成功", alertText(pay));
        alert(pay, false);
        assertTrue(pay.isFinishing());
        assertEquals("待体检", firstOrderState(main));
    }

    @Test
    public void aCouponAndPointsLeaveNothingToPay() {
        MainActivity main = signIn();
        Activity pay = buy("M02", "入职体检套餐", "198");
        // The user holds 200 points.
        assertEquals("(共200积分）", text(pay, R.id.tv_all_jf));
        tap(pay, R.id.ll_coupon);
        Activity coupons = follow(pay);
        ListView list = (ListView) coupons.findViewById(R.id.list_view);
        // Coupon row 1 needs a 300 total, so the 198 order is refused and the coupon screen stays
        // open. Row 2 takes off 20, leaving 178.
        list.performItemClick(null, 1, 0);
        assertEquals("满300元可用", toast());
        assertFalse(coupons.isFinishing());
        list.performItemClick(null, 2, 0);
        returnTo(pay, coupons);
        assertEquals("抵扣金额：¥20.00", text(pay, R.id.tv_pay_9));
        assertEquals("共需支付：¥178.00元", text(pay, R.id.tv_pay_6));

        tap(pay, R.id.ll_score);
        // Points cover the remaining 178, and the points left are 200 − 178 = 22.
        assertEquals("共需支付：¥0.00元", text(pay, R.id.tv_pay_6));
        tap(pay, R.id.btn_confirm);
        assertEquals("支付成功", alertText(pay));
        alert(pay, false);
        assertEquals("待体检", firstOrderState(main));
        Activity points = fromPersonalCentre(main, R.id.my_point);
        assertEquals("可用积分：22", text(points, R.id.tv_jf));
    }

    @Test
    public void anExamCardPaysTheFractionThatACouponAndPointsLeave() {
        signIn();
        // 198.5 − 20 = 178.5, and points cover only the 178 in whole yuan, so 0.50 remains for the
        // card.
        Activity pay = buy("M02", "入职体检套餐", "198.5");
        tap(pay, R.id.ll_coupon);
        Activity coupons = follow(pay);
        ((ListView) coupons.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        returnTo(pay, coupons);
        tap(pay, R.id.ll_score);
        assertEquals("共需支付：¥0.50元", text(pay, R.id.tv_pay_6));

        tap(pay, R.id.ll_card);
        Activity cards = follow(pay);
        tap(cards, R.id.layout_topbar_txt_right);
        Activity bind = follow(cards);
        type(bind, R.id.et_cark, "8800000001");
        type(bind, R.id.et_car_pass, "123456");
        tap(bind, R.id.btn_bin);
        comeBackTo(cards);
        ((ListView) cards.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        returnTo(pay, cards);
        // points off and on again, by their box, now that the card is chosen
        tap(pay, R.id.cb_score);
        tap(pay, R.id.cb_score);
        assertEquals("使用金额：¥0.50", text(pay, R.id.tv_pay_8));
        assertEquals("共需支付：¥0.00元", text(pay, R.id.tv_pay_6));
        tap(pay, R.id.btn_confirm);
        assertEquals("支付成功", alertText(pay));
    }

    @Test
    public void aCancelledAlipayPaymentStaysAndARetryPaysTheSameOrder() throws Exception {
        MainActivity main = signIn();
        Activity pay = buy("M01", "基础体检套餐", "99");
        // on site first, then online after all
        tap(pay, R.id.ll_cash);
        tap(pay, R.id.ll_cash);
        tap(pay, R.id.ll_alipay);
        tap(pay, R.id.btn_confirm);
        // With no answer set, the Alipay payment ends cancelled: the pay screen stays and no alert
        // opens.
        waitForToast("支付取消");
        assertFalse(pay.isFinishing());
        assertNull(alertText(pay));
        try {
            // Sets the answer for the retry, which pays the same order from the same pay screen.
            PayTask.answerForTests("9000");
            tap(pay, R.id.btn_confirm);
            waitForToast("支付成功");
        } finally {
            PayTask.answerForTests(null);
        }
        assertEquals("支付成功", alertText(pay));
        alert(pay, false);
        assertEquals("待体检", firstOrderState(main));
    }

    @Test
    public void weChatWantsItsAppAndOnlyADeliveredSuccessCountsAsPaid() {
        signIn();
        Activity pay = buy("M01", "基础体检套餐", "99");
        tap(pay, R.id.ll_wechat);
        tap(pay, R.id.btn_confirm);
        // No WeChat app is installed under test, so only the toast appears.
        assertEquals("请安装微信客户端或者选择其他支付方式", toast());

        // Opens the WeChat callback screen directly and delivers a response to it. A cancel leaves
        // the pay screen without an alert; ERR_OK finishes the callback and the pay screen shows
        // success.
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, (Bundle) null);
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        entry.onResp(resp);
        comeBackTo(pay);
        assertNull(alertText(pay));

        entry = open(WXPayEntryActivity.class, (Bundle) null);
        resp.errCode = PayResp.ErrCode.ERR_OK;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        comeBackTo(pay);
        assertEquals("支付成功", alertText(pay));
        alert(pay, false);
        assertEquals(0, MyApplication.getMflag());
    }
}
