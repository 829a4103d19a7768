/*
 * Shows the current user's orders as a pull-to-refresh list loaded 10 per page, and deletes an
 * order when its row reports a state click. onRefresh and onLoadMore set pageIndex and refreshFlg
 * before calling getRuestDate. requestCallBack reads refreshFlg to replace the adapter's rows or
 * append to them, so the flag must be set before each request. A delete stores the tapped row in
 * delePostion and sends deleteOrder; on success that row is removed locally.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.OrderListAdapter;
import com.calrira.base.app.zkgj.bean.OrderInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseAutoActivity implements XListView.IXListViewListener{

  private OrderListAdapter mOrderListAdapter;
  @BindView(R.id.list_view)
  XListView mListView;
  @BindView(R.id.layout_topbar_btn_left)
  Button btn_left;
  @BindView(R.id.layout_topbar_textview_title)
  TextView txt_title;

  /**
   * 1-based page number sent to the server: onRefresh resets it to 1, onLoadMore raises it before
   * the request, and a failed load-more lowers it again.
   */
  private int pageIndex = 1;
  private boolean refreshFlg = true; // 刷新标识
  /**
   * Row index captured when a delete is requested and read back when the deleteOrder response
   * arrives.
   */
  private int delePostion;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_order);
    ExitSystemTask.getInstance().putActivity("MyOrderActivity", this);
    ButterKnife.bind(this);
    mListView.setPullLoadEnable(true);
    mListView.setPullRefreshEnable(true);
    mListView.setPullLoadEnable(true);
    mListView.setXListViewListener(this);
    mListView.setFooterDividersEnabled(false);
    // The load-more footer stays hidden until a response returns a full page.
    mListView.mFooterView.setVisibility(View.GONE);
    txt_title.setText("我的订单");
    btn_left.setVisibility(View.VISIBLE);
    mOrderListAdapter = new OrderListAdapter(this);
    mListView.setAdapter(mOrderListAdapter);
    mOrderListAdapter.notifyDataSetChanged();
    mOrderListAdapter.setmOnClickStateClick(new OrderListAdapter.OnClickStateClick() {
      @Override public void OnClickState(int pPosition) {
        delePostion = pPosition;
        // The order id sent for deletion is read from the adapter's current row at that position.
        getDetetDate(mOrderListAdapter.getmArrayList().get(pPosition).getTjzid());
      }
    });
  }

  @Override protected void onResume() {
    super.onResume();
    // Runs on every resume, including the first one after onCreate, reloading from page 1.
    onRefresh();
  }

  @Override
  public void configActionBar() {

  }
  @OnClick({R.id.layout_topbar_btn_left}) public void onClick(View paramView) {
    switch (paramView.getId()) {
      case R.id.layout_topbar_btn_left:
        onBackPressed();
        break;
      default:
        break;

    }
  }

  private void getRuestDate(){
    Map<String, String> params = new HashMap<>();
    params.put("id",MyApplication.sApp.getUserInfo().getUserId());
    params.put("pageIndex", pageIndex + "");
    // Page size is fixed at 10, the same count requestCallBack compares against to show or hide
    // the footer.
    params.put("pageSize",  "10");
    sendRequest(client.getOrderList(params), RequestType.getOrderList,true);
  }


  private void getDetetDate(String tjzid){
    Map<String, String> params = new HashMap<>();
    params.put("id",tjzid);
    sendRequest(client.deleteOrder(params), RequestType.deleteOrder,true);
  }

  @Override public void requestCallBack(String pResponse, RequestType pRequestType) {
    switch (pRequestType){
      case getOrderList:
        // The response is a JSON array of orders; Gson returns null for empty input, so that case
        // becomes an empty list.
        LinkedList<OrderInfo> mBeans = mGson.fromJson(pResponse, new TypeToken<LinkedList<OrderInfo>>(){}.getType());
        if(mBeans == null){
          mBeans = new LinkedList<>();
        }
        // A full page of 10 suggests more data, so the footer is shown; a shorter page hides it.
        if(mBeans.size()>= 10){
          mListView.mFooterView.setVisibility(View.VISIBLE);
        }else{
          mListView.mFooterView.setVisibility(View.GONE);
        }

        // A refresh replaces all rows, so an empty first page empties the list; a load-more
        // appends instead.
        if (refreshFlg) {
          mOrderListAdapter.getmArrayList().clear();
          mOrderListAdapter.setmArrayList(mBeans);
          mOrderListAdapter.notifyDataSetChanged();

        } else {
          // On load-more an empty page only shows a toast and returns, leaving the rows unchanged.
          if (mBeans == null || mBeans.size() == 0) {
            showToast("数据已全部加载！");
            return;
          } else {
            mOrderListAdapter.getmArrayList().addAll(mBeans);
            mOrderListAdapter.notifyDataSetChanged();
          }
        }
        break;
      case deleteOrder:
        // Removes the row at the position stored at tap time; the list is not reloaded from the
        // server.
        mOrderListAdapter.getmArrayList().remove(delePostion);
        mOrderListAdapter.notifyDataSetChanged();

        break;
    }
  }

  @Override public void requestFailed( String pResponse, RequestType pRequestType) {
    // A page that did not come is asked for again on the next load-more.
    if (pRequestType == RequestType.getOrderList && !refreshFlg) {
      pageIndex--;
    }
  }

  @Override public void onRefresh() {
    // Both indicators are stopped at once, before any response, then the page is reset and marked
    // as a refresh.
    mListView.stopLoadMore();
    mListView.stopRefresh();
    refreshFlg = true;
    pageIndex = 1;
    getRuestDate();
  }

  @Override public void onLoadMore() {
    refreshFlg = false;
    // Example: after a refresh pageIndex is 1, so the first load-more asks for page 2; if that
    // fails, requestFailed sets it back to 1.
    pageIndex++;
    getRuestDate();
    mListView.stopLoadMore();
    mListView.stopRefresh();

  }
}
