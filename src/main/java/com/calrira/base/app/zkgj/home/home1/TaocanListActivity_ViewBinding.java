/*
 * Connects TaocanListActivity's top bar and list through ButterKnife. The constructor finds each
 * view by id under a source view and assigns it to the activity. It points the back button and the
 * right-hand text at the activity's onClick(View). Those two clickable views are held here, so
 * unbind, which may run only once, can remove their listeners after nulling the activity's fields.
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

public class TaocanListActivity_ViewBinding implements Unbinder {
  private TaocanListActivity target;

  private View mbtnleftView;

  /**
   * mTvRight is both the city label and the view that opens the city picker, so it gets a field
   * and a listener.
   */
  private View mTvRightView;

  @UiThread
  public TaocanListActivity_ViewBinding(TaocanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanListActivity_ViewBinding(final TaocanListActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.layout_topbar_txt_right, "field 'mTvRight' and method 'onClick'");
    target.mTvRight = Utils.castView(view, R.id.layout_topbar_txt_right, "field 'mTvRight'", TextView.class);
    mTvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed as XListView so the activity can call its refresh and load-more methods.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaocanListActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mTvRight = null;
    target.mListView = null;

    // Removing the listeners releases each anonymous listener's reference to the activity.
    mbtnleftView.setOnClickListener(null);
    mbtnleftView = null;
    mTvRightView.setOnClickListener(null);
    mTvRightView = null;
  }
}
