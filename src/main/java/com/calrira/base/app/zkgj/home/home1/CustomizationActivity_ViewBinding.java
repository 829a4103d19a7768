/*
 * Binds CustomizationActivity's title button, title text and info banner fields. It attaches a
 * debouncing click listener to six views, and all of them forward to the activity's single
 * onClick, which dispatches by view id. Each clickable view is kept in its own field so unbind can
 * detach its listener. unbind clears the fields and listeners and throws if called twice.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class CustomizationActivity_ViewBinding implements Unbinder {
  private CustomizationActivity target;

  private View viewLeftBtn;

  private View viewOne;

  private View viewTwo;

  private View viewThree;

  private View viewFour;

  private View viewBtnWsInfo;

  @UiThread
  public CustomizationActivity_ViewBinding(CustomizationActivity target) {
    // The search root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationActivity_ViewBinding(final CustomizationActivity target,
      View source) {
    this.target = target;

    View view;
    // The top-left button is both a bound field and a click target, so it is looked up once and
    // then cast to Button.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    viewLeftBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mRlComplateInfo = Utils.findRequiredViewAsType(source, R.id.rl_complate_info, "field 'mRlComplateInfo'", RelativeLayout.class);
    // The four option views and the info button are only click targets, not fields, so they are
    // found as plain views with no cast.
    view = Utils.findRequiredView(source, R.id.one, "method 'onClick'");
    viewOne = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been released, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.two, "method 'onClick'");
    viewTwo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.three, "method 'onClick'");
    viewThree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.four, "method 'onClick'");
    viewFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ws_info, "method 'onClick'");
    viewBtnWsInfo = view;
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
    CustomizationActivity target = this.target;
    // Second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mRlComplateInfo = null;

    // Each stored view has its listener removed before the reference is dropped, so no view keeps
    // calling into the destroyed activity.
    viewLeftBtn.setOnClickListener(null);
    viewLeftBtn = null;
    viewOne.setOnClickListener(null);
    viewOne = null;
    viewTwo.setOnClickListener(null);
    viewTwo = null;
    viewThree.setOnClickListener(null);
    viewThree = null;
    viewFour.setOnClickListener(null);
    viewFour = null;
    viewBtnWsInfo.setOnClickListener(null);
    viewBtnWsInfo = null;
  }
}
