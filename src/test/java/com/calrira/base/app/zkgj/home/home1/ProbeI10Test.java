package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ProbeI10Test extends JobRun {

    static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) System.out.println(indent + v.getClass().getSimpleName() + " " + ((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ");
    }

    static void rows(ListView l) {
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View r = l.getAdapter().getView(i, null, l);
            System.out.println("ROW " + i);
            dump(r, "  ");
        }
    }

    @Test
    public void team() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(36.07); loc.setLongitude(120.38); loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity cust = follow(main);
        tap(cust, R.id.two);
        Activity team = follow(cust);
        for (String code : new String[]{"GS9999", "GS1001", "GS2002", "GS3003"}) {
        type(team, R.id.et_tjCode, code);
        type(team, R.id.et_phonenumber, TEL);
        tap(team, R.id.btn_vcode);
        String sms = toast();
        System.out.println(code + " getTjm toast " + sms);
        type(team, R.id.et_code, "000000");
        tap(team, R.id.btn_validate);
        System.out.println("wrong code toast " + toast());
        type(team, R.id.et_code, sms);
        tap(team, R.id.btn_validate);
        System.out.println("right code toast " + toast());
        tap(team, R.id.ll_center);
        android.widget.PopupWindow pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (pw == null) continue;
        dump(pw.getContentView(), "P ");
        pw.getContentView().findViewById(R.id.rl_firstcenter).performClick();
        System.out.println("center " + text(team, R.id.tv_center));
        dump(team.getWindow().getDecorView(), "T ");
        if (team.findViewById(R.id.btn_submit).getVisibility() == View.VISIBLE) {
            tap(team, R.id.btn_submit);
        } else {
            ListView gl = (ListView) team.findViewById(R.id.list_view);
            gl.performItemClick(null, 0, 0);
            pw = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            dump(pw.getContentView(), "Q ");
            ((ListView) pw.getContentView().findViewById(R.id.list)).performItemClick(null, 1, 0);
            settle();
        }
        Activity next = follow(team);
        System.out.println("== next " + next.getClass().getSimpleName());
        dump(next.getWindow().getDecorView(), "N ");
        if (next instanceof TaocanDetailActivity) {
            tap(next, R.id.btn_buy);
            Activity b = follow(next);
            System.out.println("== booking " + b.getClass().getSimpleName());
            dump(b.getWindow().getDecorView(), "B ");
        }
        }
    }

    @Test
    public void probe() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(36.07); loc.setLongitude(120.38); loc.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, loc);
        MainActivity main = signIn();
        tap(main, R.id.ll_customization);
        Activity cust = follow(main);
        tap(cust, R.id.one);
        Activity list = follow(cust);
        System.out.println("== list");
        dump(list.getWindow().getDecorView(), "");
        ListView lv = (ListView) list.findViewById(R.id.list);
        rows(lv);
        lv.performItemClick(null, 1, 0);
        settle();
        Activity detail = follow(list);
        System.out.println("== detail");
        dump(detail.getWindow().getDecorView(), "");
        tap(detail, R.id.btn_buy);
        System.out.println("toast " + toast());
        android.app.DialogFragment f = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("CustomAlertFragment");
        dump(f.getDialog().getWindow().getDecorView(), "D ");
        f.getDialog().findViewById(R.id.btn_alert_right).performClick();
        settle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dump(d.getWindow().getDecorView(), "X ");
        d.findViewById(R.id.xxyy_btn_cancel).performClick();
        settle();
        Activity pay = follow(detail);
        System.out.println("== pay " + pay.getIntent().getExtras());
        dump(pay.getWindow().getDecorView(), "");
        // city
        tap(list, R.id.layout_topbar_txt_right);
        android.content.Intent req = shadowOf(list).getNextStartedActivityForResult().intent;
        Activity city = open(com.calrira.base.app.zkgj.home.home3.SelectCityActivity.class, req);
        System.out.println("== city");
        dump(city.getWindow().getDecorView(), "");
        ListView cl = (ListView) city.findViewById(R.id.list);
        cl.performItemClick(null, 2, 0);
        System.out.println("city finishing " + city.isFinishing());
        shadowOf(list).receiveResult(req, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        settle();
        System.out.println("right " + text(list, R.id.layout_topbar_txt_right));
        rows(lv);
    }
}
