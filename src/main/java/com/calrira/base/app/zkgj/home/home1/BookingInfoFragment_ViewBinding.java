/*
 * Connects BookingInfoFragment's annotated fields to views in the inflated fragment layout and
 * routes two buttons to its onClick. The constructor looks up each view by id under source and
 * throws if one is missing. It also records the two clickable views so that unbind can detach
 * their listeners. unbind clears target first, so the fields are nulled once and a second call
 * throws. There is no decor-view constructor, because a fragment has no window; the caller passes
 * the inflated view, as ButterKnife.bind(this, view) does in onCreateView.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class BookingInfoFragment_ViewBinding implements Unbinder {
  private BookingInfoFragment target;

  /**
   * Left top-bar button, kept so that unbind can remove its listener.
   */
  private View view2131296561;

  /**
   * Inquiry button; it has no field in the fragment, only a click binding.
   */
  private View view2131296312;

  @UiThread
  public BookingInfoFragment_ViewBinding(final BookingInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    // Debouncing drops rapid repeat clicks. Both buttons call target.onClick, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
    target.mIvTick = Utils.findRequiredViewAsType(source, R.id.iv_tick, "field 'mIvTick'", ImageView.class);
    target.mBtnBook = Utils.findRequiredViewAsType(source, R.id.btn_book, "field 'mBtnBook'", Button.class);
    target.mTvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'mTvNote'", TextView.class);
    target.mLlNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'mLlNote'", LinearLayout.class);
    // btn_inquiry is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_inquiry, "method 'onClick'");
    view2131296312 = view;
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
    BookingInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mTvDate = null;
    target.mTvTime = null;
    target.mTvNumber = null;
    target.mTvPhone = null;
    target.mTvState = null;
    target.mIvTick = null;
    target.mBtnBook = null;
    target.mTvNote = null;
    target.mLlNote = null;

    // Removing the listeners ends the views' references to the fragment through the click
    // handlers.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296312.setOnClickListener(null);
    view2131296312 = null;
  }
}
