/*
 * Wires BindCardActivity's views. It fills the four annotated fields from the given root and sends
 * clicks on the back button and the bind button to onClick. It keeps both clicked views so that
 * unbind() can later remove their listeners and null the fields.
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

public class BindCardActivity_ViewBinding implements Unbinder {
  private BindCardActivity target;

  private View btnLeftView;
  private View btnBinView;

  @UiThread
  public BindCardActivity_ViewBinding(BindCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindCardActivity_ViewBinding(final BindCardActivity target, View source) {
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
    target.etCark = Utils.findRequiredViewAsType(source, R.id.et_cark, "field 'etCark'", EditText.class);
    target.etCarPass = Utils.findRequiredViewAsType(source, R.id.et_car_pass, "field 'etCarPass'", EditText.class);
    // The bind button gets a listener but no activity field, so this private reference is the only
    // way unbind() can reach it.
    view = Utils.findRequiredView(source, R.id.btn_bin, "method 'onClick'");
    btnBinView = view;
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
    BindCardActivity target = this.target;
    // A second unbind() throws here rather than touching the already-cleared view references
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.etCark = null;
    target.etCarPass = null;

    // Clearing the listeners drops the target reference that each anonymous listener captured.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnBinView.setOnClickListener(null);
    btnBinView = null;
  }
}
