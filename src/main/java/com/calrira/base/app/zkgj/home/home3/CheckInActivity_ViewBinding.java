/*
 * Binds a CheckInActivity's top-bar button, title text and check-in list to its fields, and sends
 * taps on that button to the activity's onClick. The one-argument constructor uses the window's
 * decor view as the root; the two-argument one looks up each view by id and fails at once if any
 * is missing or has the wrong type. unbind nulls the fields and removes the button's listener, and
 * may be called only once.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.xlistview.XListView;

public class CheckInActivity_ViewBinding implements Unbinder {
  private CheckInActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity's field has been nulled.
   */
  private View btnLeftView;

  @UiThread
  public CheckInActivity_ViewBinding(CheckInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckInActivity_ViewBinding(final CheckInActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    // The debouncing wrapper ignores a second tap that arrives before the first has been handled,
    // so onClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mListCheck = Utils.findRequiredViewAsType(source, R.id.list_view_check_in, "field 'mListCheck'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the teardown means a repeated unbind fails at the check above instead
    // of nulling fields twice.
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mListCheck = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
