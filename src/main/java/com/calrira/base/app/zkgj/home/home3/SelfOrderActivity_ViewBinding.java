/*
 * Wires SelfOrderActivity's view fields and click handlers from its view tree in the constructor,
 * and undoes all of it in unbind. Each lookup throws with a message naming the field and method if
 * the id is missing or the view has the wrong type. The btn_bug view is kept only to carry a
 * listener and is assigned to no activity field. Listeners are ButterKnife
 * DebouncingOnClickListener instances, which suppress rapid repeat clicks before calling
 * target.onClick.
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

/**
 * Binding for SelfOrderActivity. Four clickable views all route to target.onClick, which tells
 * them apart by id.
 */
public class SelfOrderActivity_ViewBinding implements Unbinder {
  private SelfOrderActivity target;

  /**
   * These four references exist so unbind can detach listeners, including from btn_bug, which has
   * no activity field.
   */
  private View btnLeftView;
  private View btnRightView;
  private View topView;
  private View btnBugView;

  @UiThread
  public SelfOrderActivity_ViewBinding(SelfOrderActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfOrderActivity_ViewBinding(final SelfOrderActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right, "field 'mBtnRight' and method 'onClick'");
    target.mBtnRight = Utils.castView(view, R.id.layout_topbar_btn_right, "field 'mBtnRight'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_listview, "field 'mExpandableListView'", ExpandableListView.class);
    target.mTvSlefTitle = Utils.findRequiredViewAsType(source, R.id.tv_self_title, "field 'mTvSlefTitle'", TextView.class);
    target.mTvPeice = Utils.findRequiredViewAsType(source, R.id.tv_show_price, "field 'mTvPeice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout, "field 'mTvTop' and method 'onClick'");
    // R.id.layout is cast to TextView, so that view in the layout must be a TextView or binding
    // throws.
    target.mTvTop = Utils.castView(view, R.id.layout, "field 'mTvTop'", TextView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bug, "method 'onClick'");
    btnBugView = view;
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
    SelfOrderActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mBtnRight = null;
    target.mExpandableListView = null;
    target.mTvSlefTitle = null;
    target.mTvPeice = null;
    target.mTvTop = null;

    // Removing the listeners drops the references they hold to the activity through the captured
    // target.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    topView.setOnClickListener(null);
    topView = null;
    btnBugView.setOnClickListener(null);
    btnBugView = null;
  }
}
