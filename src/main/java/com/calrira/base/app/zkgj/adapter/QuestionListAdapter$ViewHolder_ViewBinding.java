/*
 * Binds the question row's description text and option list views into a
 * QuestionListAdapter.ViewHolder when the binding is built, and unbind clears both fields again;
 * the binding must exist before the holder's views are used.
 */
package com.calrira.base.app.zkgj.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.view.ListViewScroll;

public class QuestionListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private QuestionListAdapter.ViewHolder target;

  @UiThread
  public QuestionListAdapter$ViewHolder_ViewBinding(QuestionListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.lv_options, "field 'listview'", ListViewScroll.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.listview = null;
  }
}
