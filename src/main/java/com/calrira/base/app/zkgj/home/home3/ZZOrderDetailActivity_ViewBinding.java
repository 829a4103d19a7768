/*
 * Connects ZZOrderDetailActivity's annotated fields to the views in its layout and sends taps on
 * the back and submit buttons to its onClick(View). The constructor looks up each required view by
 * id, checks its type and stores it in the target's field. It keeps the two clickable views so
 * that unbind can detach their listeners. unbind clears every field and listener and may run only
 * once.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.xlistview.XListView;

public class ZZOrderDetailActivity_ViewBinding implements Unbinder {
  private ZZOrderDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View viewBtnLeft;
  private View viewBottom2;

  @UiThread
  public ZZOrderDetailActivity_ViewBinding(ZZOrderDetailActivity target) {
    // Uses the window's decor view as the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZZOrderDetailActivity_ViewBinding(final ZZOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    viewBtnLeft = view;
    // DebouncingOnClickListener drops clicks that come right after one already handled, so a
    // double tap on submit opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_bottom_2, "field 'layoutBottom2' and method 'onClick'");
    target.layoutBottom2 = Utils.castView(view, R.id.layout_bottom_2, "field 'layoutBottom2'", Button.class);
    viewBottom2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutBottom1 = Utils.findRequiredViewAsType(source, R.id.btn_commit_xz, "field 'layoutBottom1'", Button.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom_1, "field 'mLayoutBottom'", RelativeLayout.class);
    target.layoutTopbarTextviewTitle = Utils.findRequiredViewAsType(source, R.id.tv_xz_title, "field 'layoutTopbarTextviewTitle'", TextView.class);
    target.mElistXz = Utils.findRequiredViewAsType(source, R.id.list_viewzx_list, "field 'mElistXz'", XListView.class);
    target.mTvAll = Utils.findRequiredViewAsType(source, R.id.tv_show_alls, "field 'mTvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZZOrderDetailActivity target = this.target;
    // A second call throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.layoutBottom2 = null;
    target.layoutBottom1 = null;
    target.mLayoutBottom = null;
    target.layoutTopbarTextviewTitle = null;
    target.mElistXz = null;
    target.mTvAll = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    viewBtnLeft.setOnClickListener(null);
    viewBtnLeft = null;
    viewBottom2.setOnClickListener(null);
    viewBottom2 = null;
  }
}
