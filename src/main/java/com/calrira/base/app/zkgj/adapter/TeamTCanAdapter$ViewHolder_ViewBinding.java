/*
 * Connects the four view fields of one TeamTCanAdapter row holder to the views with matching ids
 * inside a row, and later clears them. The constructor fills the holder's fields from the given
 * root view. unbind nulls those fields and drops the holder reference.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class TeamTCanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeamTCanAdapter.ViewHolder target;

  @UiThread
  public TeamTCanAdapter$ViewHolder_ViewBinding(TeamTCanAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has a different type. The
    // quoted text names the field in that error.
    target.tvShowName = Utils.findRequiredViewAsType(source, R.id.tv_show_name, "field 'tvShowName'", TextView.class);
    target.tvShowContent = Utils.findRequiredViewAsType(source, R.id.tv_show_content, "field 'tvShowContent'", TextView.class);
    target.btnTcRight = Utils.findRequiredViewAsType(source, R.id.btn_tc_right, "field 'btnTcRight'", Button.class);
    target.btnTcLeft = Utils.findRequiredViewAsType(source, R.id.btn_tc_left, "field 'btnTcLeft'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTCanAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowName = null;
    target.tvShowContent = null;
    target.btnTcRight = null;
    target.btnTcLeft = null;
  }
}
