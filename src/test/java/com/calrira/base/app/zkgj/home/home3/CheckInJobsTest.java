/*
 * Tests of self check-in from the personal centre. Orders are created through
 * BookingJobsTest.buyBasicPackage and PayJobsTest.buy, then the check-in list is opened. Rows are
 * built with the adapter's getView instead of being read from the laid-out children. A paid
 * order's button opens a detail screen with two code images. An unpaid order's button raises an
 * alert; accepting it opens payment, and declining it leads to the codes.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.app.DialogFragment;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.BookingJobsTest;
import com.calrira.base.app.zkgj.home.home1.PayJobsTest;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** Self check-in from the personal centre: the codes of a paid order, payment for an unpaid one. */
public class CheckInJobsTest extends JobRun {

    /** The only order row of the check-in list (the list's header is row 0). */
    private static View onlyRow(Activity checkIn) {
        // The adapter counts two rows besides the orders, so one order gives 1 + 2. getView(1,
        // null, list) builds a fresh view of the first order row without relying on layout.
        ListView list = (ListView) checkIn.findViewById(R.id.list_view_check_in);
        assertEquals(1 + 2, list.getAdapter().getCount());
        return list.getAdapter().getView(1, null, list);
    }

    /**
     * Reads a TextView inside a single row view, where the inherited helper reads one on an
     * activity.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void assertCodesShown(Activity detail) {
        // Each image must hold a BitmapDrawable with a bitmap; any other drawable makes the cast
        // throw.
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_one_code)).getDrawable()).getBitmap());
        assertNotNull(((BitmapDrawable) ((ImageView) detail.findViewById(R.id.img_two_code)).getDrawable()).getBitmap());
    }

    @Test
    public void aPaidOrderShowsItsCheckInCodes() {
        MainActivity main = signIn();
        BookingJobsTest.buyBasicPackage();
        Activity checkIn = fromPersonalCentre(main, R.id.layout_check_in);
        View row = onlyRow(checkIn);
        assertEquals("基础体检套餐", text(row, R.id.tv_check_tjtcmc));
        assertEquals("市南", text(row, R.id.tv_check_fzx));
        assertEquals("￥99元", text(row, R.id.tv_check_zhjg));

        row.findViewById(R.id.btn_check_in).performClick();
        settle();
        Activity detail = follow(checkIn);
        // The number line is "NO." followed by the package name.
        assertEquals("NO.基础体检套餐", text(detail, R.id.tv_show_per_no));
        assertCodesShown(detail);
    }

    @Test
    public void anUnpaidOrderLeadsToPaymentOrToTheCodesForTheDesk() {
        MainActivity main = signIn();
        BookingJobsTest.buyBasicPackage();
        // An unpaid second order is added, priced at 198.
        PayJobsTest.buy("M02", "入职体检套餐", "198");
        Activity checkIn = fromPersonalCentre(main, R.id.layout_check_in);
        ListView list = (ListView) checkIn.findViewById(R.id.list_view_check_in);
        // Two orders plus the two extra rows.
        assertEquals(2 + 2, list.getAdapter().getCount());
        // the paid row's codes first, then the unpaid row, newest first
        list.getAdapter().getView(2, null, list).findViewById(R.id.btn_check_in).performClick();
        settle();
        // The paid row's detail screen is followed and dropped, so that the next follow returns
        // what the later taps start.
        follow(checkIn);
        View row = list.getAdapter().getView(1, null, list);
        row.findViewById(R.id.btn_check_in).performClick();
        settle();
        // The alert is found by its fragment tag and its message is read from the dialog's own
        // view.
        DialogFragment dialog = (DialogFragment) checkIn.getFragmentManager().findFragmentByTag("CustomAlertFragment");
        assertEquals("您还有尚未支付的费用\n完成缴费即可开始自主登记",
                ((TextView) dialog.getDialog().findViewById(R.id.tv_alert_message)).getText().toString());

        // Accepting the alert opens PaySelectActivity for the unpaid order's package.
        PayJobsTest.alert(checkIn, true);
        Activity pay = follow(checkIn);
        assertEquals(PaySelectActivity.class, pay.getClass());
        assertEquals("入职体检套餐", text(pay, R.id.tv_pay_2));

        // The same row view is tapped again; declining the alert this time leads to the codes
        // screen.
        row.findViewById(R.id.btn_check_in).performClick();
        settle();
        PayJobsTest.alert(checkIn, false);
        assertCodesShown(follow(checkIn));
    }
}
