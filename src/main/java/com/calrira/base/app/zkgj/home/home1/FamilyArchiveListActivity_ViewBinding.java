/*
 * Wires FamilyArchiveListActivity's views into its fields with ButterKnife. It looks up the
 * top-bar back button, title, right button and the XListView. Clicks on the back and right buttons
 * go to the activity's onClick through a debouncing listener. The one-argument constructor uses
 * the window's decor view as the lookup root. unbind clears the fields and listeners and throws if
 * it is called a second time.
 */
package com.calrira.base.app.zkgj.home.home1;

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

public class FamilyArchiveListActivity_ViewBinding implements Unbinder {
  private FamilyArchiveListActivity target;

  private View mbtnleftView;

  /**
   * Kept so unbind can remove the right button's click listener.
   */
  private View mbtnRightView;

  @UiThread
  public FamilyArchiveListActivity_ViewBinding(FamilyArchiveListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyArchiveListActivity_ViewBinding(final FamilyArchiveListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    mbtnleftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    // The right button is both stored in mbtnRight and given a click handler, so the same view is
    // looked up once and cast.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right, "field 'mbtnRight' and method 'onClick'");
    target.mbtnRight = Utils.castView(view, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    mbtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list is only assigned here; its refresh and load-more listener is set by the activity
    // itself.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyArchiveListActivity target = this.target;
    // this.target is nulled first, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mListView = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    mbtnleftView.setOnClickListener(null);
    mbtnleftView = null;
    mbtnRightView.setOnClickListener(null);
    mbtnRightView = null;
  }
}
