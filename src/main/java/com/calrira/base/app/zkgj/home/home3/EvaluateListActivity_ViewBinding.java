/*
 * Wires EvaluateListActivity's five view fields to its layout, together with its three clickable
 * views: the back button and the two tab labels. Each click on those views is forwarded to the
 * activity's onClick. unbind clears the fields and listeners and can succeed only once.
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

public class EvaluateListActivity_ViewBinding implements Unbinder {
  private EvaluateListActivity target;

  private View btnLeftView;
  private View mTvLeftView;
  private View mTvRighrView;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target) {
    // The decor view serves as the search root, so this constructor works only after the activity
    // has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateListActivity_ViewBinding(final EvaluateListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id, and the message names btn_left and onClick.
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
    // The list must be an XListView; any other view class under this id fails the cast with an
    // exception naming mListev.
    target.mListev = Utils.findRequiredViewAsType(source, R.id.list_view_ev, "field 'mListev'", XListView.class);
    // Both tab labels are kept as fields and also given click listeners, because the activity
    // recolors them as well as reacting to taps.
    view = Utils.findRequiredView(source, R.id.tv_show_left, "field 'mTvLeft' and method 'onClick'");
    target.mTvLeft = Utils.castView(view, R.id.tv_show_left, "field 'mTvLeft'", TextView.class);
    mTvLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_right, "field 'mTvRighr' and method 'onClick'");
    target.mTvRighr = Utils.castView(view, R.id.tv_show_right, "field 'mTvRighr'", TextView.class);
    mTvRighrView = view;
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
    EvaluateListActivity target = this.target;
    // A second unbind call fails here, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mListev = null;
    target.mTvLeft = null;
    target.mTvRighr = null;

    // Each view's listener is removed so that no view keeps the activity reachable through an
    // anonymous listener.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    mTvLeftView.setOnClickListener(null);
    mTvLeftView = null;
    mTvRighrView.setOnClickListener(null);
    mTvRighrView = null;
  }
}
