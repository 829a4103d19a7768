package com.calrira.base.app.zkgj.home.home1;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.R;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class ProbeI15Test extends JobRun {
    @Test
    public void probe() {
        MainActivity main = signIn();
        Activity jy = fromPersonalCentre(main, R.id.home_me_jy);
        System.out.println("JY " + jy.getClass() + " name=" + text(jy, R.id.tv_show_ce_name_show)
                + " url=" + shadowOf((WebView) jy.findViewById(R.id.web_view)).getLastLoadedUrl() + " toast=" + toast());
        tap(jy, R.id.layout_all_grounp);
        System.out.println("popup " + org.robolectric.shadows.ShadowPopupWindow.class);

        tap(main, R.id.rb_home0);
        tap(main, R.id.ll_archive);
        Activity arch = follow(main);
        ListView list = (ListView) arch.findViewById(R.id.list);
        System.out.println("ARCH count=" + list.getAdapter().getCount());
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View c = list.getChildAt(i);
            if (c instanceof android.view.ViewGroup) {
                TextView t = c.findViewById(R.id.tv_archive_code);
                if (t != null) System.out.println(" row " + t.getText());
            }
        }
        shadowOf(list).performItemClick(1);
        Activity pdf = follow(arch);
        System.out.println("PDF " + pdf.getClass() + " url=" + shadowOf((WebView) pdf.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(pdf, R.id.layout_topbar_txt_right);
        Activity inq = follow(pdf);
        System.out.println("INQ " + inq.getClass() + " toast=" + toast());

        tap(main, R.id.rb_home3);
        tap(main, R.id.ll_family);
        Activity fam = follow(main);
        ListView fl = (ListView) fam.findViewById(R.id.list);
        System.out.println("FAM count=" + fl.getAdapter().getCount());
        tap(fam, R.id.layout_topbar_btn_right);
        Activity add = follow(fam);
        type(add, R.id.et_name, "张小明");
        type(add, R.id.et_phone, "13900000002");
        type(add, R.id.et_idcard, "370202201006200037");
        tap(add, R.id.btn_get_code);
        System.out.println("code=" + backend.accounts.sentCode("13900000002") + " toast=" + toast());
        type(add, R.id.et_vcode, "999999");
        tap(add, R.id.btn_confirm);
        System.out.println("wrong toast=" + toast());
        type(add, R.id.et_vcode, backend.accounts.sentCode("13900000002"));
        tap(add, R.id.btn_confirm);
        System.out.println("right toast=" + toast() + " finishing=" + add.isFinishing());
    }
}
