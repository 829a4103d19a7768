package com.calrira.base.app.zkgj.home.home3;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.PayJobsTest;

import org.junit.Test;

public class OrderJobsTest extends JobRun {

    static String dump(View v) {
        if (v instanceof android.widget.TextView) return "[" + ((android.widget.TextView) v).getText() + "]";
        StringBuilder sb = new StringBuilder();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) sb.append(dump(g.getChildAt(i)));
        }
        return sb.toString();
    }

    static View row(Activity a, int list, int i) {
        ListView l = (ListView) a.findViewById(list);
        return l.getAdapter().getView(i, null, l);
    }

    @Test
    public void explore() {
        MainActivity main = signIn();
        Activity pay = PayJobsTest.buy("M02", "入职体检套餐", "198");
        pay.finish();
        Activity orders = fromPersonalCentre(main, R.id.my_order);
        ListView l = (ListView) orders.findViewById(R.id.list_view);
        System.out.println("ORDERS " + l.getAdapter().getCount());
        View r = row(orders, R.id.list_view, 1);
        System.out.println(dump(r));
        r.findViewById(R.id.tv_dd_content).performClick();
        Activity change = follow(orders);
        System.out.println("CHANGE " + text(change, R.id.tv_show_price) + " " + text(change, R.id.layout_topbar_textview_title));
        ExpandableListView e = (ExpandableListView) change.findViewById(R.id.expand_listview);
        for (int g = 0; g < e.getExpandableListAdapter().getGroupCount(); g++) {
            e.expandGroup(g);
            for (int c = 0; c < e.getExpandableListAdapter().getChildrenCount(g); c++)
                System.out.println(" " + g + "/" + c + dump(e.getExpandableListAdapter().getChildView(g, c, false, null, e)));
        }
        child(e, 2, 4); // 3005
        System.out.println("CHANGE " + text(change, R.id.tv_show_price));
        tap(change, R.id.btn_bug);
        Activity correct = follow(change);
        System.out.println("CORRECT " + correct.getClass());
        ExpandableListView x = (ExpandableListView) correct.findViewById(R.id.list_viewzx);
        child(x, 0, 0);
        System.out.println("TOAST " + toast());
        tap(correct, R.id.btn_commit_xz);
        Activity zz = follow(correct);
        System.out.println("ZZ " + text(zz, R.id.tv_show_alls));
        tap(zz, R.id.layout_bottom_2);
        PayJobsTest.alert(zz, true);
        Activity pay2 = follow(zz);
        System.out.println("PAY " + text(pay2, R.id.tv_pay_6) + " " + text(pay2, R.id.tv_pay_2));
        tap(pay2, R.id.ll_cash);
        tap(pay2, R.id.btn_confirm);
        PayJobsTest.alert(pay2, false);
        orders = fromPersonalCentre(main, R.id.my_order);
        System.out.println(dump(row(orders, R.id.list_view, 1)));
        row(orders, R.id.list_view, 1).findViewById(R.id.layout_hor);
        com.daimajia.swipe.SwipeLayout s = (com.daimajia.swipe.SwipeLayout) row(orders, R.id.list_view, 1).findViewById(R.id.layout_hor);
        s.getSurfaceView().performClick();
        Activity detail = follow(orders);
        System.out.println("DETAIL " + dump(detail.getWindow().getDecorView()));
        System.out.println("DETAIL rows " + dump(row(detail, R.id.list_scroll_detail, 0)) + ((ListView) detail.findViewById(R.id.list_scroll_detail)).getAdapter().getCount());
    }

    static void child(ExpandableListView e, int g, int c) {
        e.expandGroup(g);
        int flat = e.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
        e.performItemClick(null, flat, 0);
        settle();
    }
}
