/*
 * Connects TaocanDetailActivity's layout to its fields and click handling through ButterKnife. The
 * constructor looks up each view by id under a source view and stores it on the activity. It
 * routes taps on four views to the activity's single onClick(View). The views that get listeners
 * are also kept here, so unbind can detach them later. unbind may run only once; it clears the
 * activity's fields first, then the listeners.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.view.ListViewScroll;

public class TaocanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, and that is how a second unbind is
   * detected.
   */
  private TaocanDetailActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; mBtnSelectView has no matching
   * field on the activity.
   */
  private View mbtnleftView;

  private View mbtnRightView;

  private View mBtnBuyView;

  private View mBtnSelectView;

  @UiThread
  public TaocanDetailActivity_ViewBinding(TaocanDetailActivity target) {
    // Looks views up under the window's decor view, so every bound id must be reachable from the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaocanDetailActivity_ViewBinding(final TaocanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, naming the quoted field and method, if the id is missing; castView
    // then checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    mbtnleftView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps; each listener passes the tapped
    // view, so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_right, "field 'mbtnRight' and method 'onClick'");
    target.mbtnRight = Utils.castView(view, R.id.layout_topbar_btn_right, "field 'mbtnRight'", Button.class);
    mbtnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mTvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.price_origin, "field 'mTvPriceOrigin'", TextView.class);
    target.mIvRecommand = Utils.findRequiredViewAsType(source, R.id.iv_recommand, "field 'mIvRecommand'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTvLocation'", TextView.class);
    target.mTvPricepresent = Utils.findRequiredViewAsType(source, R.id.price_present, "field 'mTvPricepresent'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'mBtnBuy' and method 'onClick'");
    target.mBtnBuy = Utils.castView(view, R.id.btn_buy, "field 'mBtnBuy'", Button.class);
    mBtnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListViewScroll.class);
    // btn_select is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_select, "method 'onClick'");
    mBtnSelectView = view;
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
    TaocanDetailActivity target = this.target;
    // A second call finds target null and throws rather than touching fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references into the view tree.
    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mbtnRight = null;
    target.mScrollView = null;
    target.mTvPriceOrigin = null;
    target.mIvRecommand = null;
    target.mTvName = null;
    target.mTvLocation = null;
    target.mTvPricepresent = null;
    target.mTvIntroduction = null;
    target.mBtnBuy = null;
    target.mListView = null;

    // Clearing the listeners releases each anonymous listener's reference to the activity.
    mbtnleftView.setOnClickListener(null);
    mbtnleftView = null;
    mbtnRightView.setOnClickListener(null);
    mbtnRightView = null;
    mBtnBuyView.setOnClickListener(null);
    mBtnBuyView = null;
    mBtnSelectView.setOnClickListener(null);
    mBtnSelectView = null;
  }
}
