/*
 * Connects StateNewActivity's annotated fields to its views. The constructor looks up each
 * required view by id under the source view, casts it to the field's type and stores it in the
 * activity. It also attaches a debouncing click listener to the back button that forwards to
 * onClick. unbind reverses this once by clearing every field and the listener, and a second call
 * throws IllegalStateException.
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

public class StateNewActivity_ViewBinding implements Unbinder {
  private StateNewActivity target;

  /**
   * Keeps the back button so unbind can remove its click listener.
   */
  private View view2131296561;

  @UiThread
  public StateNewActivity_ViewBinding(StateNewActivity target) {
    // With only an activity given, the window's decor view becomes the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateNewActivity_ViewBinding(final StateNewActivity target, View source) {
    this.target = target;

    View view;
    // The back button serves as both a field and a click source, so it is found once and cast
    // separately; a missing id fails with the description string.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    // DebouncingOnClickListener drops clicks that come too close together, so a rapid double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mTvNameLeft1 = Utils.findRequiredViewAsType(source, R.id.tv_name_left1, "field 'mTvNameLeft1'", TextView.class);
    target.mTvDatetimeright2 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_right2, "field 'mTvDatetimeright2'", TextView.class);
    target.mTvNameRight = Utils.findRequiredViewAsType(source, R.id.tv_name_right2, "field 'mTvNameRight'", TextView.class);
    target.mTvDatetimeLeft3 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_left3, "field 'mTvDatetimeLeft3'", TextView.class);
    target.mTvDatetimeRight4 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_right4, "field 'mTvDatetimeRight4'", TextView.class);
    target.mTvDatetimeLeft5 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_left5, "field 'mTvDatetimeLeft5'", TextView.class);
    target.mTvDatetimeRight6 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_right6, "field 'mTvDatetimeRight6'", TextView.class);
    target.mTvDatetimeLeft7 = Utils.findRequiredViewAsType(source, R.id.tv_datetime_left7, "field 'mTvDatetimeLeft7'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StateNewActivity target = this.target;
    // target doubles as the bound flag, and it is nulled first so that a repeated unbind is caught
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mTvNameLeft1 = null;
    target.mTvDatetimeright2 = null;
    target.mTvNameRight = null;
    target.mTvDatetimeLeft3 = null;
    target.mTvDatetimeRight4 = null;
    target.mTvDatetimeLeft5 = null;
    target.mTvDatetimeRight6 = null;
    target.mTvDatetimeLeft7 = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
