/*
 * Connects JyReportActivity's annotated fields to views found by id, and sends taps on the back
 * button and the patient selector to its onClick, which tells them apart by view id. The
 * one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. unbind reverses all of this, and only once.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class JyReportActivity_ViewBinding implements Unbinder {
  private JyReportActivity target;

  /**
   * Kept only so unbind can remove the click listener set on this view. The next field serves the
   * same purpose.
   */
  private View view2131296561;

  private View view2131296522;

  @UiThread
  public JyReportActivity_ViewBinding(JyReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JyReportActivity_ViewBinding(final JyReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and castView throws if the view is not a
    // Button, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    view2131296561 = view;
    // The debouncing listener drops a repeated click until the first has been handled, so a quick
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.tvShowCeName = Utils.findRequiredViewAsType(source, R.id.tv_show_ce_name, "field 'tvShowCeName'", TextView.class);
    target.tvShowCeNam1e = Utils.findRequiredViewAsType(source, R.id.tv_show_ce_name_show, "field 'tvShowCeNam1e'", TextView.class);
    target.imgGoCe = Utils.findRequiredViewAsType(source, R.id.img_go_ce, "field 'imgGoCe'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_all_grounp, "field 'layoutAllGrounp' and method 'onClick'");
    target.layoutAllGrounp = Utils.castView(view, R.id.layout_all_grounp, "field 'layoutAllGrounp'", RelativeLayout.class);
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JyReportActivity target = this.target;
    // A second unbind is an error, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.tvShowCeName = null;
    target.tvShowCeNam1e = null;
    target.imgGoCe = null;
    target.layoutAllGrounp = null;
    target.webView = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
  }
}
