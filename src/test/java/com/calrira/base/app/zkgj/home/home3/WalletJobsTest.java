/*
 * Checks the wallet screens reached from the personal centre: coupons, points and exam cards,
 * including binding a card and paying an order with it. Lists are read through their adapters,
 * with helper views borrowed from the payment tests. bindCard leaves the card bound in the
 * backend, so a test that calls it starts from one bound card.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.PayJobsTest;

import org.junit.Test;

import static com.calrira.base.app.zkgj.home.home1.PayJobsTest.alertText;
import static com.calrira.base.app.zkgj.home.home1.PayJobsTest.row;
import static com.calrira.base.app.zkgj.home.home1.PayJobsTest.textIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons, points and exam cards, from the personal centre. */
public class WalletJobsTest extends JobRun {

    private static int rows(Activity activity) {
        // The adapter holds two positions beyond the data rows, so a count of 5 means 3 data rows;
        // the tests read data rows from position 1 upward.
        return ((ListView) activity.findViewById(R.id.list_view)).getAdapter().getCount() - 2;
    }

    /** Binds exam card 8800000001 from the card list's "绑定"; gives the card list. */
    private static Activity bindCard(MainActivity main) {
        Activity cards = fromPersonalCentre(main, R.id.tj);
        tap(cards, R.id.layout_topbar_txt_right);
        Activity bind = follow(cards);
        type(bind, R.id.et_cark, "8800000001");
        type(bind, R.id.et_car_pass, "123456");
        tap(bind, R.id.btn_bin);
        // A successful bind closes the bind screen; the card list is then resumed so it reloads
        // and shows the new card.
        assertTrue(bind.isFinishing());
        comeBackTo(cards);
        return cards;
    }

    @Test
    public void couponsAreListed() {
        Activity coupons = fromPersonalCentre(signIn(), R.id.layout_coupon);
        // Three coupons are listed: the first is worth 50 with a condition of a 300 minimum spend
        // and is valid, and the third has expired.
        assertEquals(3, rows(coupons));
        View first = row(coupons, R.id.list_view, 1);
        assertEquals("50", textIn(first, R.id.tv_c_1));
        assertEquals("有效", textIn(first, R.id.tv_c_2));
        assertEquals("满300元可用", textIn(first, R.id.tv_c_4));
        assertEquals("已过期", textIn(row(coupons, R.id.list_view, 3), R.id.tv_c_2));
        ((ListView) coupons.findViewById(R.id.list_view)).performItemClick(null, 2, 0);
        // Clicking a coupon row from the personal centre does not close the list.
        assertFalse(coupons.isFinishing());
    }

    @Test
    public void pointsAreListed() {
        Activity points = fromPersonalCentre(signIn(), R.id.my_point);
        assertEquals("可用积分：200", text(points, R.id.tv_jf));
        assertEquals(1, rows(points));
        assertEquals("+200", textIn(row(points, R.id.list_view, 1), R.id.tv_c_1));
        assertEquals("新用户赠送积分", textIn(row(points, R.id.list_view, 1), R.id.tv_c_4));
    }

    @Test
    public void aCardIsBoundButNotWithoutANumberOrWithAWrongPassword() {
        MainActivity main = signIn();
        Activity cards = fromPersonalCentre(main, R.id.tj);
        // No cards are bound at first. A bind with an empty card number and then one with a wrong
        // password are each refused with a toast, and the bind screen stays open.
        assertEquals(0, rows(cards));
        tap(cards, R.id.layout_topbar_txt_right);
        Activity bind = follow(cards);
        type(bind, R.id.et_car_pass, "123456");
        tap(bind, R.id.btn_bin);
        assertEquals("请输入体验卡号", toast());
        type(bind, R.id.et_cark, "8800000001");
        type(bind, R.id.et_car_pass, "654321");
        tap(bind, R.id.btn_bin);
        assertEquals("卡号或密码错误", toast());
        assertFalse(bind.isFinishing());

        cards = bindCard(main);
        // After a good bind the list shows the card's number and its balance of 500.
        assertEquals(1, rows(cards));
        assertEquals("8800000001", textIn(row(cards, R.id.list_view, 1), R.id.tv_show_car));
        assertEquals("余额：¥500", textIn(row(cards, R.id.list_view, 1), R.id.tv_show_car_jine));
    }

    @Test
    public void aCardChosenForAPaymentPaysIt() {
        MainActivity main = signIn();
        bindCard(main);
        // Orders a 99 package, picks the first bound card on the card list, and returns to
        // payment. The card covers the whole 99, so 0.00 is left to pay.
        Activity pay = PayJobsTest.buy("M01", "基础体检套餐", "99");
        tap(pay, R.id.ll_card);
        Activity cards = follow(pay);
        ((ListView) cards.findViewById(R.id.list_view)).performItemClick(null, 1, 0);
        PayJobsTest.returnTo(pay, cards);
        assertEquals("使用金额：¥99.00", text(pay, R.id.tv_pay_8));
        assertEquals("共需支付：¥0.00元", text(pay, R.id.tv_pay_6));
        tap(pay, R.id.btn_confirm);
        assertEquals("支付成功", alertText(pay));
        // Paying draws the card down from 500 to 401, which is 500 minus 99, as the reloaded card
        // list shows.
        assertEquals("余额：¥401", textIn(row(fromPersonalCentre(main, R.id.tj), R.id.list_view, 1), R.id.tv_show_car_jine));
    }
}
