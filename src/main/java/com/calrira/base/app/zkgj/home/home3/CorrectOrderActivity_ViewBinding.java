/*
 * Binds a CorrectOrderActivity's top bar, bottom buttons, section title and expandable item list
 * to its fields. Both the back button and the commit button forward taps to the activity's single
 * onClick, which tells them apart by view id. Each view is looked up by id under the source root,
 * and a missing view or a wrong type fails during construction. unbind nulls the six fields and
 * detaches both listeners, and it throws if it is called a second time.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class CorrectOrderActivity_ViewBinding implements Unbinder {
  private CorrectOrderActivity target;

  private View btnLeftView;
  /**
   * The commit button's view is kept for the same reason as the back button's: unbind needs it to
   * remove the listener after the field is cleared.
   */
  private View btnCommitView;

  @UiThread
  public CorrectOrderActivity_ViewBinding(CorrectOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorrectOrderActivity_ViewBinding(final CorrectOrderActivity target, View source) {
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
    target.layoutBottom2 = Utils.findRequiredViewAsType(source, R.id.layout_bottom_2, "field 'layoutBottom2'", Button.class);
    // The commit button is looked up once, then used both for the layoutBottom1 field and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_commit_xz, "field 'layoutBottom1' and method 'onClick'");
    target.layoutBottom1 = Utils.castView(view, R.id.btn_commit_xz, "field 'layoutBottom1'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutTopbarTextviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_xz_title, "field 'layoutTopbarTextviewTitle'", TextView.class);
    target.listXz = Utils.findRequiredViewAsType(source, R.id.list_viewzx, "field 'listXz'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorrectOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind call is rejected by the check above.
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.layoutBottom2 = null;
    target.layoutBottom1 = null;
    target.layoutTopbarTextviewTitle = null;
    target.listXz = null;

    // Removing the listeners stops the anonymous classes from keeping the activity reachable
    // through the views.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
