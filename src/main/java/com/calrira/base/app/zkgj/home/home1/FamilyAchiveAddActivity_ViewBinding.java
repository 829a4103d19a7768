/*
 * Wires FamilyAchiveAddActivity's views into its fields with ButterKnife. It looks up the top-bar
 * back button, the title, the phone, name, ID-card and verification-code inputs, and the get-code
 * button. Clicks on the back, get-code and confirm buttons go to the activity's onClick through a
 * debouncing listener. The one-argument constructor uses the window's decor view as the lookup
 * root. unbind undoes all of this and may run only once.
 */
package com.calrira.base.app.zkgj.home.home1;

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

public class FamilyAchiveAddActivity_ViewBinding implements Unbinder {
  private FamilyAchiveAddActivity target;

  /**
   * The back button, kept so unbind can remove its click listener.
   */
  private View mbtnleftView;

  private View btnGetCodeView;

  /**
   * The confirm button has no field on the activity, so this reference is the only way unbind can
   * reach it to clear its listener.
   */
  private View btnConfirmView;

  @UiThread
  public FamilyAchiveAddActivity_ViewBinding(FamilyAchiveAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyAchiveAddActivity_ViewBinding(final FamilyAchiveAddActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    mbtnleftView = view;
    // ButterKnife's debouncing listener ignores further clicks on any bound view until a re-enable
    // it posts to the main thread has run, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etVcode = Utils.findRequiredViewAsType(source, R.id.et_vcode, "field 'etVcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only the click handler is bound for confirm; no activity field is assigned.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    FamilyAchiveAddActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.etPhone = null;
    target.etName = null;
    target.etIdcard = null;
    target.etVcode = null;
    target.btnGetCode = null;

    // Detaching the listeners drops the anonymous classes, which hold the activity through the
    // captured target.
    mbtnleftView.setOnClickListener(null);
    mbtnleftView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
