/*
 * Binds ObesityTestActivity's views from the source view into its fields, and wires the back,
 * confirm and calculate buttons to the activity's onClick through debouncing listeners. The
 * calculate button gets a listener but no field. unbind may run once: it nulls the eight view
 * fields and detaches the three listeners, and a second call throws.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class ObesityTestActivity_ViewBinding implements Unbinder {
  private ObesityTestActivity target;

  /**
   * Held only so unbind can remove the listeners attached in the constructor.
   */
  private View btnLeftView;
  private View btnConfirmView;
  private View btnCalculateView;

  @UiThread
  public ObesityTestActivity_ViewBinding(ObesityTestActivity target) {
    // Uses the decor view as lookup root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObesityTestActivity_ViewBinding(final ObesityTestActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field or method if the id is missing
    // under source.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mEtTall = Utils.findRequiredViewAsType(source, R.id.et_tall, "field 'mEtTall'", EditText.class);
    target.mEtWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'mEtWeight'", EditText.class);
    // The group and both radio buttons are bound because the activity compares the buttons' ids
    // with the group's checked id.
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRbMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mRbMale'", RadioButton.class);
    target.mrbFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mrbFemale'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names only the method because no field is assigned for this button.
    view = Utils.findRequiredView(source, R.id.btn_calculate, "method 'onClick'");
    btnCalculateView = view;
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
    ObesityTestActivity target = this.target;
    // target serves as the bound flag: it is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mEtTall = null;
    target.mEtWeight = null;
    target.mRadioGroup = null;
    target.mRbMale = null;
    target.mrbFemale = null;
    target.mBtnConfirm = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnCalculateView.setOnClickListener(null);
    btnCalculateView = null;
  }
}
