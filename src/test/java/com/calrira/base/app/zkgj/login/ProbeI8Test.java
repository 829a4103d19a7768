package com.calrira.base.app.zkgj.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class ProbeI8Test extends JobRun {

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i)));
        }
        return sb.toString();
    }

    @Test
    public void signInAndRestart() {
        System.out.println("WRONG " + signInWith(TEL, "000000") + " toast=" + toast());
        MainActivity main = signIn();
        System.out.println("MAIN " + dump(main.getWindow().getDecorView()));
        Activity again = open(LoginActivity.class, (Bundle) null);
        System.out.println("AGAIN finishing=" + again.isFinishing() + " next=" + shadowOf(again).peekNextStartedActivity());
    }

    @Test
    public void register() {
        Activity login = open(LoginActivity.class, (Bundle) null);
        tap(login, R.id.tv_register);
        Activity reg = follow(login);
        System.out.println("REG " + dump(reg.getWindow().getDecorView()));
        type(reg, R.id.et_phone, "12345");
        tap(reg, R.id.btn_get_code);
        System.out.println("T1 " + toast());
        type(reg, R.id.et_phone, "13900000009");
        tap(reg, R.id.btn_get_code);
        System.out.println("code " + backend.accounts.sentCode("13900000009"));
        type(reg, R.id.et_password, "abc123");
        type(reg, R.id.et_password2, "abc123");
        type(reg, R.id.et_code, "999999");
        tap(reg, R.id.btn_sub);
        System.out.println("T2 " + toast());
        type(reg, R.id.et_code, backend.accounts.sentCode("13900000009"));
        tap(reg, R.id.btn_sub);
        Activity info = follow(reg);
        System.out.println("INFO " + dump(info.getWindow().getDecorView()));
        tap(reg, R.id.tv_fwxy);
        Activity web = follow(reg);
        System.out.println("WEB " + dump(web.getWindow().getDecorView()));
    }
}
