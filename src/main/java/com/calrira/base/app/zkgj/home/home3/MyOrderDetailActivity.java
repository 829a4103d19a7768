/*
 * Shows one order's details: the status, paid amount, time and fzx come from the launching Intent,
 * and the rest is filled when the getOrderDetails response sets bean. In onCreate the status
 * string decides which sections and buttons are visible. clear_button opens PaySelectActivity with
 * amounts derived from getYfje and tongLimit, and save_button dials getBranchTel. tongLimit and
 * fzxId are written in requestCallBack and read in onClick, so their values depend on the response
 * having arrived.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.OrderDetailListAdapter;
import com.calrira.base.app.zkgj.bean.OrderDetail;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.ListViewScroll;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailActivity extends BaseAutoActivity {

  @BindView(R.id.layout_topbar_btn_left)
  Button btn_left;
  @BindView(R.id.layout_topbar_textview_title)
  TextView txt_title;
  @BindView(R.id.tv_o_detail_1)
  TextView tvODetail1;
  @BindView(R.id.tv_o_detail_2)
  TextView tvODetail2;
  @BindView(R.id.tv_o_detail_3)
  TextView tvODetail3;
  @BindView(R.id.tv_o_detail_4)
  TextView tvODetail4;
  @BindView(R.id.tv_o_detail_5)
  TextView tvODetail5;
  @BindView(R.id.tv_o_detail_6)
  TextView tvODetail6;
  @BindView(R.id.tv_o_detail_10)
  TextView tvODetail10;
  @BindView(R.id.tv_o_yf_fee)
  TextView mTvYfFee;
  @BindView(R.id.tv_o_detail_11)
  TextView tvODetail11;
  @BindView(R.id.tv_yy_data)
  TextView tvYyData;
  @BindView(R.id.tv_yy_time)
  TextView tvYyTime;
  @BindView(R.id.tv_yy_num)
  TextView tvYyNum;
  @BindView(R.id.layout_yuyue_no)
  RelativeLayout mLayoutYuY;
  @BindView(R.id.layout_yuyue_no_1)
  TextView mTextY1;
  @BindView(R.id.layout_yuyue_no_2)
  LinearLayout mTextY2;
  @BindView(R.id.lauoy_top_detail)
  LinearLayout lauoyTopDetail;
  @BindView(R.id.clear_button)
  LinearLayout clearButton;
  @BindView(R.id.save_button)
  LinearLayout saveButton;
  @BindView(R.id.scroll_view_o_detal)
  ScrollView mDetaliAcrollVuiew;
  @BindView(R.id.list_scroll_detail)
  ListViewScroll mListScroll;
  @BindView(R.id.img_kf)
  ImageView mImgKf;
  @BindView(R.id.tv_yy_data_wei)
  TextView mTvNp;
  @BindView(R.id.layout_yy)
  LinearLayout mLayoutYY;

  @BindView(R.id.layout_alarm)
  LinearLayout layoutAlarm;

  @BindView(R.id.layout_wc)
  LinearLayout mLayoutWc;

  @BindView(R.id.tv_tj_time)
  TextView tvTjTime;//体检时间

  private String id;
  private String tjId;
  private String state;
  private String fzx;
  OrderDetail bean;
  private String fzxId;
  private String datetime;
  /**
   * Stays 0 until a response carries a non-empty getTongLimit; onClick subtracts it from getYfje
   * when building the payment bundle.
   */
  private double tongLimit = 0;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order_detail);
    ExitSystemTask.getInstance().putActivity("MyOrderDetailActivity", this);
    ButterKnife.bind(this);
    txt_title.setText("订单详情");
    btn_left.setVisibility(View.VISIBLE);
    id = getIntent().getStringExtra("id");
    // state is required: without that extra, state.equals below throws; getExtras() must also be
    // non-null for tjId and datetime.
    state = getIntent().getStringExtra("state");
    fzx = getIntent().getStringExtra("fzx");
    tjId = getIntent().getExtras().getString("tjId");
    datetime = getIntent().getExtras().getString("datetime");
    // A missing ss extra leaves the paid amount blank rather than showing the label with no
    // number.
    tvODetail2.setText(getIntent().getExtras().getString("ss")==null ? "" : "实付:\u00a5" + getIntent().getExtras().getString("ss"));
    tvODetail3.setText(datetime);
    // 待支付 keeps the layout's default visibilities; 待体检 and any unrecognised status show mLayoutYY
    // and saveButton and hide clearButton; 已体检 hides clearButton, shows mLayoutYY, mLayoutWc and
    // the image, and replaces the status with a thank-you line.
    if (state.equals("待支付")) {
      tvODetail1.setText(state);
    } else if (state.equals("待体检")) {
      mLayoutYY.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.GONE);
      saveButton.setVisibility(View.VISIBLE);
      tvODetail1.setText(state);
    } else if (state.equals("已体检")) {
      mLayoutWc.setVisibility(View.VISIBLE);
      mLayoutYY.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.GONE);
      mImgKf.setVisibility(View.VISIBLE);
      tvODetail1.setText("感谢您选择示例机构，期待再次为您服务");
    } else {

      mLayoutYY.setVisibility(View.VISIBLE);
      clearButton.setVisibility(View.GONE);
      saveButton.setVisibility(View.VISIBLE);
      tvODetail1.setText(state);
    }

    tvODetail5.setText(fzx);
    // Detail is requested by the order id from the Intent; the list adapter is created right
    // after, and requestCallBack fills it.
    getRuestDate(id);
    mOrderDetailListAdapter = new OrderDetailListAdapter(this);
    mListScroll.setAdapter(mOrderDetailListAdapter);
    mOrderDetailListAdapter.notifyDataSetChanged();
  }

  private void getRuestDate(String orderId){
    Map<String, String> params = new HashMap<>();
    params.put("id",orderId);
    sendRequest(client.getOrderDetails(params), RequestType.getOrderDetails,true);

  }

  @Override
  public void configActionBar() {

  }

  @OnClick({R.id.layout_topbar_btn_left,R.id.clear_button,R.id.save_button}) public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layout_topbar_btn_left:
        onBackPressed();
        break;
      case R.id.clear_button:
        // bean is set only by requestCallBack: before the detail arrives there is nothing to pay.
        if (bean == null) {
          break;
        }
        Bundle bundle = new Bundle();
        MyApplication.setMflag(0);
        bundle.putString("fzxName", fzx);
        bundle.putString("fzxId", fzxId);
        bundle.putString("recommended", "");
        bundle.putString("tjId", tjId);
        // zhjg gets getYfje less tongLimit, floored at 0, with the covered part in shizhjg. Empty
        // getYfje gives 0; empty getTongLimit gives the full getYfje. Example: getYfje 300 and
        // tongLimit 120 give zhjg 180.00 and shizhjg 120; getYfje 100 and tongLimit 120 give zhjg
        // 0 and shizhjg 100.
        if (TextUtils.isEmpty(bean.getYfje())){
          bundle.putString("zhjg", "0");
        }else {
          if (TextUtils.isEmpty(bean.getTongLimit())){
            bundle.putString("zhjg", bean.getYfje());
          }else {
            double zhjg = Double.valueOf(bean.getYfje());
            if (zhjg - tongLimit > 0){
              // Formatted to exactly two decimal places, so 179.5 becomes 179.50.
              bundle.putString("zhjg", "" + new DecimalFormat("0.00").format(zhjg - tongLimit));
              bundle.putDouble("shizhjg", tongLimit);
            }else {
              bundle.putString("zhjg", "0");
              bundle.putDouble("shizhjg", zhjg);
            }
            // tingsxe is added only when getTongLimit is non-empty; the other branches leave it
            // out of the bundle.
            bundle.putDouble("tingsxe", tongLimit);
          }
        }
        // tcysjg is the unadjusted getYfje, passed even when empty.
        bundle.putString("tcysjg", bean.getYfje());
        bundle.putString("tcAllzhjg", ""+ bean.getTjzhjg());
        bundle.putString("tjtcmc", bean.getTcmc());
        bundle.putString("sfts", bean.getSfts());
        startNextActivity(bundle, PaySelectActivity.class);
        break;
      case R.id.save_button:
        if (bean == null) {
          break;
        }
        call(bean.getBranchTel());
        break;
      default:
        break;
    }
  }

  private void call(String phone) {
    // ACTION_DIAL opens the dialer with the number filled in and places no call by itself;
    // NEW_TASK starts it in a new task.
    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
  }

  private OrderDetailListAdapter mOrderDetailListAdapter;

  @Override public void requestCallBack(String pResponse, RequestType pRequestType) {
    // Only getOrderDetails is sent from this screen, so pRequestType is not checked and every
    // response is parsed as OrderDetail.
    bean = mGson.fromJson(pResponse, OrderDetail.class);
    if (TextUtils.isEmpty(bean.getYfje())) {
      mTvYfFee.setText("应付:\u00a50.00");
    }else {
      mTvYfFee.setText("应付:\u00a5" + bean.getYfje());
    }
    // An empty getTongLimit keeps the current tongLimit, which is 0 on the first response.
    if (!TextUtils.isEmpty(bean.getTongLimit())){
      tongLimit = Double.valueOf(bean.getTongLimit());
    }
    // fzxId is known only after this response; clear_button passes it on to the payment screen.
    fzxId = bean.getTjzxId();
    tvODetail4.setText(bean.getTcmc());
    // With no appointment date, the date, time and number rows are hidden and a single 暂未预约 line
    // is shown instead.
    if (TextUtils.isEmpty(bean.getYyrq())) {
      mLayoutYuY.setVisibility(View.GONE);
      mTextY1.setVisibility(View.GONE);
      mTextY2.setVisibility(View.GONE);
      mTvNp.setVisibility(View.VISIBLE);
      mTvNp.setText("预约时间：暂未预约");
    } else {
      mLayoutYuY.setVisibility(View.VISIBLE);
      mTextY1.setVisibility(View.VISIBLE);
      mTextY2.setVisibility(View.VISIBLE);
      mTvNp.setVisibility(View.GONE);
      tvYyData.setText("预约日期" + bean.getYyrq());
      tvYyTime.setText("预约时间" + bean.getYysj());
      tvYyNum.setText(bean.getYybh());
    }
    tvTjTime.setText(bean.getTjsj());

    tvODetail10.setText(bean.getYyphone());

    // Rows from an earlier response are cleared before getTjxm's items are set.
    mOrderDetailListAdapter.mArrayList.clear();
    mOrderDetailListAdapter.setmArrayList(bean.getTjxm());
    mOrderDetailListAdapter.notifyDataSetChanged();


  }

  @Override protected void onResume() {
    super.onResume();

    // Each resume scrolls back to the top, and the inner list is made non-focusable so it does not
    // take focus and move the scroll position to itself.
    mDetaliAcrollVuiew.smoothScrollTo(0, 0);
    mListScroll.setFocusable(false);

  }

  /**
   * Failures are ignored with no retry; bean stays unset, so both buttons do nothing and only the
   * Intent's values show.
   */
  @Override public void requestFailed( String pResponse, RequestType pRequestType) {
  }
}
