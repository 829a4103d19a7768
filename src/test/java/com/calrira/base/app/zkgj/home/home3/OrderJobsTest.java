/*
 * Tests of the personal centre's order list, the order detail and changing or correcting an order.
 * Orders are made with PayJobsTest.buy; orderList leaves one unpaid, and payOnSite pays one in
 * cash. The order list is opened with fromPersonalCentre, and rows are read with PayJobsTest.row,
 * where row 1 is the newest order. All orders made within a test stay in the backend, so later
 * steps see the earlier ones.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.PayJobsTest;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.daimajia.swipe.SwipeLayout;

import org.junit.Test;

import static com.calrira.base.app.zkgj.home.home1.PayJobsTest.alert;
import static com.calrira.base.app.zkgj.home.home1.PayJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** My orders: the list and its swipe delete, the detail, changing and correcting an order. */
public class OrderJobsTest extends JobRun {

    /** Buys a package and leaves its pay screen unpaid; gives the order list. */
    private static Activity orderList(MainActivity main, String mealId, String name, String zhjg) {
        // buy returns the pay screen; leaving it with the top-bar back button keeps the order
        // unpaid.
        Activity pay = PayJobsTest.buy(mealId, name, zhjg);
        tap(pay, R.id.layout_topbar_btn_left);
        return fromPersonalCentre(main, R.id.my_order);
    }

    private static int rows(Activity activity, int list) {
        // Two adapter rows are not orders, so an empty list gives 0.
        return ((ListView) activity.findViewById(list)).getAdapter().getCount() - 2;
    }

    private static String rowText(Activity orders, int id) {
        // Reads a view of row 1, the newest order.
        return PayJobsTest.textIn(row(orders, R.id.list_view, 1), id);
    }

    /**
     * Picks cash, confirms, and answers the alert that follows with false; the order then shows as
     * paid on the list.
     */
    private static void payOnSite(Activity pay) {
        tap(pay, R.id.ll_cash);
        tap(pay, R.id.btn_confirm);
        alert(pay, false);
    }

    /** Taps an item of a group, as a user does after opening the group. */
    private static void tapItem(Activity activity, int list, int group, int child) {
        // The group is expanded first so the child has a flat position. The packed child position
        // is turned into that flat position, and the click is sent with a null view.
        ExpandableListView e = (ExpandableListView) activity.findViewById(list);
        e.expandGroup(group);
        e.performItemClick(null, e.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
        settle();
    }

    @Test
    public void theListShowsTheOrderAndASwipeDeletesItUnlessPaid() {
        MainActivity main = signIn();
        Activity orders = orderList(main, "M01", "基础体检套餐", "99");
        assertEquals(1, rows(orders, R.id.list_view));
        assertEquals("基础体检套餐", rowText(orders, R.id.tv_t_name));
        assertEquals("待支付", rowText(orders, R.id.tv_show_state));
        assertEquals("应付¥99", rowText(orders, R.id.tv_y_fee));
        // Deleting the unpaid order clears the row at once, and the reopened list shows it is gone
        // from the backend too.
        row(orders, R.id.list_view, 1).findViewById(R.id.tv_show_shanc).performClick();
        settle();
        assertEquals(0, rows(orders, R.id.list_view));
        assertEquals(0, rows(fromPersonalCentre(main, R.id.my_order), R.id.list_view));

        payOnSite(PayJobsTest.buy("M01", "基础体检套餐", "99"));
        orders = fromPersonalCentre(main, R.id.my_order);
        // A paid order's delete is refused with a toast and it stays listed.
        row(orders, R.id.list_view, 1).findViewById(R.id.tv_show_shanc).performClick();
        settle();
        assertEquals("订单已支付，无法删除", toast());
        assertEquals(1, rows(fromPersonalCentre(main, R.id.my_order), R.id.list_view));

        // the unpaid order's row, reused for the paid one, changes no order
        orders = orderList(main, "M02", "入职体检套餐", "198");
        ListView list = (ListView) orders.findViewById(R.id.list_view);
        // Row 1's view is passed as convertView for row 2, the paid order, and tapping its change
        // link must start nothing.
        list.getAdapter().getView(2, row(orders, R.id.list_view, 1), list).findViewById(R.id.tv_dd_content).performClick();
        assertNull(shadowOf(orders).getNextStartedActivity());
    }

    @Test
    public void moreOrdersAreAppendedAndComingBackListsThemOnce() {
        MainActivity main = signIn();
        // Eleven paid orders make one more than the first page of ten; the footer tap appends the
        // eleventh.
        for (int i = 0; i < 11; i++) {
            payOnSite(PayJobsTest.buy("M01", "基础体检套餐", "99"));
        }
        Activity orders = fromPersonalCentre(main, R.id.my_order);
        assertEquals(10, rows(orders, R.id.list_view));
        tap(orders, R.id.xlistview_footer_content);
        assertEquals(11, rows(orders, R.id.list_view));
        // Coming back reloads only the first page, so the count is 10, not 11 or 21.
        comeBackTo(orders);
        assertEquals(10, rows(orders, R.id.list_view));
    }

    @Test
    public void aDetailThatDidNotLoadNeitherPaysNorCalls() {
        MainActivity main = signIn();
        payOnSite(PayJobsTest.buy("M01", "基础体检套餐", "99"));
        Activity orders = orderList(main, "M02", "入职体检套餐", "198");
        // The server goes down after the list has loaded, so both details fail to load. Row 1 is
        // the newest, unpaid order and row 2 the paid one.
        serverDown();
        ((SwipeLayout) row(orders, R.id.list_view, 1).findViewById(R.id.layout_hor)).getSurfaceView().performClick();
        Activity unpaid = follow(orders);
        assertEquals("网络连接失败", toast());
        tap(unpaid, R.id.clear_button);
        // With no detail loaded, the pay button starts nothing.
        assertNull(shadowOf(unpaid).getNextStartedActivity());
        ((SwipeLayout) row(orders, R.id.list_view, 2).findViewById(R.id.layout_hor)).getSurfaceView().performClick();
        Activity paid = follow(orders);
        tap(paid, R.id.save_button);
        assertNull(shadowOf(paid).getNextStartedActivity());
    }

    @Test
    public void theDetailShowsTheOrderAndLeadsAnUnpaidOneToPayment() {
        MainActivity main = signIn();
        Activity orders = orderList(main, "M01", "基础体检套餐", "99");
        ((SwipeLayout) row(orders, R.id.list_view, 1).findViewById(R.id.layout_hor)).getSurfaceView().performClick();
        Activity detail = follow(orders);
        assertEquals("待支付", text(detail, R.id.tv_o_detail_1));
        assertEquals("基础体检套餐", text(detail, R.id.tv_o_detail_4));
        assertEquals("市南", text(detail, R.id.tv_o_detail_5));
        assertEquals("应付:¥99", text(detail, R.id.tv_o_yf_fee));
        assertEquals("预约时间：暂未预约", text(detail, R.id.tv_yy_data_wei));
        // The package's six items are listed, and the first is checked by name.
        assertEquals(6, ((ListView) detail.findViewById(R.id.list_scroll_detail)).getAdapter().getCount());
        assertEquals("一般检查", PayJobsTest.textIn(row(detail, R.id.list_scroll_detail, 0), R.id.tv_show_name));

        // The pay button on the detail opens payment with the total formatted to two decimals.
        tap(detail, R.id.clear_button);
        Activity pay = follow(detail);
        assertEquals("共需支付¥ 99.00元", text(pay, R.id.tv_pay_6));
        payOnSite(pay);
        // Once paid on site, the order's state on the list changes when the list is shown again.
        comeBackTo(orders);
        assertEquals("待体检", rowText(orders, R.id.tv_show_state));
    }

    @Test
    public void aChangedOrderIsSavedAndGoesToPayment() {
        MainActivity main = signIn();
        // the package holds both items of a repeat (空腹血糖, 糖化血红蛋白): no correction is asked
        Activity orders = orderList(main, "M07", "心脑血管专项套餐", "258");
        row(orders, R.id.list_view, 1).findViewById(R.id.tv_dd_content).performClick();
        Activity change = follow(orders);
        // The package starts with its six items at the package price, so the amount due equals it.
        assertEquals("套餐价格¥258已选择6项,应付¥258", text(change, R.id.tv_show_price));
        // the package's own items stay
        tapItem(change, R.id.expand_listview, 0, 0);
        assertEquals("套餐价格¥258已选择6项,应付¥258", text(change, R.id.tv_show_price));
        // An added item costs 20: 258 becomes 278.00 with 7 items, and the price line gains a
        // comma once an extra is chosen.
        tapItem(change, R.id.expand_listview, 0, 3);
        assertEquals("套餐价格¥258,已选择7项,应付¥278.00", text(change, R.id.tv_show_price));

        // With no repeated items, buying goes straight to ZZOrderDetailActivity.
        tap(change, R.id.btn_bug);
        Activity confirm = follow(change);
        assertEquals(ZZOrderDetailActivity.class, confirm.getClass());
        assertEquals("已选择7项，共¥278.00", text(confirm, R.id.tv_show_alls));
        // Confirming and accepting the alert saves the change: payment asks for 278.00, and the
        // list's row now shows 278 due.
        tap(confirm, R.id.layout_bottom_2);
        alert(confirm, true);
        Activity pay = follow(confirm);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertEquals("共需支付¥ 278.00元", text(pay, R.id.tv_pay_6));
        assertEquals("应付¥278", rowText(fromPersonalCentre(main, R.id.my_order), R.id.tv_y_fee));
    }

    @Test
    public void aRepeatedItemIsCorrectedKeepingThePackageOne() {
        MainActivity main = signIn();
        Activity orders = orderList(main, "M02", "入职体检套餐", "198");
        row(orders, R.id.list_view, 1).findViewById(R.id.tv_dd_content).performClick();
        Activity change = follow(orders);
        // One tap in group 2 raises the amount due from 198 to 548.00 and the count to 10.
        tapItem(change, R.id.expand_listview, 2, 4);
        assertEquals("套餐价格¥198,已选择10项,应付¥548.00", text(change, R.id.tv_show_price));
        // and a repeat of two added items (腹部彩超, 肝胆彩超)
        tapItem(change, R.id.expand_listview, 2, 1);
        tapItem(change, R.id.expand_listview, 2, 5);

        // Repeated items send the buy to CorrectOrderActivity instead of the confirm screen.
        tap(change, R.id.btn_bug);
        Activity correct = follow(change);
        assertEquals(CorrectOrderActivity.class, correct.getClass());
        // The first choice of group 0 is the package's own item and cannot be dropped, and
        // committing with no choice made is refused.
        tapItem(correct, R.id.list_viewzx, 0, 0);
        assertEquals("体检套餐包含该体检项目无法取消", toast());
        tap(correct, R.id.btn_commit_xz);
        assertEquals("请选择一种项目", toast());
        assertNull(shadowOf(correct).getNextStartedActivity());
        // Choosing in group 1 and committing leads to confirmation at 10 items and 318.00, the
        // total payment then asks for.
        tapItem(correct, R.id.list_viewzx, 1, 0);
        tap(correct, R.id.btn_commit_xz);
        Activity confirm = follow(correct);
        assertEquals("已选择10项，共¥318.00", text(confirm, R.id.tv_show_alls));
        tap(confirm, R.id.layout_bottom_2);
        alert(confirm, true);
        assertEquals("共需支付¥ 318.00元", text(follow(confirm), R.id.tv_pay_6));
    }
}
