/*
 * Binds SettingActivity's title, back button, right-hand label, seven layout rows stored in
 * fields, and two more clickable rows without fields. Every click is routed to target.onClick,
 * which must tell the views apart by id. The constructor looks each view up from the root and
 * throws if a required id is absent or has the wrong type. unbind reverses this: it nulls the
 * activity's ten view fields and removes all ten listeners. Calling unbind a second time throws.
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

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * The ten view references below are kept only so unbind can remove their click listeners.
   */
  private View layoutTopbarBtnLeftView;

  private View layoutMe1View;

  private View layoutMe2View;

  private View layoutMe3View;

  private View layoutMe4View;

  private View layoutMe5View;

  private View layoutMe6View;

  private View layoutMe7View;

  private View layoutMe8View;

  private View layoutMePhoneView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is the root, so the activity's layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The title is looked up directly as a TextView because it needs no listener.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    // The description string only feeds the exception message when the id is missing, naming both
    // the field and the click method.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    layoutTopbarBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mTvRight01 is display-only: it gets a field but no listener.
    target.mTvRight01 = Utils.findRequiredViewAsType(source, R.id.tv_right_01, "field 'mTvRight01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_me_1, "field 'mLayout1' and method 'onClick'");
    target.mLayout1 = Utils.castView(view, R.id.layout_me_1, "field 'mLayout1'", RelativeLayout.class);
    layoutMe1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_2, "field 'mLayout2' and method 'onClick'");
    target.mLayout2 = Utils.castView(view, R.id.layout_me_2, "field 'mLayout2'", RelativeLayout.class);
    layoutMe2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_3, "field 'mLayout3' and method 'onClick'");
    target.mLayout3 = Utils.castView(view, R.id.layout_me_3, "field 'mLayout3'", RelativeLayout.class);
    layoutMe3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_4, "field 'mLayout4' and method 'onClick'");
    target.mLayout4 = Utils.castView(view, R.id.layout_me_4, "field 'mLayout4'", RelativeLayout.class);
    layoutMe4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_5, "field 'mLayout5' and method 'onClick'");
    target.mLayout5 = Utils.castView(view, R.id.layout_me_5, "field 'mLayout5'", RelativeLayout.class);
    layoutMe5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_6, "field 'mLayout6' and method 'onClick'");
    target.mLayout6 = Utils.castView(view, R.id.layout_me_6, "field 'mLayout6'", RelativeLayout.class);
    layoutMe6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_7, "field 'mLayout7' and method 'onClick'");
    target.mLayout7 = Utils.castView(view, R.id.layout_me_7, "field 'mLayout7'", RelativeLayout.class);
    layoutMe7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // layout_me_8 is bound only for clicks; the activity has no field for it, so unbind only
    // clears its listener.
    view = Utils.findRequiredView(source, R.id.layout_me_8, "method 'onClick'");
    layoutMe8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The phone row is handled the same way as layout_me_8: a listener, no field.
    view = Utils.findRequiredView(source, R.id.layout_me_phone, "method 'onClick'");
    layoutMePhoneView = view;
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
    SettingActivity target = this.target;
    // Guards against a second unbind; target is cleared on the next line so the check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.txt_title = null;
    target.btn_left = null;
    target.mTvRight01 = null;
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLayout6 = null;
    target.mLayout7 = null;

    // Each listener is cleared before the view reference is dropped, because the anonymous
    // listeners capture the activity as target.
    layoutTopbarBtnLeftView.setOnClickListener(null);
    layoutTopbarBtnLeftView = null;
    layoutMe1View.setOnClickListener(null);
    layoutMe1View = null;
    layoutMe2View.setOnClickListener(null);
    layoutMe2View = null;
    layoutMe3View.setOnClickListener(null);
    layoutMe3View = null;
    layoutMe4View.setOnClickListener(null);
    layoutMe4View = null;
    layoutMe5View.setOnClickListener(null);
    layoutMe5View = null;
    layoutMe6View.setOnClickListener(null);
    layoutMe6View = null;
    layoutMe7View.setOnClickListener(null);
    layoutMe7View = null;
    layoutMe8View.setOnClickListener(null);
    layoutMe8View = null;
    layoutMePhoneView.setOnClickListener(null);
    layoutMePhoneView = null;
  }
}
