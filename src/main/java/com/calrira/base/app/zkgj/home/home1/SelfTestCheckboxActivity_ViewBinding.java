/*
 * Connects SelfTestCheckboxActivity's fields and click handler to the views of its layout with
 * ButterKnife's helpers. The constructor looks each view up by id under the given root and writes
 * the back button, title and list into the activity's fields. It routes clicks on the back and
 * confirm buttons to the activity's onClick through a debouncing listener that swallows rapid
 * repeat clicks. Both clickable views are kept so that unbind can detach their listeners, and
 * unbind also nulls the activity's fields.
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

public class SelfTestCheckboxActivity_ViewBinding implements Unbinder {
  private SelfTestCheckboxActivity target;

  private View view2131296561;

  private View view2131296308;

  @UiThread
  public SelfTestCheckboxActivity_ViewBinding(SelfTestCheckboxActivity target) {
    // With no explicit root, the activity's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestCheckboxActivity_ViewBinding(final SelfTestCheckboxActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes these lookups throw, and the description string names
    // the field or method in that error.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mlistView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296308 = view;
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
    SelfTestCheckboxActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mlistView = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
