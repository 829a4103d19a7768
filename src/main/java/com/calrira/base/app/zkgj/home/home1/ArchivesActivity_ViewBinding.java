/*
 * Wires ArchivesActivity's annotated fields and its click handler to the views in its layout, and
 * clears them again on unbind. The two-argument constructor looks up each view by id under source
 * and fails if a required view is missing. It also points the left top-bar button's listener at
 * target.onClick. unbind nulls the fields and detaches that listener.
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

public class ArchivesActivity_ViewBinding implements Unbinder {
  private ArchivesActivity target;

  private View view2131296561;

  @UiThread
  public ArchivesActivity_ViewBinding(ArchivesActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArchivesActivity_ViewBinding(final ArchivesActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    // Kept so that unbind can remove the listener from the left button.
    view2131296561 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mbtnRight = Utils.findRequiredViewAsType(source, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArchivesActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mListView = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
