/*
 * Finds the views of a BookingOperationActivity layout by resource id, stores them in the
 * activity's fields, and sends clicks on five of them to the activity's single onClick(View). The
 * one-argument constructor only picks the window's decor view as the search root and hands off to
 * the two-argument constructor, which does all the work. Each clickable view is also kept here so
 * that unbind() can detach its listener. unbind() may run once: it clears the target, nulls every
 * field it filled on the activity and removes the listeners, and a second call throws
 * IllegalStateException.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class BookingOperationActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private BookingOperationActivity target;

  /**
   * Left top-bar button, kept so unbind() can remove its listener. The other View fields below do
   * the same for the date row, the center row, the code button and the submit button.
   */
  private View view2131296561;

  private View view2131296630;

  private View view2131296624;

  private View view2131296332;

  private View view2131296328;

  @UiThread
  public BookingOperationActivity_ViewBinding(BookingOperationActivity target) {
    // The decor view is searched, so the activity's content view must already be set, or every
    // required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingOperationActivity_ViewBinding(final BookingOperationActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the error message when the id is missing. Lookup and cast
    // are separate so one view can be both stored in a field and given a listener.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    // ButterKnife's debouncing listener drops clicks that come in quick succession, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'mLlCenter' and method 'onClick'");
    target.mLlCenter = Utils.castView(view, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    view2131296624 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtVcoed = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcoed'", EditText.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_vcode, "field 'mBtnCode'", Button.class);
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The submit button gets a listener but no activity field, so the activity can only reach it
    // through the View passed to onClick.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingOperationActivity target = this.target;
    // A repeated unbind() throws instead of silently returning, so a double release shows up as an
    // error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that touches these fields sees null. Code that runs after
    // unbind must not use them.
    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mLlDate = null;
    target.mLlCenter = null;
    target.mEtPhone = null;
    target.mEtVcoed = null;
    target.mTvDate = null;
    target.mTvCenter = null;
    target.mBtnCode = null;

    // Each anonymous listener captures the final target. Removing the listeners lets the views
    // stop referring to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296624.setOnClickListener(null);
    view2131296624 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
