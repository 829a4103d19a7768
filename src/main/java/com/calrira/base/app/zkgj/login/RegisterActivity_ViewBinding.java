/*
 * Connects RegisterActivity's annotated fields and its onClick(View) to the inflated layout. The
 * constructor finds each required view by id, casts and assigns it, and gives the five clickable
 * views a debounced listener that forwards to onClick. Those five views are also kept here, so
 * unbind can remove their listeners after clearing the activity's fields. unbind works once and
 * throws on a second call.
 */
package com.calrira.base.app.zkgj.login;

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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the null check in unbind relies on that.
   */
  private RegisterActivity target;

  private View btnLeftClickView;

  private View btnGetCodeClickView;

  private View btnSubClickView;

  private View fwxyClickView;

  private View flsmClickView;

  /**
   * Searches the whole window from its decor view, so setContentView must already have run.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a wrong widget type throws with the given
   * description in its message.
   */
  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtPassword2 = Utils.findRequiredViewAsType(source, R.id.et_password2, "field 'mEtPassword2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_get_code, "field 'mBtnCode'", Button.class);
    btnGetCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'mBtnSub' and method 'onClick'");
    target.mBtnSub = Utils.castView(view, R.id.btn_sub, "field 'mBtnSub'", Button.class);
    btnSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_fwxy and tv_flsm have no field in the activity, only a click handler, so the view is kept
    // solely in this object for unbind.
    view = Utils.findRequiredView(source, R.id.tv_fwxy, "method 'onClick'");
    fwxyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_flsm, "method 'onClick'");
    flsmClickView = view;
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
    // Clearing this.target first turns a repeated call into an IllegalStateException.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mEtPhone = null;
    target.mEtPassword = null;
    target.mEtPassword2 = null;
    target.mBtnCode = null;
    target.mEtCode = null;
    target.mBtnSub = null;

    // Listeners are removed after the fields are nulled, using the views held here. Each one
    // captured the activity, so leaving them in place would keep it reachable from the views.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    btnGetCodeClickView.setOnClickListener(null);
    btnGetCodeClickView = null;
    btnSubClickView.setOnClickListener(null);
    btnSubClickView = null;
    fwxyClickView.setOnClickListener(null);
    fwxyClickView = null;
    flsmClickView.setOnClickListener(null);
    flsmClickView = null;
  }
}
