/*
 * Wires QuesTionActivity's top-bar button, title and ViewPager to the views in its layout, and
 * sends button clicks to the activity's onClick. The one-argument constructor searches from the
 * window's decor view, and unbind reverses every binding.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class QuesTionActivity_ViewBinding implements Unbinder {
  private QuesTionActivity target;

  private View btnLeftView;

  @UiThread
  public QuesTionActivity_ViewBinding(QuesTionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuesTionActivity_ViewBinding(final QuesTionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a missing view fails at bind time
    // rather than showing up later as a null field.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a double tap
    // calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuesTionActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.vp = null;

    // Removing the listener means the view no longer holds a reference to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
