/*
 * Connects ChangePhoneActivity's seven view fields to views found under a root view and sends
 * clicks on the back, get-code and submit buttons to its onClick(View); unbind undoes all of it.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

/**
 * Keeps the activity and the three clickable views so that unbind can later clear the fields and
 * detach the listeners.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View view2131296327;

  private View view2131296310;

  private View view2131296561;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the window's decor view, so the content view must already be set;
    // ChangePhoneActivity calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, so a layout without any
    // bound view fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    view2131296561 = view;
    // Each listener passes the clicked view to target.onClick, whose switch on getId picks the
    // branch. DebouncingOnClickListener ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnCode'", Button.class);
    view2131296310 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mBtnSub' and method 'onClick'");
    target.mBtnSub = Utils.castView(view, R.id.btn_sub, "field 'mBtnSub'", Button.class);
    view2131296327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDown = Utils.findRequiredViewAsType(source, R.id.tv_show_down, "field 'mTvDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // A second unbind call throws. target is cleared before anything else, so the binding keeps no
    // activity reference afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mEtPhone = null;
    target.mBtnCode = null;
    target.mEtCode = null;
    target.mBtnSub = null;
    target.mTvDown = null;

    // Detaching the listeners releases the anonymous classes that capture target, so these views
    // no longer keep the activity reachable.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296310.setOnClickListener(null);
    view2131296310 = null;
    view2131296327.setOnClickListener(null);
    view2131296327 = null;
  }
}
