/*
 * Connects MeFragmentActivity's annotated fields to views in its layout, and routes taps on the
 * head image and rows 1, 2 and 5 to onClick, which picks an action by view id. Views are looked up
 * in the decor view, so the content view must already be set. unbind clears every field filled
 * here, including the ScrollView used as the popup anchor, and it may run only once.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class MeFragmentActivity_ViewBinding implements Unbinder {
  private MeFragmentActivity target;

  /**
   * One field per clickable view, held only so unbind can detach its listener.
   */
  private View view2131296475;

  private View view2131296535;

  private View view2131296536;

  private View view2131296539;

  /**
   * Default entry point, which binds against the whole window.
   */
  @UiThread
  public MeFragmentActivity_ViewBinding(MeFragmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeFragmentActivity_ViewBinding(final MeFragmentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and names the field and method in its
    // message. castView throws when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.img_left_head, "field 'mImgHead' and method 'onClick'");
    target.mImgHead = Utils.castView(view, R.id.img_left_head, "field 'mImgHead'", ImageView.class);
    view2131296475 = view;
    // All four listeners pass the tapped view to the same onClick. The debouncing base drops a
    // repeated click until the earlier one is handled, so a quick double tap opens one screen, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_me_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_me_phone, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_me_1, "field 'mLayout1' and method 'onClick'");
    target.mLayout1 = Utils.castView(view, R.id.layout_me_1, "field 'mLayout1'", RelativeLayout.class);
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_2, "field 'mLayout2' and method 'onClick'");
    target.mLayout2 = Utils.castView(view, R.id.layout_me_2, "field 'mLayout2'", RelativeLayout.class);
    view2131296536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Rows 3, 4, 6 and 7 are bound as fields only, with no click listener.
    target.mLayout3 = Utils.findRequiredViewAsType(source, R.id.layout_me_3, "field 'mLayout3'", RelativeLayout.class);
    target.mLayout4 = Utils.findRequiredViewAsType(source, R.id.layout_me_4, "field 'mLayout4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_me_5, "field 'mLayout5' and method 'onClick'");
    target.mLayout5 = Utils.castView(view, R.id.layout_me_5, "field 'mLayout5'", RelativeLayout.class);
    view2131296539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLayout6 = Utils.findRequiredViewAsType(source, R.id.layout_me_6, "field 'mLayout6'", RelativeLayout.class);
    target.mLayout7 = Utils.findRequiredViewAsType(source, R.id.layout_me_7, "field 'mLayout7'", RelativeLayout.class);
    // Cast to ScrollView, so any other view type under this id fails at bind time.
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.layout_me, "field 'mRelativeLayout'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragmentActivity target = this.target;
    // Guards against a second unbind, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHead = null;
    target.mTvName = null;
    target.mTvPhone = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLayout6 = null;
    target.mLayout7 = null;
    target.mRelativeLayout = null;

    // Listeners are removed so the views no longer hold the anonymous classes, and through them
    // the activity.
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131296536.setOnClickListener(null);
    view2131296536 = null;
    view2131296539.setOnClickListener(null);
    view2131296539 = null;
  }
}
