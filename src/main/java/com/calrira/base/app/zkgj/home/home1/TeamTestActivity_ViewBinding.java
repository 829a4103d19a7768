/*
 * Looks up a TeamTestActivity's views by resource id, stores them in the activity's fields, and
 * sends clicks on five of them to the activity's single onClick(View) through debouncing
 * listeners. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root that already holds the layout. unbind() may run only once; after it the
 * activity's bound fields are null and the listeners are detached.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class TeamTestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(); a null value is how a repeated unbind() is
   * detected.
   */
  private TeamTestActivity target;

  /**
   * Clicked views are kept here as well as on the activity, so unbind() can still remove their
   * listeners after it nulls the activity's fields.
   */
  private View btnLeftView;
  private View btnSubmitView;
  private View llCenterView;
  private View btnValidateView;
  private View btnCodeView;

  @UiThread
  public TeamTestActivity_ViewBinding(TeamTestActivity target) {
    // The decor view covers the whole window, so this works only after setContentView has inflated
    // the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamTestActivity_ViewBinding(final TeamTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, quoting the description string, when the id
    // is absent; binding then stops part way, with earlier fields already set.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    btnLeftView = view;
    // The listener captures the final target, which is why unbind() clears it. Every bound click
    // reaches the same onClick, which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    target.mEtTjcode = Utils.findRequiredViewAsType(source, R.id.et_tjCode, "field 'mEtTjcode'", EditText.class);
    target.mEtPhonenumber = Utils.findRequiredViewAsType(source, R.id.et_phonenumber, "field 'mEtPhonenumber'", EditText.class);
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
    target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTvCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_center, "field 'mLlCenter' and method 'onClick'");
    target.mLlCenter = Utils.castView(view, R.id.ll_center, "field 'mLlCenter'", LinearLayout.class);
    llCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_validate, "field 'btnValidate' and method 'onClick'");
    target.btnValidate = Utils.castView(view, R.id.btn_validate, "field 'btnValidate'", Button.class);
    btnValidateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_vcode, "field 'mBtnCode' and method 'onClick'");
    target.mBtnCode = Utils.castView(view, R.id.btn_vcode, "field 'mBtnCode'", Button.class);
    btnCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListview = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListview'", ListView.class);
    target.mReLayout = Utils.findRequiredViewAsType(source, R.id.re_layout, "field 'mReLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamTestActivity target = this.target;
    // A second call fails here instead of reaching the already-nulled listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mEtTjcode = null;
    target.mEtPhonenumber = null;
    target.mEtCode = null;
    target.mBtnSubmit = null;
    target.mTvCenter = null;
    target.mLlCenter = null;
    target.btnValidate = null;
    target.mBtnCode = null;
    target.mListview = null;
    target.mReLayout = null;

    // Removing each listener drops that view's reference back to the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    llCenterView.setOnClickListener(null);
    llCenterView = null;
    btnValidateView.setOnClickListener(null);
    btnValidateView = null;
    btnCodeView.setOnClickListener(null);
    btnCodeView = null;
  }
}
