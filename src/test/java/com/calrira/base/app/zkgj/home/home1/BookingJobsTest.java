/*
 * Books an exam in two ways: from the start page, after agreeing to the terms, at the centre the
 * user's location puts nearest, and from a paid order whose centre is fixed. standAt grants the
 * location permission and plants a last known GPS fix before the screens open, and
 * bookingOperation takes the start page through its terms check to the booking screen. popup reads
 * views from the latest popup window, which is how the centre and date lists are picked. Codes are
 * read back from the backend with sentCode, and the tests check which wrong input is refused first
 * and what the booking detail screen shows afterwards.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking an exam: from the start page with a centre near the user, and from a paid order. */
public class BookingJobsTest extends JobRun {

    /** Buys package M01 at centre 1 through its detail screen and pays on site. */
    public static void buyBasicPackage() {
        Activity paying = PayJobsTest.buy("M01", "基础体检套餐", "99");
        // Chooses payment on site and confirms, which leaves a paid order waiting to be booked.
        tap(paying, R.id.ll_cash);
        tap(paying, R.id.btn_confirm);
    }

    private static View popup(int id) {
        // Views come from the popup opened most recently; when no popup has opened,
        // getLatestPopupWindow gives nothing and the call fails.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    private static void pickDate(Activity booking) {
        tap(booking, R.id.ll_date);
        ListView list = (ListView) popup(R.id.list);
        // The first date's row view is built through the adapter so the click has a view to pass.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    private static void standAt(double lat, double lon) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lon);
        here.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The location is planted as the GPS provider's last known fix, with the current time.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** From the start page, after agreeing to the terms: the screen that picks a centre. */
    private Activity bookingOperation() {
        MainActivity main = signIn();
        Activity start = fromPersonalCentre(main, R.id.my_yy);
        assertTrue(text(start, R.id.tv_note).startsWith("1. 预约成功后请按预约日期"));
        // The first tap, before agreeing, must be refused with a toast.
        tap(start, R.id.btn_book);
        assertEquals("请先同意条款", toast());
        ((CheckBox) start.findViewById(R.id.ck_agree)).setChecked(true);
        tap(start, R.id.btn_book);
        // The start page finishes as it opens the booking screen.
        assertTrue(start.isFinishing());
        return follow(start);
    }

    @Test
    public void theNearestCentreIsBookedAndTheBookingShows() {
        standAt(36.100, 120.460);
        Activity booking = bookingOperation();
        tap(booking, R.id.ll_center);
        // The first centre in the popup is the nearest one, with its distance in metres.
        assertEquals("崂山", ((TextView) popup(R.id.tv_firstcenter)).getText().toString());
        assertEquals("752m", ((TextView) popup(R.id.tv_distance)).getText().toString());
        popup(R.id.rl_firstcenter).performClick();
        assertEquals("崂山", text(booking, R.id.tv_center));
        pickDate(booking);
        String date = text(booking, R.id.tv_date);
        // A seven-digit number is refused before any request, and the button stays enabled since
        // no countdown starts.
        type(booking, R.id.et_phone, "1380000");
        tap(booking, R.id.btn_vcode);
        assertEquals("请输入正确的手机号", toast());
        assertTrue(booking.findViewById(R.id.btn_vcode).isEnabled());
        type(booking, R.id.et_phone, TEL);
        tap(booking, R.id.btn_vcode);
        assertEquals("验证码已发送", toast());
        // sentCode reads the code the backend made for this number.
        type(booking, R.id.et_vcode, backend.accounts.sentCode(TEL));
        tap(booking, R.id.btn_submit);
        assertTrue(booking.isFinishing());

        Activity info = follow(booking);
        assertEquals("预约详情", text(info, R.id.layout_topbar_textview_title));
        assertEquals(date, text(info, R.id.tv_date));
        assertEquals("07:30-08:30", text(info, R.id.tv_time));
        // Number 001 is the first place handed out for this date and time.
        assertEquals("001", text(info, R.id.tv_number));
        assertEquals(TEL, text(info, R.id.tv_phone));
        assertTrue(text(info, R.id.tv_note).contains("崂山"));
    }

    @Test
    public void aPaidOrderIsBookedAtItsCentreAfterTheAuthCode() {
        MainActivity main = signIn();
        buyBasicPackage();
        Activity info = fromPersonalCentre(main, R.id.my_yy);
        // A paid order starts out not booked.
        assertEquals("未预约", text(info, R.id.tv_state));
        tap(info, R.id.btn_book);
        Activity booking = follow(info);
        // The order fixes the centre, and the phone starts as the user's number.
        assertEquals("市南", text(booking, R.id.tv_center));
        assertEquals(TEL, text(booking, R.id.tv_phone));
        // another contact number gets the code and the booking
        type(booking, R.id.tv_phone, "13900000001");

        // With no code typed, the code is refused before the date is checked.
        tap(booking, R.id.btn_submit);
        assertEquals("验证码错误", toast());
        tap(booking, R.id.btn_vcode);
        String code = backend.accounts.sentCode("13900000001");
        type(booking, R.id.et_vcode, code);
        tap(booking, R.id.btn_submit);
        assertEquals("请选择预约日期", toast());
        // A code is present but wrong, and with the date now picked it is refused.
        type(booking, R.id.et_vcode, "000000".equals(code) ? "111111" : "000000");
        pickDate(booking);
        tap(booking, R.id.btn_submit);
        assertEquals("验证码错误", toast());
        assertFalse(booking.isFinishing());

        type(booking, R.id.et_vcode, code);
        tap(booking, R.id.btn_submit);
        assertTrue(booking.isFinishing());
        // Opening the booking entry again shows the order as booked, with its date, the other
        // number and the centre.
        Activity again = fromPersonalCentre(main, R.id.my_yy);
        assertEquals(text(booking, R.id.tv_date), text(again, R.id.tv_date));
        assertEquals("预约成功", text(again, R.id.tv_state));
        assertEquals("13900000001", text(again, R.id.tv_phone));
        assertTrue(text(again, R.id.tv_note).contains("市南"));
    }
}
