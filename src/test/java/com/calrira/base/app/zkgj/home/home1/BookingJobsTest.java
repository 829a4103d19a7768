package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BookingJobsTest extends JobRun {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static void pickRow(int position) {
        ListView list = (ListView) popup().getContentView().findViewById(R.id.list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void explore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(36.10);
        here.setLongitude(120.46);
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        MainActivity main = signIn();
        Activity booking = fromPersonalCentre(main, R.id.my_yy);
        System.out.println("NOTE " + text(booking, R.id.tv_note));
        ((android.widget.CheckBox) booking.findViewById(R.id.ck_agree)).setChecked(true);
        tap(booking, R.id.btn_book);
        Activity op = follow(booking);
        System.out.println("OP " + op.getClass());
        tap(op, R.id.ll_center);
        View first = popup().getContentView().findViewById(R.id.tv_firstcenter);
        System.out.println("FIRST " + ((android.widget.TextView) first).getText());
        popup().getContentView().findViewById(R.id.rl_firstcenter).performClick();
        System.out.println("CENTER " + text(op, R.id.tv_center));
        tap(op, R.id.ll_date);
        pickRow(0);
        System.out.println("DATE " + text(op, R.id.tv_date));
        type(op, R.id.et_phone, TEL);
        tap(op, R.id.btn_vcode);
        System.out.println("TOAST " + toast());
        type(op, R.id.et_vcode, backend.accounts.sentCode(TEL));
        tap(op, R.id.btn_submit);
        System.out.println("TOAST " + toast() + " finishing " + op.isFinishing());
        Activity again = follow(op);
        System.out.println("DATE2 " + text(again, R.id.tv_date) + " " + text(again, R.id.tv_number) + " " + text(again, R.id.tv_state) + " " + text(again, R.id.tv_note));
    }
}
