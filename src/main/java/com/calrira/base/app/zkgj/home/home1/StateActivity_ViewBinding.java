/*
 * Connects StateActivity's top-bar views and list to views in the layout, and sends clicks on the
 * left top-bar button to its onClick. Only that button gets a listener, so it is the only view
 * kept in a field for unbind. unbind nulls the target's four fields and may be called only once.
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

public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  private View view7f090131;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    // The decor view makes the whole window the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(final StateActivity target, View source) {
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
    // The right top-bar button must exist in the layout, or this lookup throws.
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateActivity target = this.target;
    // A second call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mListView = null;

    // Removing the listener drops the activity reference held by the anonymous listener.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
  }
}
