package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

public class QuestionnaireJobsTest extends JobRun {

    static String dump(View v) {
        if (v instanceof TextView) return "[" + ((TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i)));
        }
        return sb.toString();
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
        tap(main, R.id.ll_customization);
        Activity cust = follow(main);
        tap(cust, R.id.four);
        Activity city = follow(cust);
        Activity q = row(city, R.id.list, 0);
        ViewPager vp = (ViewPager) q.findViewById(R.id.vp);
        System.out.println("Q pages=" + vp.getAdapter().getCount() + " cur=" + vp.getCurrentItem());
        for (int k = 0; k < 5; k++) {
            View page = ((android.support.v4.app.FragmentActivity) q).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp + ":" + vp.getCurrentItem()).getView();
            System.out.println("PAGE " + vp.getCurrentItem() + dump(page));
            if (k == 0) { page.findViewById(R.id.btn_next).performClick(); settle(); System.out.println("TOAST " + toast()); }
            ListView l = (ListView) page.findViewById(R.id.lv_options);
            l.performItemClick(l.getChildAt(1), 1, 1);
            page.findViewById(R.id.btn_next).performClick();
            settle();
        }
        System.out.println("answers " + new com.google.gson.Gson().toJson(((QuesTionActivity) q).answerList));
        Activity d = follow(q);
        System.out.println("D " + d.getClass() + dump(d.getWindow().getDecorView()));
        Bundle b = new Bundle();
        b.putString("fzxId", "1");
        b.putString("fzxName", "市南体检中心");
        b.putString("tel", "0532");
        Activity ql = open(QuestionListActivity.class, b);
        RecyclerView rv = (RecyclerView) ql.findViewById(R.id.recyclerview);
        System.out.println("QL n=" + rv.getAdapter().getItemCount() + " children=" + rv.getChildCount());
        for (int c = 0; c < rv.getChildCount(); c++) System.out.println(" row " + dump(rv.getChildAt(c)));
        tap(ql, R.id.btn_submit);
        System.out.println("TOAST " + toast());
    }
}
