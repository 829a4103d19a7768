/*
 * Binds FeedbackActivity's title, back button and text field, and routes clicks on the back and
 * submit buttons to its onClick. The submit button is looked up only for its listener and kept in
 * btnFeedbackSubView so that unbind can detach it.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnLeftView;
  private View btnFeedbackSubView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // The decor view is the search root, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.mEtFbContent = Utils.findRequiredViewAsType(source, R.id.et_fb_content, "field 'mEtFbContent'", EditText.class);
    // The view is still required without a field: if the layout lacks this id, binding throws with
    // a message naming the onClick method.
    view = Utils.findRequiredView(source, R.id.btn_feedback_sub, "method 'onClick'");
    btnFeedbackSubView = view;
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
    FeedbackActivity target = this.target;
    // A second unbind call throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_left = null;
    target.txt_title = null;
    target.mEtFbContent = null;

    // Listeners are cleared before the references are dropped, so neither button keeps the
    // activity reachable.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnFeedbackSubView.setOnClickListener(null);
    btnFeedbackSubView = null;
  }
}
