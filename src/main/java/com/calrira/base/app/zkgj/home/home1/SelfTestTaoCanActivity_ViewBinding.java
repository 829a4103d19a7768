/*
 * Connects SelfTestTaoCanActivity's view fields to views found in a layout, and sends clicks on
 * the top-bar left button and the confirm button to its onClick. The constructor looks up each
 * view by id, casting it where a typed field is assigned. It keeps the two clickable views in
 * fields so that unbind can later detach their listeners. unbind may run only once: it clears the
 * target reference first, so a second call throws.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.view.ListViewScroll;

public class SelfTestTaoCanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private SelfTestTaoCanActivity target;

  private View view7f090131;

  private View view7f090034;

  @UiThread
  public SelfTestTaoCanActivity_ViewBinding(SelfTestTaoCanActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestTaoCanActivity_ViewBinding(final SelfTestTaoCanActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming this description, if the id is absent from the layout. The same view serves
    // both as the field and as the click target.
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
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mListViewOne = Utils.findRequiredViewAsType(source, R.id.list1, "field 'mListViewOne'", ListViewScroll.class);
    target.mListViewTwo = Utils.findRequiredViewAsType(source, R.id.list2, "field 'mListViewTwo'", ListViewScroll.class);
    // Only a listener is attached here; the confirm button has no field on the target, but the
    // lookup still throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view7f090034 = view;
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
    SelfTestTaoCanActivity target = this.target;
    // The reference is cleared before anything else, so a repeated call fails here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mScrollView = null;
    target.mTvName = null;
    target.mTvPrice = null;
    target.mListViewOne = null;
    target.mListViewTwo = null;

    // Removing the listeners also drops the target, which each anonymous listener captures.
    view7f090131.setOnClickListener(null);
    view7f090131 = null;
    view7f090034.setOnClickListener(null);
    view7f090034 = null;
  }
}
