/*
 * Binds BookingNewActivity's annotated fields to views found by id under a source view. Clicks on
 * four views (the back button, date row, code button and submit button) are forwarded to the
 * activity's onClick. The constructor does all lookups and listener setup in one pass. unbind
 * reverses that work: it nulls the activity's fields, detaches the listeners and drops its own
 * references.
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

public class BookingNewActivity_ViewBinding implements Unbinder {
  private BookingNewActivity target;

  /**
   * These four fields keep the clickable views so that unbind can still detach their listeners
   * after the activity's fields are cleared.
   */
  private View view2131296561;

  private View view2131296630;

  private View view2131296332;

  private View view2131296328;

  @UiThread
  public BookingNewActivity_ViewBinding(BookingNewActivity target) {
    // Uses the activity window's decor view as the search root, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingNewActivity_ViewBinding(final BookingNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is not found; castView then checks
    // the view against the field's declared class.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, then passes the view to onClick,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_date, "field 'mLlDate' and method 'onClick'");
    target.mLlDate = Utils.castView(view, R.id.ll_date, "field 'mLlDate'", LinearLayout.class);
    view2131296630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mEtPhone'", EditText.class);
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    target.mEtVcoed = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'mEtVcoed'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_vcode, "method 'onClick'");
    view2131296332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingNewActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mLlDate = null;
    target.mTvDate = null;
    target.mEtPhone = null;
    target.mTvCenter = null;
    target.mEtVcoed = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296630.setOnClickListener(null);
    view2131296630 = null;
    view2131296332.setOnClickListener(null);
    view2131296332 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
  }
}
