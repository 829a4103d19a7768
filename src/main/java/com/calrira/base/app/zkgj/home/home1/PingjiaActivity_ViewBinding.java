/*
 * Binds PingjiaActivity's views with ButterKnife. The constructor looks up each required view
 * under the source view and assigns it to the activity's fields. It routes clicks on the back
 * button, the five star images and the confirm button to the activity's single onClick, which must
 * tell them apart by view id. unbind reverses all of this, and a second call throws.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;

public class PingjiaActivity_ViewBinding implements Unbinder {
  private PingjiaActivity target;

  /**
   * Only views with a click listener are kept here, so unbind can detach those listeners.
   * btn_confirm has no activity field, so this is its only reference.
   */
  private View layoutTopbarBtnLeftView;

  private View starOneView;

  private View starTwoView;

  private View starThreeView;

  private View starFourView;

  private View starFiveView;

  private View btnConfirmView;

  @UiThread
  public PingjiaActivity_ViewBinding(PingjiaActivity target) {
    // The decor view is used as the search root, so any id in the activity's whole window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PingjiaActivity_ViewBinding(final PingjiaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and the description
    // string names the field and method in that message. castView likewise throws if the view is
    // not a Button.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'mbtnleft' and method 'onClick'");
    target.mbtnleft = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'mbtnleft'", Button.class);
    layoutTopbarBtnLeftView = view;
    // DebouncingOnClickListener suppresses a rapid repeat click before passing the click on to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title only gets a field and no listener, so no view reference is kept for it.
    target.mTvtitle = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'mTvtitle'", TextView.class);
    // The five stars each get their own listener but all call the same onClick, so the rating
    // logic depends on the activity checking ids star_one to star_five.
    view = Utils.findRequiredView(source, R.id.star_one, "field 'mIvStarOne' and method 'onClick'");
    target.mIvStarOne = Utils.castView(view, R.id.star_one, "field 'mIvStarOne'", ImageView.class);
    starOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_two, "field 'mIvStarTwo' and method 'onClick'");
    target.mIvStarTwo = Utils.castView(view, R.id.star_two, "field 'mIvStarTwo'", ImageView.class);
    starTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_three, "field 'mIvStarThree' and method 'onClick'");
    target.mIvStarThree = Utils.castView(view, R.id.star_three, "field 'mIvStarThree'", ImageView.class);
    starThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_four, "field 'mIvStarFour' and method 'onClick'");
    target.mIvStarFour = Utils.castView(view, R.id.star_four, "field 'mIvStarFour'", ImageView.class);
    starFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.star_five, "field 'mIvStarFive' and method 'onClick'");
    target.mIvStarFive = Utils.castView(view, R.id.star_five, "field 'mIvStarFive'", ImageView.class);
    starFiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is declared here as EditText, so the layout's tv_content must be an EditText or
    // the cast check throws.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", EditText.class);
    // The confirm button is bound for its click alone, with no activity field.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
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
    PingjiaActivity target = this.target;
    // target is nulled right after this check, so only the first unbind passes it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.mbtnleft = null;
    target.mTvtitle = null;
    target.mIvStarOne = null;
    target.mIvStarTwo = null;
    target.mIvStarThree = null;
    target.mIvStarFour = null;
    target.mIvStarFive = null;
    target.mTvContent = null;

    // The anonymous listeners capture target, so removing them drops the views' references back to
    // the activity.
    layoutTopbarBtnLeftView.setOnClickListener(null);
    layoutTopbarBtnLeftView = null;
    starOneView.setOnClickListener(null);
    starOneView = null;
    starTwoView.setOnClickListener(null);
    starTwoView = null;
    starThreeView.setOnClickListener(null);
    starThreeView = null;
    starFourView.setOnClickListener(null);
    starFourView = null;
    starFiveView.setOnClickListener(null);
    starFiveView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
