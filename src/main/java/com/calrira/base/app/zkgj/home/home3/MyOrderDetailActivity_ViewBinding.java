/*
 * Binds MyOrderDetailActivity's views with ButterKnife, assigning each required view found under
 * the source view to the matching activity field. Clicks on the back button, clear_button and
 * save_button go to the activity's single onClick, which must distinguish them by view id. unbind
 * clears every field and those three listeners, and throws if it is called a second time.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.view.ListViewScroll;

public class MyOrderDetailActivity_ViewBinding implements Unbinder {
  private MyOrderDetailActivity target;

  /**
   * Only the three clickable views are kept here, because unbind needs them to remove their
   * listeners. The other views are reachable only through target's fields.
   */
  private View layoutTopbarBtnLeftView;

  private View clearButtonView;

  private View saveButtonView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // The decor view is used as the search root, so ids anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // The combined field-and-method text appears in the IllegalStateException thrown when the id
    // is missing from the layout.
    view = Utils.findRequiredView(source, R.id.layout_topbar_btn_left, "field 'btn_left' and method 'onClick'");
    target.btn_left = Utils.castView(view, R.id.layout_topbar_btn_left, "field 'btn_left'", Button.class);
    layoutTopbarBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. It throws
    // IllegalStateException naming the field if the id is absent or the view is of another type.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.layout_topbar_textview_title, "field 'txt_title'", TextView.class);
    target.tvODetail1 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_1, "field 'tvODetail1'", TextView.class);
    target.tvODetail2 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_2, "field 'tvODetail2'", TextView.class);
    target.tvODetail3 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_3, "field 'tvODetail3'", TextView.class);
    target.tvODetail4 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_4, "field 'tvODetail4'", TextView.class);
    target.tvODetail5 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_5, "field 'tvODetail5'", TextView.class);
    target.tvODetail6 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_6, "field 'tvODetail6'", TextView.class);
    target.tvODetail10 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_10, "field 'tvODetail10'", TextView.class);
    target.mTvYfFee = Utils.findRequiredViewAsType(source, R.id.tv_o_yf_fee, "field 'mTvYfFee'", TextView.class);
    target.tvODetail11 = Utils.findRequiredViewAsType(source, R.id.tv_o_detail_11, "field 'tvODetail11'", TextView.class);
    target.tvYyData = Utils.findRequiredViewAsType(source, R.id.tv_yy_data, "field 'tvYyData'", TextView.class);
    target.tvYyTime = Utils.findRequiredViewAsType(source, R.id.tv_yy_time, "field 'tvYyTime'", TextView.class);
    target.tvYyNum = Utils.findRequiredViewAsType(source, R.id.tv_yy_num, "field 'tvYyNum'", TextView.class);
    target.mLayoutYuY = Utils.findRequiredViewAsType(source, R.id.layout_yuyue_no, "field 'mLayoutYuY'", RelativeLayout.class);
    target.mTextY1 = Utils.findRequiredViewAsType(source, R.id.layout_yuyue_no_1, "field 'mTextY1'", TextView.class);
    // mTextY2 is bound as a LinearLayout, so the layout's layout_yuyue_no_2 must be one, whatever
    // the field name suggests.
    target.mTextY2 = Utils.findRequiredViewAsType(source, R.id.layout_yuyue_no_2, "field 'mTextY2'", LinearLayout.class);
    target.lauoyTopDetail = Utils.findRequiredViewAsType(source, R.id.lauoy_top_detail, "field 'lauoyTopDetail'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.clear_button, "field 'clearButton' and method 'onClick'");
    // Both buttons are LinearLayouts that take clicks, so changing their type in the layout breaks
    // the castView check here.
    target.clearButton = Utils.castView(view, R.id.clear_button, "field 'clearButton'", LinearLayout.class);
    clearButtonView = view;
    // Like the back button, these use the debouncing listener, so a rapid second tap is ignored
    // before it reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save_button, "field 'saveButton' and method 'onClick'");
    target.saveButton = Utils.castView(view, R.id.save_button, "field 'saveButton'", LinearLayout.class);
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mDetaliAcrollVuiew = Utils.findRequiredViewAsType(source, R.id.scroll_view_o_detal, "field 'mDetaliAcrollVuiew'", ScrollView.class);
    // The cast is checked against the project's ListViewScroll class, so the layout must use that
    // view for list_scroll_detail.
    target.mListScroll = Utils.findRequiredViewAsType(source, R.id.list_scroll_detail, "field 'mListScroll'", ListViewScroll.class);
    target.mImgKf = Utils.findRequiredViewAsType(source, R.id.img_kf, "field 'mImgKf'", ImageView.class);
    target.mTvNp = Utils.findRequiredViewAsType(source, R.id.tv_yy_data_wei, "field 'mTvNp'", TextView.class);
    target.mLayoutYY = Utils.findRequiredViewAsType(source, R.id.layout_yy, "field 'mLayoutYY'", LinearLayout.class);
    target.layoutAlarm = Utils.findRequiredViewAsType(source, R.id.layout_alarm, "field 'layoutAlarm'", LinearLayout.class);
    target.mLayoutWc = Utils.findRequiredViewAsType(source, R.id.layout_wc, "field 'mLayoutWc'", LinearLayout.class);
    target.tvTjTime = Utils.findRequiredViewAsType(source, R.id.tv_tj_time, "field 'tvTjTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local before the field is nulled, so the fields below can still be
    // cleared.
    MyOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is cleared here. A field added there needs a
    // matching line here, or the activity keeps that view.
    target.btn_left = null;
    target.txt_title = null;
    target.tvODetail1 = null;
    target.tvODetail2 = null;
    target.tvODetail3 = null;
    target.tvODetail4 = null;
    target.tvODetail5 = null;
    target.tvODetail6 = null;
    target.tvODetail10 = null;
    target.mTvYfFee = null;
    target.tvODetail11 = null;
    target.tvYyData = null;
    target.tvYyTime = null;
    target.tvYyNum = null;
    target.mLayoutYuY = null;
    target.mTextY1 = null;
    target.mTextY2 = null;
    target.lauoyTopDetail = null;
    target.clearButton = null;
    target.saveButton = null;
    target.mDetaliAcrollVuiew = null;
    target.mListScroll = null;
    target.mImgKf = null;
    target.mTvNp = null;
    target.mLayoutYY = null;
    target.layoutAlarm = null;
    target.mLayoutWc = null;
    target.tvTjTime = null;

    // The anonymous listeners capture target. Removing them drops the views' references back to
    // the activity.
    layoutTopbarBtnLeftView.setOnClickListener(null);
    layoutTopbarBtnLeftView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
