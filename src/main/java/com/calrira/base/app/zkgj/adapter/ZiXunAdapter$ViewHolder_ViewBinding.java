/*
 * Connects the title, time and description text fields of one ZiXunAdapter row holder to the row's
 * views by id, and clears them on unbind.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class ZiXunAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ZiXunAdapter.ViewHolder target;

  @UiThread
  public ZiXunAdapter$ViewHolder_ViewBinding(ZiXunAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the row layout lacks that id or
    // holds a different view type there.
    target.tvShowTitle = Utils.findRequiredViewAsType(source, R.id.tv_show_title, "field 'tvShowTitle'", TextView.class);
    target.tvShowTime = Utils.findRequiredViewAsType(source, R.id.tv_show_time, "field 'tvShowTime'", TextView.class);
    target.tvShowDes = Utils.findRequiredViewAsType(source, R.id.tv_show_des, "field 'tvShowDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZiXunAdapter.ViewHolder target = this.target;
    // Blocks a second unbind: after the first call target is null, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShowTitle = null;
    target.tvShowTime = null;
    target.tvShowDes = null;
  }
}
