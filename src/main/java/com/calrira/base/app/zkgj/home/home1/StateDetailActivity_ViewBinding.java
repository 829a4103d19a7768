/*
 * Connects StateDetailActivity's top-bar views and list to views in the layout, and forwards
 * clicks on the left top-bar button to its onClick. That button is the only view with a listener,
 * so it is the only one kept for unbind. unbind clears the target, nulls its four fields and
 * removes the listener.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class StateDetailActivity_ViewBinding implements Unbinder {
  private StateDetailActivity target;

  private View view7f090131;

  @UiThread
  public StateDetailActivity_ViewBinding(StateDetailActivity target) {
    // Uses the window's decor view, so ids are searched across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateDetailActivity_ViewBinding(final StateDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener; a missing id throws with this
    // description.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view7f090131 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    // Each of these lookups throws if its id is missing or the view is not of the given type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateDetailActivity target = this.target;
    // Guards against a second unbind, since the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mListView = null;

    // Clearing the listener releases the activity that the anonymous listener captured.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}
