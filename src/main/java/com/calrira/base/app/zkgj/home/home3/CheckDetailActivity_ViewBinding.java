/*
 * Connects CheckDetailActivity's five view fields to views found under a root view and sends
 * back-button clicks to its onClick(View); unbind clears them again.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class CheckDetailActivity_ViewBinding implements Unbinder {
  private CheckDetailActivity target;

  private View view2131296561;

  @UiThread
  public CheckDetailActivity_ViewBinding(CheckDetailActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // in CheckDetailActivity.onCreate before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckDetailActivity_ViewBinding(final CheckDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id. The four findRequiredViewAsType calls below
    // do the same and also check each view's type.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mIagCode = Utils.findRequiredViewAsType(source, R.id.img_one_code, "field 'mIagCode'", ImageView.class);
    target.mIagTCode = Utils.findRequiredViewAsType(source, R.id.img_two_code, "field 'mIagTCode'", ImageView.class);
    target.mTvNp = Utils.findRequiredViewAsType(source, R.id.tv_show_per_no, "field 'mTvNp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckDetailActivity target = this.target;
    // Calling unbind twice throws. The activity reference is dropped first, then each field, then
    // the back button's listener, which captures the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mIagCode = null;
    target.mIagTCode = null;
    target.mTvNp = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
