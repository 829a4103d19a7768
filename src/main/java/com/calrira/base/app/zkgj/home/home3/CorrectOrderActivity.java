/*
 * Shows groups of duplicated order items in a list that stays expanded, lets the user pick which
 * item to keep in each group, and passes the trimmed order to ZZOrderDetailActivity. onCreate
 * reads the order state from the intent extras, copies each group of RepeatInfo into the adapter
 * with selections preset from can_delete, and installs a child-click handler that resets the
 * selection of the tapped group. The commit button collects every unselected item, compares the
 * selection count with the group count, removes matching entries from the order list while
 * subtracting their prices, and forwards all extras with the reduced total zhjg.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.OrderXzAdapter;
import com.calrira.base.app.zkgj.bean.RepeatInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CorrectOrderActivity extends BaseAutoActivity {

  @BindView(R.id.layout_topbar_btn_left)
  Button btn_left;
  @BindView(R.id.layout_topbar_textview_title)
  TextView txt_title;
  @BindView(R.id.layout_bottom_2)
  Button layoutBottom2;
  @BindView(R.id.btn_commit_xz)
  Button layoutBottom1;
  @BindView(R.id.tv_xz_title)
  TextView layoutTopbarTextviewTitle;
  @BindView(R.id.list_viewzx)
  ExpandableListView listXz;


  private String code, tcAllzhjg;
  private String patientId;
  private int flag;
  private String fzxId;
  private String jktjlx;
  private String typeBack;
  private String tcId;
  private String tujm;
  private String tjm;
  private String zhjg;
  private String fzxName;
  private String tjtcmc;
  private String tcysjg;
  private String recommended;
  private String sfts;
  double shizhjg;
  private double tingsxe;

  /**
   * Items left unselected at commit time; they are dropped from the order and sent on as orderXz.
   */
  ArrayList<RepeatInfo> mOrderXzDate;
  /**
   * Order entries from the orderList extra; commit reloads it and removes the dropped items from
   * it.
   */
  ArrayList<SelectInfo> mDetailAll;
  ArrayList<RepeatInfo> mOrderSelectXzDate;
  /**
   * Sum of the prices removed from the order during one commit; reset to 0 on each commit.
   */
  private double allZHjg;


  /**
   * Groups from the jsonData extra; each inner list holds items that duplicate each other and
   * becomes one list group.
   */
  private ArrayList<ArrayList<RepeatInfo>> mReaList;

  private OrderXzAdapter mOrederXzAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_zzorder_detail);
    ExitSystemTask.getInstance().putActivity("CorrectOrderActivity", this);
    ButterKnife.bind(this);
    // Every extra is read through getExtras(), so this screen has to be started with a bundle.
    patientId = getIntent().getExtras().getString("patientId", "");
    flag = getIntent().getExtras().getInt("flag");
    fzxId = getIntent().getExtras().getString("fzxId", "");
    jktjlx = getIntent().getExtras().getString("jktjlx", "");
    typeBack = getIntent().getExtras().getString("type", "");
    tcId = getIntent().getExtras().getString("tcId", "");
    tujm = getIntent().getExtras().getString("tujm", "");
    tjm = getIntent().getExtras().getString("tjm", "");
    // zhjg defaults to "0" because commit parses it as a double.
    zhjg = getIntent().getExtras().getString("zhjg", "0");
    fzxName = getIntent().getExtras().getString("fzxName", "");
    tcysjg = getIntent().getExtras().getString("tcysjg", "");
    tjtcmc = getIntent().getExtras().getString("tjtcmc", "");
    recommended = getIntent().getExtras().getString("recommended", "");
    shizhjg = getIntent().getExtras().getDouble("shizhjg", 0);
    code = getIntent().getExtras().getString("tjid", "");
    sfts = getIntent().getExtras().getString("sfts", "");
    tingsxe = getIntent().getDoubleExtra("tingsxe",0);
    mDetailAll = (ArrayList<SelectInfo>) getIntent().getExtras().getSerializable("orderList");
    tcAllzhjg = getIntent().getExtras().getString("tcAllzhjg");
    listXz.setVisibility(View.VISIBLE);
    txt_title.setText("订单修正");
    btn_left.setVisibility(View.VISIBLE);
    layoutTopbarTextviewTitle.setVisibility(View.VISIBLE);
    layoutBottom2.setVisibility(View.GONE);
    layoutBottom1.setVisibility(View.VISIBLE);
    mReaList = (ArrayList<ArrayList<RepeatInfo>>) getIntent().getExtras().getSerializable("jsonData");
    mOrederXzAdapter = new OrderXzAdapter(this);
    listXz.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group taps, so the user cannot collapse a group.
        return true;
      }
    });
    listXz.setGroupIndicator(null);
    ArrayList<Map<String, String>> mGrourData = new ArrayList<>();
    ArrayList<ArrayList<RepeatInfo>> mChileData = new ArrayList<>();
    for (int i = 0; i < mReaList.size(); i++) {// 组数量
      Map<String, String> curGroupMap = new HashMap<>();
      curGroupMap.put("name", "重复项");
      //自定义获取每一组的集合
      ArrayList<RepeatInfo> groupItems = mReaList.get(i);
      // Items are copied into new RepeatInfo objects, so the selection flags set here and by taps
      // change only the copies the adapter holds.
      ArrayList<RepeatInfo> copiedItems = new ArrayList<>();
      for (RepeatInfo item : groupItems) {
        RepeatInfo copy = new RepeatInfo();
        copy.setExams(item.getExams());
        copy.setItemId(item.getItemId());
        copy.setItemName(item.getItemName());
        copy.setNote(item.getNote());
        copy.setUnitprice(item.getUnitprice());
        // An item with can_delete "1" starts selected and marks its group isContain "1", which
        // makes the click handler keep that item selected.
        if ("1".equals(item.getCan_delete())) {
          copy.setClick(true);
          curGroupMap.put("isContain","1");
        } else {
          copy.setClick(false);
        }
        copy.setCan_delete(item.getCan_delete());
        copiedItems.add(copy);
      }

      mGrourData.add(curGroupMap);
      mChileData.add(copiedItems);
    }
    // The adapter's lists are emptied before the new group and child data are set.
    mOrederXzAdapter.getGroupArray().clear();
    mOrederXzAdapter.getChildArray().clear();
    //分组数据
    mOrederXzAdapter.setGroupArray(mGrourData);
    // 设置组下的子节点数据
    mOrederXzAdapter.setChildArray(mChileData);
    listXz.setAdapter(mOrederXzAdapter);
    mOrederXzAdapter.notifyDataSetChanged();
    //设置展开和隐藏
    int count = listXz.getCount();
    for (int i = 0; i < count; i++) {
      listXz.expandGroup(i);
    }
    listXz.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        //遍历组中的子节点所包含的数据(判断是否选中）
        for (int i = 0; i <mOrederXzAdapter.getGroupArray().size(); i++) {

          // Only the tapped group's flags are rewritten; other groups keep their selection.
          if (groupPosition == i) {
            //两个for循环获取子视图//判断点击的是那个组i
            for (int j = 0; j < mOrederXzAdapter.getChildArray().get(groupPosition).size(); j++) {
              if (childPosition== j) {//判断点击的子视图是那个子 View //判断要选中的子视图 与其它的子试图点击事件
                // In a group marked isContain, tapping its can_delete "1" item shows a toast and
                // returns false before the adapter is refreshed; tapping any other item clears
                // that item's flag.
                if(!TextUtils.isEmpty(mOrederXzAdapter.getGroupArray().get(groupPosition).get("isContain")) && "1".equals(mOrederXzAdapter.getGroupArray().get(groupPosition).get("isContain"))){
                  if (mOrederXzAdapter.getChildArray().get(groupPosition).get(j).getCan_delete().equals("1")) {
                    showToast("体检套餐包含该体检项目无法取消");
                    return false;
                  }else{
                    mOrederXzAdapter.getChildArray().get(groupPosition).get(j).setClick(false);
                  }
                }else{
                  // In a group without isContain, the tapped item is selected and the branch below
                  // clears the others, so a tap works as a single choice: for items A, B and C,
                  // tapping B leaves only B selected.
                  mOrederXzAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(true);
                }
              } else {
                // Untapped items are reset: can_delete "1" items stay selected and all others are
                // cleared.
                if (mOrederXzAdapter.getChildArray().get(groupPosition).get(j).getCan_delete().equals("1")) {
                  mOrederXzAdapter.getChildArray().get(groupPosition).get(j).setClick(true);
                }else{
                  mOrederXzAdapter.getChildArray().get(groupPosition).get(j).setClick(false);
                }
              }
            }

          }
        }
        mOrederXzAdapter.notifyDataSetChanged();
        // Returning true marks the click as handled, so the list does no default handling.
        return true;
      }
    });

  }

  @OnClick({R.id.layout_topbar_btn_left,R.id.btn_commit_xz})
  public void onClick(View view) {
    switch (view.getId()){
      case R.id.layout_topbar_btn_left:
        onBackPressed();
        break;
      case R.id.btn_commit_xz:
        allZHjg = 0d;
        // The order list is read from the intent again before this commit removes items from it.
        mDetailAll = (ArrayList<SelectInfo>) getIntent().getExtras().getSerializable("orderList");
        mOrderXzDate = new ArrayList<>();
        int chosen = 0;
        for (int i = 0; i < mOrederXzAdapter.getGroupArray().size(); i++) {
          for (int j = 0; j < mOrederXzAdapter.getChildArray().get(i).size(); j++) {
            //遍历数据
            RepeatInfo info = mOrederXzAdapter.getChildArray().get(i).get(j);
            // Unselected children are collected and dropped from the order; the selected one of
            // each group is kept.
            if (!mOrederXzAdapter.getChildArray().get(i).get(j).isClick()) {
              mOrderXzDate.add(info);
            } else {
              chosen++;
            }
          }
        }

        // The list is never null here; it is empty only when every item is selected, in which case
        // nothing would be dropped.
        if (mOrderXzDate == null ||mOrderXzDate.size() == 0) {
          showToast("请选择一种项目");
          return;
        }else if(chosen < mOrederXzAdapter.getGroupArray().size()){
          showToast("请选择一种项目");
          return;
        }else{
          // For each dropped item, order entries whose id equals its itemId are removed and their
          // prices added to allZHjg; a price that is not a number throws NumberFormatException.
          for(int i = 0; i<mOrderXzDate.size();i++){
            for(int j = 0; j<mDetailAll.size();j++){
              if(mOrderXzDate.get(i).getItemId().equals(mDetailAll.get(j).getId())){
                allZHjg += Double.valueOf(mDetailAll.get(j).getPrice());
                mDetailAll.remove(j);
              }
            }
          }
          Bundle bundle = new Bundle();
          bundle.putString("tjid", code);
          bundle.putString("fzxId", fzxId);
          bundle.putString("jktjlx", jktjlx);
          bundle.putString("type", typeBack);
          bundle.putString("tcId", tcId);
          bundle.putString("tujm", tujm);
          bundle.putString("tjm", tjm);
          // The new total is zhjg minus the removed prices, with "0.00" as the floor: zhjg "300"
          // with 120 removed gives "180.0", and with 350 removed gives "0.00".
          if (Double.valueOf(zhjg) - allZHjg > 0) {
            bundle.putString("zhjg", "" + (Double.valueOf(zhjg) - allZHjg));
          } else {
            bundle.putString("zhjg", "0.00");
          }
          bundle.putString("patientId", patientId);
          bundle.putInt("flag", flag);
          bundle.putString("fzxName", fzxName);
          bundle.putString("recommended", recommended);
          bundle.putString("tjtcmc", tjtcmc);
          bundle.putString("tcysjg", tcysjg);
          bundle.putDouble("shizhjg", shizhjg);
          bundle.putString("sfts", sfts);
          bundle.putDouble("tingsxe", tingsxe);
          // String concatenation turns a missing tcAllzhjg extra into the text "null".
          bundle.putString("tcAllzhjg", "" + tcAllzhjg);
          bundle.putSerializable("orderList", mDetailAll);
          // The reduced order goes under orderList and the dropped items under orderXz.
          bundle.putSerializable("orderXz", mOrderXzDate);
          startNextActivity(bundle, ZZOrderDetailActivity.class);
        }
        break;
    }
  }

  /**
   * This screen has no action bar setup and sends no requests, so this method and the request
   * callbacks below are empty.
   */
  @Override
  public void configActionBar() {

  }

  @Override
  public void requestCallBack(String result, RequestType requestType) {

  }

  @Override
  public void requestFailed(String result, RequestType requestType) {

  }
}
