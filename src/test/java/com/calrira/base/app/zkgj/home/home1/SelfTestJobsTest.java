package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

public class SelfTestJobsTest extends JobRun {

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i)));
        }
        return sb.toString();
    }

    static void rows(Activity a, int id) {
        ListView l = (ListView) a.findViewById(id);
        System.out.println(a.getClass().getSimpleName() + " count=" + l.getAdapter().getCount() + " children=" + l.getChildCount());
        for (int i = 0; i < l.getChildCount(); i++) System.out.println("  " + dump(l.getChildAt(i)));
    }

    static Activity row(Activity a, int id, int pos) {
        ListView l = (ListView) a.findViewById(id);
        l.performItemClick(l.getChildAt(pos), pos, l.getAdapter().getItemId(pos));
        settle();
        return follow(a);
    }

    @Test
    public void explore() {
        MainActivity main = signIn();
        tap(main, R.id.tv_self_test);
        Activity list = follow(main);
        rows(list, R.id.list);
        Activity ob = row(list, R.id.list, 0);
        tap(ob, R.id.btn_calculate);
        System.out.println("TOAST " + toast());
        type(ob, R.id.et_tall, "170");
        type(ob, R.id.et_weight, "80");
        tap(ob, R.id.btn_calculate);
        System.out.println("TOAST " + toast());
        tap(ob, R.id.btn_confirm);
        Activity tc = follow(ob);
        System.out.println("TC " + dump(tc.getWindow().getDecorView()));
        tap(tc, R.id.btn_confirm);
        Activity order = follow(tc);
        System.out.println("ORDER " + order.getClass() + dump(order.getWindow().getDecorView()));

        Activity cb = row(list, R.id.list, 1);
        rows(cb, R.id.list);
        tap(cb, R.id.btn_confirm);
        System.out.println("TOAST " + toast());
        ListView l = (ListView) cb.findViewById(R.id.list);
        l.getChildAt(1).findViewById(R.id.ll_item).performClick();
        tap(cb, R.id.btn_confirm);
        tc = follow(cb);
        System.out.println("TC " + dump(tc.getWindow().getDecorView()));

        Activity rb = row(list, R.id.list, 2);
        rows(rb, R.id.list);
        tap(rb, R.id.btn_confirm);
        tc = follow(rb);
        System.out.println("TC " + dump(tc.getWindow().getDecorView()));

        Activity wv = row(list, R.id.list, 3);
        tap(wv, R.id.btn_confirm);
        tc = follow(wv);
        System.out.println("TC " + dump(tc.getWindow().getDecorView()));
        tap(tc, R.id.btn_confirm);
        order = follow(tc);
        System.out.println("ORDER " + order.getClass() + dump(order.getWindow().getDecorView()));

        MyApplication.sApp.getUserInfo().setCid("");
        tap(main, R.id.tv_self_test);
        Activity city = follow(main);
        rows(city, R.id.list);
        Activity st = row(city, R.id.list, 1);
        System.out.println("ST " + st.getClass() + " " + st.getIntent().getExtras());
    }
}
