/*
 * Binds ChangePasswordActivity's back button, title and three password inputs from a root view,
 * and routes clicks on the back and submit buttons to its onClick(View) through debouncing
 * listeners. unbind() undoes this exactly once: it nulls the five activity fields and removes both
 * listeners.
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

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View btnLeftView;
  private View btnSubmitView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // The decor view covers the whole window, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mEtOldPass = Utils.findRequiredViewAsType(source, R.id.et_cp_old_pass, "field 'mEtOldPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.et_cp_new_pass, "field 'mEtNewPass'", EditText.class);
    target.mEtComPass = Utils.findRequiredViewAsType(source, R.id.et_cp_comffit_pass, "field 'mEtComPass'", EditText.class);
    // The submit button has no activity field; the reference saved next is what unbind() uses to
    // detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_changep_sub, "method 'onClick'");
    btnSubmitView = view;
    // Repeat taps that arrive before the debouncing listener re-enables are ignored; taps that get
    // through all go to the shared onClick.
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
    ChangePasswordActivity target = this.target;
    // Throws on a repeat call, since the listener views below are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mEtOldPass = null;
    target.mEtNewPass = null;
    target.mEtComPass = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
