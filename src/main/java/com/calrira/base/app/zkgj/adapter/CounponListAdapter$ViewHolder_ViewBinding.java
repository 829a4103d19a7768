/*
 * Wires and releases the four text views of a CounponListAdapter.ViewHolder for ButterKnife. The
 * constructor looks each view up by id in the given row, and unbind clears them again.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class CounponListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CounponListAdapter.ViewHolder target;

  @UiThread
  public CounponListAdapter$ViewHolder_ViewBinding(CounponListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view found is not a TextView.
    target.tvC1 = Utils.findRequiredViewAsType(source, R.id.tv_c_1, "field 'tvC1'", TextView.class);
    target.tvC2 = Utils.findRequiredViewAsType(source, R.id.tv_c_2, "field 'tvC2'", TextView.class);
    target.tvC3 = Utils.findRequiredViewAsType(source, R.id.tv_c_3, "field 'tvC3'", TextView.class);
    target.tvC4 = Utils.findRequiredViewAsType(source, R.id.tv_c_4, "field 'tvC4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounponListAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvC1 = null;
    target.tvC2 = null;
    target.tvC3 = null;
    target.tvC4 = null;
  }
}
