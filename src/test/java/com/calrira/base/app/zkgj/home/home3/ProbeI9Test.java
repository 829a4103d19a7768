package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.widget.PopupWindow;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

public class ProbeI9Test extends JobRun {

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void profile() {
        MainActivity main = signIn();
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        System.out.println("CACHE " + text(settings, R.id.tv_right_01));
        tap(settings, R.id.layout_me_1);
        Activity edit = follow(settings);
        System.out.println("NAME " + text(edit, R.id.et_per_name) + " id " + text(edit, R.id.et_name_per_3)
                + " p " + text(edit, R.id.tv_p_44) + " c " + text(edit, R.id.tv_p_55) + " a " + text(edit, R.id.tv_p_66)
                + " b " + text(edit, R.id.tv_p_88) + " centre " + text(edit, R.id.tv_p_100));
        tap(edit, R.id.layout_per_4);
        PopupWindow p = popup();
        System.out.println("POP " + p + " " + (p != null && p.isShowing()));
        p.getContentView().findViewById(R.id.btn_confirm).performClick();
        System.out.println("P " + text(edit, R.id.tv_p_44) + "|" + text(edit, R.id.tv_p_55));
        tap(edit, R.id.layout_per_5);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        tap(edit, R.id.layout_per_6);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        tap(edit, R.id.layout_per_10);
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
        System.out.println("P " + text(edit, R.id.tv_p_44) + "|" + text(edit, R.id.tv_p_55) + "|" + text(edit, R.id.tv_p_66) + "|" + text(edit, R.id.tv_p_100));
        type(edit, R.id.et_per_name, "张伟明");
        type(edit, R.id.et_name_per_3, "370202198503150014");
        tap(edit, R.id.btn_sub);
        System.out.println("TOAST " + toast() + " fin " + edit.isFinishing());
        type(edit, R.id.et_name_per_3, "370202198503150013");
        tap(edit, R.id.btn_sub);
        System.out.println("TOAST " + toast() + " fin " + edit.isFinishing());
        System.out.println("USER " + MyApplication.sApp.getUserInfo().getName() + " " + backend.accounts.user("10001").name + " " + backend.accounts.user("10001").areaId);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        settle();
        System.out.println("MAIN " + text(main, R.id.tv_me_name));
    }
}
