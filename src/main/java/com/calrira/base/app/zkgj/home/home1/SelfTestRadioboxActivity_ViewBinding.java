/*
 * Connects SelfTestRadioboxActivity's fields and click handler to the views of its layout with
 * ButterKnife's helpers. The constructor finds each view by id under the given root and fills the
 * back button, title and list fields. Clicks on the back and confirm buttons reach the activity's
 * onClick through a debouncing listener that swallows rapid repeats. The two clickable views are
 * kept so that unbind can remove their listeners, and unbind also clears the activity's fields.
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

public class SelfTestRadioboxActivity_ViewBinding implements Unbinder {
  private SelfTestRadioboxActivity target;

  private View view2131296561;

  private View view2131296308;

  @UiThread
  public SelfTestRadioboxActivity_ViewBinding(SelfTestRadioboxActivity target) {
    // Without an explicit root, the activity's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfTestRadioboxActivity_ViewBinding(final SelfTestRadioboxActivity target, View source) {
    this.target = target;

    View view;
    // If a view is missing or has the wrong type, these lookups throw, naming the field or method
    // from the description string.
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
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", ListView.class);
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
    SelfTestRadioboxActivity target = this.target;
    // Calling unbind twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mListview = null;

    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
