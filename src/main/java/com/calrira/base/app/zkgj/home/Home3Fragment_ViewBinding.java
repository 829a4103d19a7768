/*
 * Connects Home3Fragment's profile page to its views. The constructor stores four views in
 * fragment fields and gives thirteen views a click listener that forwards to the fragment's single
 * onClick(View), so that method tells the clicks apart by view id. Each clicked view is also kept
 * in a field here, so unbind can detach its listener and drop every reference once the fragment's
 * view is gone.
 */
package com.calrira.base.app.zkgj.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class Home3Fragment_ViewBinding implements Unbinder {
  private Home3Fragment target;

  /**
   * Kept only so unbind can remove this view's listener; each field below serves the same purpose
   * for its own view.
   */
  private View imgLeftHeadView;

  private View myOrderView;

  private View tjView;

  private View myYyView;

  private View layoutCouponView;

  private View layoutSettingView;

  private View layoutMessageView;

  private View layoutCheckInView;

  private View llFamilyView;

  private View llMessageView;

  private View layoutPjView;

  private View myPointView;

  private View homeMeJyView;

  @UiThread
  public Home3Fragment_ViewBinding(final Home3Fragment target, View source) {
    this.target = target;

    // Reused for each lookup, so the field that remembers a view must be assigned before the
    // variable moves on to the next one.
    View view;
    // Found once and used twice: cast into mImgHead and given a click listener, which is why the
    // description names both.
    view = Utils.findRequiredView(source, R.id.img_left_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_left_head, "field 'mImgHead'", ImageView.class);
    imgLeftHeadView = view;
    // The debouncing listener ignores further clicks until the main thread has posted a reset
    // after the first one, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can read its id.
        target.onClick(p0);
      }
    });
    // These three views have no listener, so they need no saved view field.
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'mTvPhone'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvName'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.me_scroll, "field 'mScrollView'", ScrollView.class);
    // Only the click is bound here; the fragment holds no field for this view.
    view = Utils.findRequiredView(source, R.id.my_order, "method 'onClick'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tj, "method 'onClick'");
    tjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_yy, "method 'onClick'");
    myYyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coupon, "method 'onClick'");
    layoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_setting, "method 'onClick'");
    layoutSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_Message and ll_message are separate ids, each with its own listener, and both reach
    // the same onClick.
    view = Utils.findRequiredView(source, R.id.layout_Message, "method 'onClick'");
    layoutMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_in, "method 'onClick'");
    layoutCheckInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_family, "method 'onClick'");
    llFamilyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onClick'");
    llMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pj, "method 'onClick'");
    layoutPjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_point, "method 'onClick'");
    myPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_me_jy, "method 'onClick'");
    homeMeJyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Runs once per binding; afterwards the fragment's bound fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    Home3Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null first, so a repeated call hits the check above and throws.
    this.target = null;

    // Clearing the fragment's fields stops it from holding views after its view is gone.
    target.mImgHead = null;
    target.mTvPhone = null;
    target.mTvName = null;
    target.mScrollView = null;

    // Each listener captures target, so removing it lets the fragment be freed even while the view
    // lives on.
    imgLeftHeadView.setOnClickListener(null);
    imgLeftHeadView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
    tjView.setOnClickListener(null);
    tjView = null;
    myYyView.setOnClickListener(null);
    myYyView = null;
    layoutCouponView.setOnClickListener(null);
    layoutCouponView = null;
    layoutSettingView.setOnClickListener(null);
    layoutSettingView = null;
    layoutMessageView.setOnClickListener(null);
    layoutMessageView = null;
    layoutCheckInView.setOnClickListener(null);
    layoutCheckInView = null;
    llFamilyView.setOnClickListener(null);
    llFamilyView = null;
    llMessageView.setOnClickListener(null);
    llMessageView = null;
    layoutPjView.setOnClickListener(null);
    layoutPjView = null;
    myPointView.setOnClickListener(null);
    myPointView = null;
    // This is the last of the thirteen; a clickable view added to the constructor needs its own
    // release step here too.
    homeMeJyView.setOnClickListener(null);
    homeMeJyView = null;
  }
}
