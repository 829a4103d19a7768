/*
 * Connects OrganizationActivity's annotated fields to the views in its layout and routes clicks on
 * the back button and the four filter bars to its onClick. The constructor looks up each view by
 * id and fails if one is missing. unbind reverses this by nulling the fields and removing the
 * listeners, and may run only once.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.xlistview.XListView;

public class OrganizationActivity_ViewBinding implements Unbinder {
  private OrganizationActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View btnLeftView;
  private View rlSelectedOneView;
  private View rlSelectedTwoView;
  private View rlSelectedThreeView;
  private View rlSelectedFourView;

  @UiThread
  public OrganizationActivity_ViewBinding(OrganizationActivity target) {
    // Without an explicit root, lookups start from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationActivity_ViewBinding(final OrganizationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    btnLeftView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a rapid double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_selected_one, "field 'mRlSelectedOne' and method 'onClick'");
    target.mRlSelectedOne = Utils.castView(view, R.id.rl_selected_one, "field 'mRlSelectedOne'", RelativeLayout.class);
    rlSelectedOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_two, "field 'mRlSelectedTwo' and method 'onClick'");
    target.mRlSelectedTwo = Utils.castView(view, R.id.rl_selected_two, "field 'mRlSelectedTwo'", RelativeLayout.class);
    rlSelectedTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_three, "field 'mRlSelectedThree' and method 'onClick'");
    target.mRlSelectedThree = Utils.castView(view, R.id.rl_selected_three, "field 'mRlSelectedThree'", RelativeLayout.class);
    rlSelectedThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_selected_four, "field 'mRlSelectedFour' and method 'onClick'");
    target.mRlSelectedFour = Utils.castView(view, R.id.rl_selected_four, "field 'mRlSelectedFour'", RelativeLayout.class);
    rlSelectedFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
    target.mTvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTvTwo'", TextView.class);
    target.mTvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mTvThree'", TextView.class);
    target.mTvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mTvFour'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", XListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationActivity target = this.target;
    // target doubles as the bound flag: a second unbind throws instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mRlSelectedOne = null;
    target.mRlSelectedTwo = null;
    target.mRlSelectedThree = null;
    target.mRlSelectedFour = null;
    target.mTvOne = null;
    target.mTvTwo = null;
    target.mTvThree = null;
    target.mTvFour = null;
    target.mListView = null;

    // Listeners are removed so the views no longer reference the activity.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    rlSelectedOneView.setOnClickListener(null);
    rlSelectedOneView = null;
    rlSelectedTwoView.setOnClickListener(null);
    rlSelectedTwoView = null;
    rlSelectedThreeView.setOnClickListener(null);
    rlSelectedThreeView = null;
    rlSelectedFourView.setOnClickListener(null);
    rlSelectedFourView = null;
  }
}
