/*
 * Connects the three text fields of one TjListAdapter row holder to the row's views by id, and
 * releases them on unbind.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class TjListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TjListAdapter.ViewHolder target;

  @UiThread
  public TjListAdapter$ViewHolder_ViewBinding(TjListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvShowCar = Utils.findRequiredViewAsType(source, R.id.tv_show_car, "field 'tvShowCar'", TextView.class);
    target.tvShowDes = Utils.findRequiredViewAsType(source, R.id.tv_show_des, "field 'tvShowDes'", TextView.class);
    // Field tvJinE is bound to the id tv_show_car_jine. The field name and the id differ, so
    // renaming either one must keep this pairing.
    target.tvJinE = Utils.findRequiredViewAsType(source, R.id.tv_show_car_jine, "field 'tvJinE'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TjListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowCar = null;
    target.tvShowDes = null;
    target.tvJinE = null;
  }
}
