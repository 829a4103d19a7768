/*
 * Binds and releases the eight TextView fields of an OrderListAdapter.ViewHolder. The constructor
 * looks up each field by id under the given row view and stores it on the holder, and unbind
 * clears them all again. Each lookup goes through Utils.findRequiredViewAsType, which fails when
 * the id is missing or the view is not a TextView, and names the field in its message.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class OrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled here; unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    private OrderListAdapter.ViewHolder target;

    @UiThread
    public OrderListAdapter$ViewHolder_ViewBinding(OrderListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvShowDate = Utils.findRequiredViewAsType(source, R.id.tv_show_date, "field 'tvShowDate'", TextView.class);
        target.tvShowState = Utils.findRequiredViewAsType(source, R.id.tv_show_state, "field 'tvShowState'", TextView.class);
        target.tvShowAddress = Utils.findRequiredViewAsType(source, R.id.tv_show_address, "field 'tvShowAddress'", TextView.class);
        target.tvShowFee = Utils.findRequiredViewAsType(source, R.id.tv_show_fee, "field 'tvShowFee'", TextView.class);
        target.tvTName = Utils.findRequiredViewAsType(source, R.id.tv_t_name, "field 'tvTName'", TextView.class);
        target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
        target.mTvDDContent = Utils.findRequiredViewAsType(source, R.id.tv_dd_content, "field 'mTvDDContent'", TextView.class);
        target.mTvYfFee = Utils.findRequiredViewAsType(source, R.id.tv_y_fee, "field 'mTvYfFee'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer refers to the holder, even though the
        // local copy is still used below.
        this.target = null;

        target.tvShowDate = null;
        target.tvShowState = null;
        target.tvShowAddress = null;
        target.tvShowFee = null;
        target.tvTName = null;
        target.tvChange = null;
        target.mTvDDContent = null;
        target.mTvYfFee = null;
    }
}
