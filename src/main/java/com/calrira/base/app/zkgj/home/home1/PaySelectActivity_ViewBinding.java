/*
 * Connects PaySelectActivity to its layout. The constructor finds each required view under the
 * source view and stores it in the activity's matching field. For eight of them it also installs a
 * debouncing click listener that forwards to the activity's onClick. Those eight views are kept in
 * fields here because unbind must remove their listeners after nulling every activity field. The
 * binding holds the activity until unbind, which clears that reference first and so throws on a
 * second call.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class PaySelectActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind.
   */
  private PaySelectActivity target;

  /**
   * Each of these eight fields keeps one clickable view so unbind can detach the listener
   * installed on it in the constructor.
   */
  private View view2131296561;

  private View view2131296655;

  private View view2131296622;

  private View view2131296628;

  private View view2131296617;

  private View view2131296649;

  private View view2131296623;

  private View view2131296308;

  @UiThread
  public PaySelectActivity_ViewBinding(PaySelectActivity target) {
    // Searching from the window's decor view lets every view in the activity's content be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySelectActivity_ViewBinding(final PaySelectActivity target, View source) {
    // target is stored before the lookups so unbind can later reach it.
    this.target = target;

    View view;
    // The back button is both stored in mbtnleft and given a click listener. castView fails with
    // the quoted text if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    // The four check boxes and the pay text views only get fields; no clicks on them are wired
    // here.
    target.cb_alipay = Utils.findRequiredViewAsType(source, R.id.cb_alipay, "field 'cb_alipay'", CheckBox.class);
    target.cb_wechat = Utils.findRequiredViewAsType(source, R.id.cb_wechat, "field 'cb_wechat'", CheckBox.class);
    target.cb_score = Utils.findRequiredViewAsType(source, R.id.cb_score, "field 'cb_score'", CheckBox.class);
    target.cb_cash = Utils.findRequiredViewAsType(source, R.id.cb_cash, "field 'cb_cash'", CheckBox.class);
    target.tvPay1 = Utils.findRequiredViewAsType(source, R.id.tv_pay_1, "field 'tvPay1'", TextView.class);
    target.tvPay2 = Utils.findRequiredViewAsType(source, R.id.tv_pay_2, "field 'tvPay2'", TextView.class);
    target.tvPay3 = Utils.findRequiredViewAsType(source, R.id.tv_pay_3, "field 'tvPay3'", TextView.class);
    target.tvPay4 = Utils.findRequiredViewAsType(source, R.id.tv_pay_4, "field 'tvPay4'", TextView.class);
    target.tvPay5 = Utils.findRequiredViewAsType(source, R.id.tv_pay_5, "field 'tvPay5'", TextView.class);
    // Each payment-option row is stored in its field and also forwards clicks to onClick, so the
    // activity tells rows apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onClick'");
    target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the other rows: field, listener, and a kept reference so unbind can remove
    // the listener.
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    view2131296628 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPay6 = Utils.findRequiredViewAsType(source, R.id.tv_pay_6, "field 'tvPay6'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    // As with the other rows, a missing id or a view that is not a LinearLayout makes the lookup
    // fail with the quoted description.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onClick'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPay8 = Utils.findRequiredViewAsType(source, R.id.tv_pay_8, "field 'tvPay8'", TextView.class);
    target.tvPay9 = Utils.findRequiredViewAsType(source, R.id.tv_pay_9, "field 'tvPay9'", TextView.class);
    target.tvPay11 = Utils.findRequiredViewAsType(source, R.id.tv_pay_11, "field 'tvPay11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
    target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
    view2131296649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cash, "field 'llCash' and method 'onClick'");
    target.llCash = Utils.castView(view, R.id.ll_cash, "field 'llCash'", LinearLayout.class);
    view2131296623 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining display views, including the danwei check box and its layout, get fields only.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_all_jf, "field 'mTvPoint'", TextView.class);
    target.tvDanwei = Utils.findRequiredViewAsType(source, R.id.tv_danwei, "field 'tvDanwei'", TextView.class);
    target.cbDanwei = Utils.findRequiredViewAsType(source, R.id.cb_danwei, "field 'cbDanwei'", CheckBox.class);
    target.mTvTongLimit = Utils.findRequiredViewAsType(source, R.id.tv_danwei_limit, "field 'mTvTongLimit'", TextView.class);
    target.layoutDanwei = Utils.findRequiredViewAsType(source, R.id.layout_danwei, "field 'layoutDanwei'", LinearLayout.class);
    // The confirm button has a click method but no field, so only the listener and the reference
    // for unbind are kept.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    view2131296308 = view;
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
    PaySelectActivity target = this.target;
    // Calling unbind twice fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the activity no longer holds these views after unbind.
    target.mbtnleft = null;
    target.mTvtitle = null;
    target.cb_alipay = null;
    target.cb_wechat = null;
    target.cb_score = null;
    target.cb_cash = null;
    target.tvPay1 = null;
    target.tvPay2 = null;
    target.tvPay3 = null;
    target.tvPay4 = null;
    target.tvPay5 = null;
    target.llWechat = null;
    target.llCard = null;
    target.llCoupon = null;
    target.tvPay6 = null;
    target.ivLocation = null;
    target.llAlipay = null;
    target.tvPay8 = null;
    target.tvPay9 = null;
    target.tvPay11 = null;
    target.llScore = null;
    target.llCash = null;
    target.scrollView = null;
    target.mTvPoint = null;
    target.tvDanwei = null;
    target.cbDanwei = null;
    target.mTvTongLimit = null;
    target.layoutDanwei = null;

    // Each listener is removed before its reference is dropped, in the same order they were
    // installed.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296628.setOnClickListener(null);
    view2131296628 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
    view2131296649.setOnClickListener(null);
    view2131296649 = null;
    view2131296623.setOnClickListener(null);
    view2131296623 = null;
    view2131296308.setOnClickListener(null);
    view2131296308 = null;
  }
}
