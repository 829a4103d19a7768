/*
 * Loads a patient's exam items from the server and lets the user edit which items are selected
 * before ordering. The getItemsListAll response fills the expandable adapter: groups come from
 * ChangceBackInfo and children from SelectInfo, and items the server marked checked start out
 * selected. Taps on children update the selection flags, the per-group totals and a running price
 * kept in zhjg and allPrice. The submit button first sends the selected ids to a repeat check, and
 * that response sends the user to a correction screen or an order-detail screen. The price fields
 * passed along depend on mChtype, the sfts flag and the limit in tsLimit. The item-list response
 * must arrive before child taps or submission, because both read the adapter arrays it installs.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ChangeMyExpandableAdapter;
import com.calrira.base.app.zkgj.bean.ChangceBackInfo;
import com.calrira.base.app.zkgj.bean.ChangceInfo;
import com.calrira.base.app.zkgj.bean.ChangceSelectInfo;
import com.calrira.base.app.zkgj.bean.RepeatInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.view.XXYYDialog;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Also handles callbacks from the list view and from the CustomAlertFragment dialog shown by
 * showConfirmDialog.
 */
public class ChangeOrderActivity extends BaseAutoActivity implements XListView.IXListViewListener, CustomAlertFragment.IOnMyClickListener {

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;

    @BindView(R.id.expand_listview)
    ExpandableListView mExpandableListView;
    @BindView(R.id.layout_topbar_btn_right)
    Button mBtnRight;

    @BindView(R.id.layout)
    TextView mTvTop;
    @BindView(R.id.tv_self_title)
    TextView mTvSlefTitle;
    @BindView(R.id.tv_show_price)
    TextView mTvPeice;
    /**
     * Set from the item-list response; sent as tjid when saving and passed on to the next screens.
     */
    private String tjid;
    /**
     * Multiplier applied to list prices of preselected items when mChtype is "1", for example 100
     * × 0.8 = 80.
     */
    private String zxzk;
    /**
     * When "1", prices are checked against tsLimit and only the amount above the limit is charged.
     */
    private String sfts;
    private String patientId;
    private ChangeMyExpandableAdapter mOrderDzDetalAdapter;
    ArrayList<ChangceSelectInfo> groupsData;
    ArrayList<SelectInfo> mDetailAll;
    ArrayList<SelectInfo> mDetailAll1;
    /**
     * Working accumulators shared by the click handler and onActivityResult; each loop resets or
     * reseeds them before use.
     */
    double groupPriceSum = 0;
    int selectNUm;
    /**
     * Selected-item price total; the click handler and onActivityResult change it, and the save
     * and forward paths read it.
     */
    private double allPrice;
    /**
     * Count of selected items from the last full recount in the click handler, or increments made
     * in onActivityResult.
     */
    private int allNum;
    private String tjtcmc;
    private String fzxName;
    private String recommended;
    private int type;
    private String tcAllMonney;
    private String tcysjg;
    private String zhjg;
    /**
     * Remembers which dialog showConfirmDialog opened, so onClick(boolean) can decide what the OK
     * button does.
     */
    private int types;
    private String flg;
    private String hospitalCode;
    private String code;
    private String fzxId;
    /**
     * Starts from the intent extra and is overwritten by the item-list response for mChtype "0" to
     * "3"; 2 skips the first empty-selection check on submit.
     */
    private int flag;
    /**
     * Empty until the item-list response supplies the package id; sent with the repeat check, the
     * save and the package-list request.
     */
    private String tcId = "";
    /**
     * Numeric form of tongLimit; stays 0 until a response supplies a non-empty limit.
     */
    private double tsLimit;
    private String tongLimit;
    private String isZxTc;
    /**
     * Count of server-preselected items, added to across every group and every item-list response.
     */
    private int mStrAllNum;
    private int mStrNum;
    /**
     * Comma-joined ids of the selected children with a trailing comma, for example "a,b,"; rebuilt
     * on each submit.
     */
    String itemIds = "";
    /**
     * Total of one group's preselected items while the response is being parsed; reset per group.
     */
    private double mStrAllPrice;
    /**
     * Package price from the server; when present, it is shown in front of the summary text.
     */
    private String tuanjZhjg;
    /**
     * Order type from the server; defaults to "1" when the response has none, and selects the
     * pricing branches throughout.
     */
    private String mChtype;

    /**
     * Binds the views, reads the intent extras and requests the item list. The adapter and its
     * child-click handler are installed in this same method, and the response later fills the
     * adapter's arrays.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_order);
        ExitSystemTask.getInstance().putActivity("ChangeOrderActivity", this);
        ButterKnife.bind(this);
        mTvTop.setVisibility(View.GONE);
        mTvSlefTitle.setVisibility(View.GONE);
        // getExtras() must be non-null here. zhjg defaults to "0" so that later
        // Double.valueOf(zhjg) calls have a number to parse.
        flag = getIntent().getExtras().getInt("flag");
        zhjg = getIntent().getExtras().getString("zhjg", "0");
        fzxName = getIntent().getExtras().getString("fzx", "");
        tjtcmc = getIntent().getExtras().getString("tjtcmc", "");
        patientId = getIntent().getExtras().getString("tjId");
        getRuestDate();
        btn_left.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        mBtnRight.setBackgroundResource(R.drawable.zz_xz);
        mOrderDzDetalAdapter = new ChangeMyExpandableAdapter(ChangeOrderActivity.this);
        mExpandableListView.setGroupIndicator(null);
        // Toggles one child and pulls its linked required items along, recounts every group, then
        // moves the running price by the change. Returning false leaves the click unconsumed and
        // the state unchanged.
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Items flagged cannotEdit "1" cannot be toggled.
                if ("1".equals(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getCannotEdit()))
                    return false;
                // A non-empty idBx means another selected item's bxxm made this one required (set
                // below), so it cannot be deselected on its own.
                if (!TextUtils.isEmpty(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getIdBx())) {
                    showToast("该体检项目是必选项目");
                    return false;
                }
                // Starts the price change at the clicked item's price; linked items add their
                // prices below.
                String price = mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getPrice();
                int num = 0;
                // Flips only the clicked child in its group; num counts a new selection.
                for (int i = 0; i < mOrderDzDetalAdapter.getGroupArray().size(); i++) {
                    if (groupPosition == i) {
                        groupPriceSum = 0;
                        selectNUm = 0;
                        for (int j = 0; j < mOrderDzDetalAdapter.getChildArray().get(groupPosition).size(); j++) {
                            if (childPosition == j) {
                                if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick()) {
                                    mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(false);
                                } else {
                                    num++;
                                    mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(true);
                                }
                            } else {
                                mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick());
                            }
                        }
                        // Zeroes the group's totals so the full recount below rebuilds them from
                        // the isClick flags.
                        mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setAllPrice("0");
                        mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setIsSelectNum("0");
                        mOrderDzDetalAdapter.notifyDataSetChanged();
                    }
                }

                // Items that are required together with the clicked one follow its selection state
                if (!TextUtils.isEmpty(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getBxxm())) {
                    // bxxm is a comma-separated list of ids. Each matching child in any group
                    // takes the clicked item's new state, is marked or unmarked as required, and
                    // adds its price to the change. For example, clicked 50 plus linked 30 gives
                    // price "80.0".
                    List<String> bxxm = Arrays.asList((mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getBxxm().split(",")));
                    for (int m = 0; m < bxxm.size(); m++) {

                        for (int x = 0; x < mOrderDzDetalAdapter.getGroupArray().size(); x++) {
                            for (int y = 0; y < mOrderDzDetalAdapter.getChildArray().get(x).size(); y++) {
                                if (bxxm.get(m).equals(mOrderDzDetalAdapter.getChildArray().get(x).get(y).getId())) {
                                    if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick()) {
                                        mOrderDzDetalAdapter.getChildArray().get(x).get(y).setClick(true);
                                        mOrderDzDetalAdapter.getChildArray().get(x).get(y).setIdBx("1");
                                    } else {
                                        mOrderDzDetalAdapter.getChildArray().get(x).get(y).setClick(false);
                                        mOrderDzDetalAdapter.getChildArray().get(x).get(y).setIdBx("");
                                        num++;
                                    }
                                    double aPrice = Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(x).get(y).getPrice());
                                    price = "" + (Double.valueOf(price) + aPrice);
                                } else {
                                    mOrderDzDetalAdapter.getChildArray().get(x).get(y).setClick(mOrderDzDetalAdapter.getChildArray().get(x).get(y).isClick());
                                    mOrderDzDetalAdapter.getChildArray().get(x).get(y).setIdBx(mOrderDzDetalAdapter.getChildArray().get(x).get(y).getIdBx());
                                }
                                mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setAllPrice("0");
                                mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setIsSelectNum("0");
                                mOrderDzDetalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
                // Rebuilds allNum, allPrice and each group's totals from the isClick flags. For
                // example, a group with selected items priced 20 and 35 ends with allPrice "55.0"
                // and isSelectNum "2".
                allPrice = 0;
                allNum = 0;
                for (int j = 0; j < mOrderDzDetalAdapter.getGroupArray().size(); j++) {
                    groupPriceSum = 0;
                    selectNUm = 0;
                    for (int z = 0; z < mOrderDzDetalAdapter.getChildArray().get(j).size(); z++) {
                        if (mOrderDzDetalAdapter.getChildArray().get(j).get(z).isClick()) {
                            allNum++;
                            allPrice = allPrice + Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(j).get(z).getPrice());

                            mOrderDzDetalAdapter.getChildArray().get(j).get(z).setClick(true);
                            groupPriceSum = groupPriceSum + Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(j).get(z).getPrice());
                            int groupSelectNum = Integer.valueOf(mOrderDzDetalAdapter.getGroupArray().get(j).getIsSelectNum() == null ? "0" : mOrderDzDetalAdapter.getGroupArray().get(j).getIsSelectNum());
                            selectNUm = selectNUm + 1;
                        }
                        mOrderDzDetalAdapter.getGroupArray().get(j).setAllPrice("" + groupPriceSum);
                        mOrderDzDetalAdapter.getGroupArray().get(j).setIsSelectNum("" + selectNUm);
                        mOrderDzDetalAdapter.notifyDataSetChanged();
                    }
                }
                // aPrice is the change from this click and bPrice is the previous running total.
                // The recounted allPrice is replaced here by that total plus or minus the change.
                double aPrice = Double.valueOf(price);
                double bPrice = Double.valueOf(zhjg);

                int seleNum1 = 0;
                // Example: zhjg "100" and a change of 80 give 180 when the item is now selected
                // and 20 when it is now deselected.
                if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick()) {
                    allPrice = bPrice + aPrice;
                    seleNum1 = allNum;
                } else {
                    seleNum1 = allNum;
                    allPrice = bPrice - aPrice;
                }
                // Keeps the running payable as a string; the save and repeat-check paths parse it
                // again.
                zhjg = allPrice + "";
                // Type "4" shows only the count and amount. Other types put the package price
                // first when tuanjZhjg is known.
                if ("4".equals(mChtype)) {
                    mTvPeice.setText("已选择" + seleNum1 + "项,应付¥" + new DecimalFormat("0.00").format(allPrice));
                } else {
                    double zPrice = Double.valueOf(zhjg);
                    if (!TextUtils.isEmpty(tuanjZhjg)) {
                        mTvPeice.setText("套餐价格¥" + tuanjZhjg + ",已选择" + seleNum1 + "项,应付¥" + new DecimalFormat("0.00").format(allPrice));
                    } else {
                        mTvPeice.setText("已选择" + seleNum1 + "项,应付¥" + new DecimalFormat("0.00").format(allPrice));
                    }
                }
                // Consumes the click so the list does not handle it again.
                return true;
            }
        });
        mExpandableListView.setAdapter(mOrderDzDetalAdapter);
        mOrderDzDetalAdapter.notifyDataSetChanged();
    }

    /**
     * Routes the top-bar back and right buttons, the submit button and the package-list layout.
     */
    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_bug, R.id.layout_topbar_btn_right, R.id.layout})
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_topbar_btn_right:
                startNextActivity(null, CorrectOrderActivity.class);
                break;
            case R.id.btn_bug:
                // Collects every selected child into mDetailAll and itemIds; both are rebuilt on
                // each submit so earlier submits leave nothing behind.
                mDetailAll = new ArrayList<>();
                mDetailAll1 = new ArrayList<>();
                itemIds = "";
                for (int j = 0; j < mOrderDzDetalAdapter.getGroupArray().size(); j++) {
                    for (int i = 0; i < mOrderDzDetalAdapter.getChildArray().get(j).size(); i++) {
                        SelectInfo selectInfo = mOrderDzDetalAdapter.getChildArray().get(j).get(i);
                        if (mOrderDzDetalAdapter.getChildArray().get(j).get(i).isClick()) {
                            itemIds += mOrderDzDetalAdapter.getChildArray().get(j).get(i).getId() + ",";
                            mDetailAll.add(selectInfo);
                        }
                    }
                }
                if (flag != 2 && mDetailAll.size() == 0) {
                    showToast("请选择体检项目");
                    return;
                }
                // This check applies to every flag, so any submit with no selected id stops here.
                if (TextUtils.isEmpty(itemIds)) {
                    showToast("请选择体检项目");
                    return;
                }
                // Nothing is bought yet: the repeat-check response picks the next screen.
                saveDateRepeat(itemIds);
                break;
            case R.id.layout:
                // Opens the package list with request code 12; the chosen ids come back in
                // onActivityResult.
                bundle.clear();
                bundle.putString("tcId", tcId);
                startNextActivityForResult(bundle, TeamTCanListActivity.class, 12);
                break;
        }
    }

    /**
     * Requests every item for patientId; the response is handled under getItemsListAll.
     */
    private void getRuestDate() {
        Map<String, String> map = new HashMap<>();
        map.put("patientId", patientId);
        sendRequest(client.getItemsListAllEdit(map), RequestType.getItemsListAll, true);
    }

    /**
     * Sends the purchase with the amount to pay in zhjg; it is called from the confirm dialog's
     * callback.
     */
    private void saveBuyDate(String items) {
        Map map = new HashMap();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("fzxId", fzxId);
        map.put("items", items);
        map.put("type", mChtype);
        map.put("tel", MyApplication.sApp.getUserInfo().getTel());
        map.put("tcid", tcId);
        if ("1".equals(mChtype)) {
            map.put("tjid", tjid);
            // Type "1" needs tongLimit to hold a number, because Double.valueOf throws on null or
            // non-numeric text.
            tsLimit = Double.valueOf(tongLimit);
            Double costItemMoney = Double.valueOf(zhjg);
            if ("1".equals(sfts)) {
                // The cost is allPrice plus the running zhjg. Example: limit 200, allPrice 150 and
                // zhjg 80 give 230, which is above the limit, so "30.00" is sent. A cost below the
                // limit sends "0".
                if (tsLimit - allPrice - costItemMoney > 0) {
                    map.put("zhjg", "0");
                } else {
                    map.put("zhjg", new DecimalFormat("0.00").format(allPrice + costItemMoney - tsLimit) + "");
                }
            } else {
                map.put("zhjg", allPrice + costItemMoney + "");
            }
        } else {
            map.put("tjid", tjid);
            // Other types send allPrice plus zhjg, and treat an empty zhjg as 0.
            if (!TextUtils.isEmpty(zhjg)) {
                Double costItemMoney = Double.valueOf(zhjg);
                map.put("zhjg", allPrice + costItemMoney + "");
            } else {
                map.put("zhjg", allPrice + 0 + "");
            }
        }
        sendRequest(client.saveItems(map), RequestType.saveItems, true);
    }

    /**
     * Sends the selected ids, still with their trailing comma, and the package id; the response
     * decides between the correction and detail screens.
     */
    private void saveDateRepeat(String items) {
        Map map = new HashMap();
        map.put("itemIds", items);
        map.put("tcId", tcId);
        sendRequest(client.getRepeatList(map), RequestType.getRepeatList, true);
    }

    /**
     * The canPay response may show a blocking dialog and then always reloads the item list.
     */
    private void getcanPay() {
        Map map = new HashMap();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("patientId", patientId);
        sendRequest(client.canPay(map), RequestType.canPay, false);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Dispatches each server response by request type; every branch builds its own Bundle.
     */
    @Override
    public void requestCallBack(String result, RequestType requestType) {
        Bundle bundle = new Bundle();
        LinkedList<ChangceBackInfo> groups;
        switch (requestType) {
            case getItemsListAll:
                ChangceInfo changceInfo = mGson.fromJson(result, new TypeToken<ChangceInfo>() {
                }.getType());
                sfts = changceInfo.getSfts();

                // A missing type falls back to "1", so mChtype is never null in the switches
                // below.
                if (changceInfo.getType() == null) {
                    mChtype = "1";
                } else {
                    mChtype = changceInfo.getType();
                }
                zxzk = changceInfo.getZxzk();
                tongLimit = changceInfo.getTongLimit();
                // An empty limit keeps the earlier tsLimit value.
                if (!TextUtils.isEmpty(tongLimit)) {
                    tsLimit = Double.valueOf(tongLimit);
                }
                tjid = changceInfo.getTjid();
                tcId = changceInfo.getTcid();
                fzxId = changceInfo.getFzxId();
                tuanjZhjg = changceInfo.getZhjg();
                // Maps the order type to flag: "0"→3, "1"→2, "2"→4, "3"→5. Type "4" keeps the
                // intent flag and shows a different title.
                switch (mChtype) {

                    case "0":
                        flag = 3;
                        mTvTop.setVisibility(View.GONE);
                        txt_title.setText("自选项目");
                        mTvSlefTitle.setVisibility(View.GONE);
                        break;
                    case "1":
                        flag = 2;
                        mTvTop.setVisibility(View.GONE);
                        txt_title.setText("自选项目");
                        mTvSlefTitle.setVisibility(View.GONE);
                        break;
                    case "2":
                        flag = 4;
                        mTvTop.setVisibility(View.GONE);
                        txt_title.setText("自选项目");
                        mTvSlefTitle.setVisibility(View.GONE);
                        break;
                    case "3":
                        flag = 5;
                        mTvTop.setVisibility(View.GONE);
                        txt_title.setText("自选项目");
                        mTvSlefTitle.setVisibility(View.GONE);
                        break;
                    case "4":
                        txt_title.setText("自主定制");
                        mTvTop.setVisibility(View.GONE);
                        mTvSlefTitle.setVisibility(View.GONE);
                        break;
                }

                // Builds a new SelectInfo for each server item and a ChangceBackInfo for each
                // group, then copies the needed fields across.
                groups = changceInfo.getItems();
                List<ChangceBackInfo> changceBackInfos = new ArrayList<>();
                List<List<SelectInfo>> selectInfos = new ArrayList<>();
                ChangceBackInfo changceBackInfo;
                for (int i = 0; i < groups.size(); i++) {
                    changceBackInfo = new ChangceBackInfo();
                    mStrNum = 0;
                    mStrAllPrice = 0;
                    List<SelectInfo> list = groups.get(i).getItems();
                    List<SelectInfo> selects = new ArrayList<>();
                    SelectInfo selectInfo;
                    for (int j = 0; j < list.size(); j++) {
                        selectInfo = new SelectInfo();
                        // Checked items start selected and count toward mStrNum and mStrAllNum.
                        if ("1".equals(list.get(j).getChecked())) {
                            mStrNum++;
                            mStrAllNum++;
                            selectInfo.setClick(true);
                            if ("1".equals(mChtype)) {
                                // For type "1", a non-empty, non-"0" yhj becomes the item price.
                                // Otherwise the list price is scaled by zxzk when present, for
                                // example "100" × "0.8" gives "80.0".
                                if (!TextUtils.isEmpty(list.get(j).getYhj()) && !"0".equals(list.get(j).getYhj())) {
                                    selectInfo.setPrice(list.get(j).getYhj());
                                } else {
                                    if (!TextUtils.isEmpty(zxzk)) {
                                        selectInfo.setPrice(Double.valueOf(list.get(j).getPrice()) * Double.valueOf(zxzk) + "");
                                    } else {
                                        selectInfo.setPrice(list.get(j).getPrice());
                                    }
                                    // The group total uses the discounted price only when discount
                                    // is "0" and zxzk is present; otherwise it adds the list
                                    // price.
                                    if (!TextUtils.isEmpty(list.get(j).getDiscount()) && "0".equals(list.get(j).getDiscount()) && !TextUtils.isEmpty(zxzk)) {
                                        mStrAllPrice = mStrAllPrice + Double.valueOf(list.get(j).getPrice()) * Double.valueOf(zxzk);
                                    } else {
                                        mStrAllPrice = mStrAllPrice + Double.valueOf(list.get(j).getPrice());
                                    }
                                }
                            } else {
                                selectInfo.setPrice(list.get(j).getPrice());
                                mStrAllPrice = mStrAllPrice + Double.valueOf(list.get(j).getPrice());
                                Log.d("API result——————————", "" + mStrAllPrice);
                            }
                        } else {
                            // Unchecked items start deselected at their list price.
                            selectInfo.setClick(false);
                            selectInfo.setPrice(list.get(j).getPrice());
                        }
                        // Written on every child, so after the loop the group holds its final
                        // count and total.
                        changceBackInfo.setIsSelectNum("" + mStrNum);
                        changceBackInfo.setAllPrice("" + mStrAllPrice);
                        selectInfo.setId(list.get(j).getId());
                        selectInfo.setNum("0");
                        selectInfo.setBxxm(list.get(j).getBxxm());
                        selectInfo.setName(list.get(j).getName());
                        selectInfo.setNote(list.get(j).getNote());
                        selectInfo.setCannotEdit(list.get(j).getCannotEdit());
                        selects.add(selectInfo);
                    }
                    selectInfos.add(selects);
                    changceBackInfo.setNum(groups.get(i).getNum());
                    changceBackInfo.setPrintName(groups.get(i).getPrintName());
                    changceBackInfos.add(changceBackInfo);
                }
                // Replaces the adapter's data with the new arrays rather than appending to it.
                mOrderDzDetalAdapter.getGroupArray().clear();
                mOrderDzDetalAdapter.getChildArray().clear();
                mOrderDzDetalAdapter.setGroupArray(changceBackInfos);
                mOrderDzDetalAdapter.setChildArray(selectInfos);
                mOrderDzDetalAdapter.notifyDataSetChanged();
                // Seeds allPrice from zhjg, which defaults to "0" from the intent, then tuanjZhjg,
                // then 0.
                if (!TextUtils.isEmpty(zhjg)) {
                    allPrice = Double.valueOf(zhjg);
                } else {
                    if (!TextUtils.isEmpty(tuanjZhjg)) {
                        allPrice = Double.valueOf(tuanjZhjg);
                    } else {
                        allPrice = 0;
                    }
                }
                if (TextUtils.isEmpty(tuanjZhjg)) {
                    mTvPeice.setText("已选择" + mStrAllNum + "项,应付¥" + zhjg);
                } else {
                    mTvPeice.setText("套餐价格¥" + tuanjZhjg + "已选择" + mStrAllNum + "项,应付¥" + zhjg);
                }
                break;
            // The response body is the new exam id. It is forwarded with the prices to
            // PaySelectActivity, and this screen finishes.
            case saveItems:
                bundle.putString("tjId", result);
                bundle.putString("recommended", recommended);
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                bundle.putString("tjtcmc", tjtcmc);
                bundle.putString("zhjg", zhjg + "");
                bundle.putString("tcAllzhjg", zhjg + "");
                bundle.putString("sfts", sfts);
                bundle.putString("patientId", tjid);
                bundle.putString("tjid", tjid);
                // Type "4" passes only the count. Type "1" recomputes against the limit. Other
                // types pass the package price plus allPrice.
                if ("4".equals(mChtype)) {
                    bundle.putString("selectNum", allNum + "");
                } else if ("1".equals(mChtype)) {
                    bundle.putString("tcysjg", zhjg + "");
                    Double sumPrice = Double.valueOf(zhjg);
                    Double zhPrice = Double.valueOf(tcysjg);
                    if (!TextUtils.isEmpty(isZxTc)) {
                        if ("1".equals(sfts)) {
                            // Example: tsLimit 200 and allPrice 150 give zhjg "0" and shizhjg 150;
                            // allPrice 260 gives "60.00" and shizhjg 200.
                            if (tsLimit - allPrice > 0) {
                                bundle.putString("zhjg", "0");
                                bundle.putDouble("shizhjg", allPrice);
                            } else {
                                bundle.putString("zhjg", new DecimalFormat("0.00").format(allPrice - tsLimit) + "");
                                bundle.putString("tcysjg", allPrice + "");
                                bundle.putDouble("shizhjg", tsLimit);
                            }
                        } else {
                            bundle.putString("zhjg", allPrice + "");
                            bundle.putDouble("shizhjg", allPrice);
                        }
                    } else {
                        if ("1".equals(sfts)) {
                            if (tsLimit - allPrice > 0) {
                                bundle.putString("zhjg", "0");
                                bundle.putDouble("shizhjg", allPrice);
                                bundle.putString("tcysjg", (zhPrice + allPrice) + "");
                            } else {
                                bundle.putString("zhjg", new DecimalFormat("0.00").format(allPrice - tsLimit) + "");
                                bundle.putString("tcysjg", allPrice + "");
                                bundle.putDouble("shizhjg", tsLimit);
                                bundle.putString("tcysjg", allPrice + "");
                            }
                            // The limit itself is passed only when sfts is "1" and isZxTc is
                            // empty.
                            bundle.putDouble("tingsxe", tsLimit);
                        } else {
                            bundle.putString("zhjg", allPrice + "");
                            bundle.putDouble("shizhjg", allPrice);
                            bundle.putString("tcysjg", allPrice + "");
                        }
                    }
                } else {
                    Double zhPrice = Double.valueOf(tcysjg);
                    Double sumPrice = Double.valueOf(zhjg);
                    bundle.putString("tcysjg", (zhPrice + allPrice) + "");
                }
                bundle.putString("tcid", tcId);
                startNextActivity(bundle, PaySelectActivity.class);
                // Closes this screen after the handoff, so going back from payment does not return
                // here.
                finish();
                break;
            // The response is a list of lists of repeated items; null or empty means nothing
            // repeats.
            case getRepeatList:
                ArrayList<ArrayList<RepeatInfo>> repeatList = mGson.fromJson(result, new TypeToken<ArrayList<ArrayList<RepeatInfo>>>() {
                }.getType());
                bundle.putString("fzxId", fzxId);
                bundle.putString("tcId", tcId);
                bundle.putInt("flag", flag);
                bundle.putString("fzxName", fzxName);
                bundle.putString("tcysjg", tcysjg);
                bundle.putString("tjtcmc", tjtcmc);
                bundle.putString("recommended", recommended);
                bundle.putString("tjid", tjid);
                bundle.putString("tcAllzhjg", zhjg + "");
                bundle.putString("sfts", sfts);
                // With no running total, only allPrice is passed. Otherwise type "1" applies the
                // same limit rule as the save path, and other types pass shizhjg 0.
                if (TextUtils.isEmpty(zhjg)) {
                    bundle.putString("zhjg", "" + allPrice);
                } else {
                    Double costItemMoney = Double.valueOf(zhjg);
                    if ("1".equals(mChtype)) {
                        if (!TextUtils.isEmpty(isZxTc)) {
                            if ("1".equals(sfts)) {
                                if (tsLimit - allPrice > 0) {
                                    bundle.putString("zhjg", "0");
                                    bundle.putDouble("shizhjg", allPrice);
                                    bundle.putString("tcysjg", allPrice + "");
                                } else {
                                    bundle.putString("zhjg", new DecimalFormat("0.00").format(allPrice - tsLimit) + "");
                                    bundle.putString("tcysjg", allPrice + "");
                                    bundle.putDouble("shizhjg", tsLimit);
                                }
                            } else {
                                bundle.putString("zhjg", allPrice + "");
                                bundle.putDouble("shizhjg", allPrice);
                                bundle.putString("tcysjg", allPrice + "");
                            }
                        } else {
                            if ("1".equals(sfts)) {
                                if (tsLimit - allPrice > 0) {
                                    bundle.putString("zhjg", "0");
                                    bundle.putDouble("shizhjg", allPrice);
                                    bundle.putString("tcysjg", allPrice + "");
                                } else {
                                    bundle.putString("zhjg", new DecimalFormat("0.00").format(allPrice - tsLimit) + "");
                                    bundle.putString("tcysjg", allPrice + "");
                                    bundle.putDouble("shizhjg", tsLimit);
                                }
                                bundle.putDouble("tingsxe", tsLimit);
                            } else {
                                bundle.putString("zhjg", allPrice + "");
                                bundle.putDouble("shizhjg", allPrice);
                                bundle.putString("tcysjg", allPrice + "");
                            }
                        }
                    } else {
                        bundle.putString("zhjg", allPrice + "");
                        bundle.putDouble("shizhjg", 0);
                    }
                }
                // The selected children gathered by the submit button travel to the next screen.
                bundle.putSerializable("orderList", mDetailAll);
                if ("4".equals(mChtype)) {
                    bundle.putString("selectNum", allNum + "");
                } else if ("1".equals(mChtype)) {
                    bundle.putString("patientId", patientId);
                    // Type "1" adds the server-preselected count to the count from the last
                    // recount.
                    bundle.putString("selectNum", allNum + mStrAllNum + "");
                } else {
                    bundle.putString("selectNum", allNum + "");
                }
                // With no repeats, the order goes straight to ZZOrderDetailActivity. Otherwise the
                // repeats go to CorrectOrderActivity as jsonData.
                if (repeatList == null || repeatList.size() == 0) {
                    startNextActivity(bundle, ZZOrderDetailActivity.class);
                } else {
                    bundle.putSerializable("jsonData", repeatList);
                    startNextActivity(bundle, CorrectOrderActivity.class);
                }
                break;
            // flg "true" with a hospitalCode that differs from fzxId opens dialog 2. Any other flg
            // opens dialog 3. In both cases the list is then reloaded.
            case canPay:
                Type type3 = new TypeToken<Map<String, String>>() {
                }.getType();
                Map<String, String> stringMap = mGson.fromJson(result, type3);
                flg = stringMap.get("flg");
                hospitalCode = stringMap.get("hospitalCode");
                code = stringMap.get("code");
                if ("true".equals(flg)) {
                    if (!TextUtils.isEmpty(hospitalCode)) {
                        if (!hospitalCode.equals(fzxId)) {
                            showConfirmDialog(2, "预约分中心与套餐所在分中心不一致，无法购买");
                        }
                    }
                } else {
                    showConfirmDialog(3, "已有订单，无法继续购买");
                }
                getRuestDate();
                break;
        }

    }

    /**
     * Handles only request 12. Null data is ignored, and "idss" must be present because it is
     * split without a check.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        } else {

            if (requestCode == 12) {
                // Each returned id that matches an unselected child selects it. allNum, allPrice
                // and the group totals are increased rather than recounted, and children already
                // selected are skipped, so nothing is counted twice.
                List<String> idss = Arrays.asList(((data.getExtras().getString("idss")).split(",")));
                SelectInfo selectInfo;
                for (int j = 0; j < mOrderDzDetalAdapter.getGroupArray().size(); j++) {
                    for (int i = 0; i < mOrderDzDetalAdapter.getChildArray().get(j).size(); i++) {
                        selectInfo = mOrderDzDetalAdapter.getChildArray().get(j).get(i);
                        for (int k = 0; k < idss.size(); k++) {
                            if (mOrderDzDetalAdapter.getChildArray().get(j).get(i).getId().equals(idss.get(k))) {
                                if (!mOrderDzDetalAdapter.getChildArray().get(j).get(i).isClick()) {
                                    allNum++;
                                    allPrice = allPrice + Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(j).get(i).getPrice());

                                    mOrderDzDetalAdapter.getChildArray().get(j).get(i).setClick(true);
                                    // Example: group allPrice "55.0" and isSelectNum "2" plus a
                                    // new item at 20 give "75.0" and "3".
                                    groupPriceSum = Double.valueOf(mOrderDzDetalAdapter.getGroupArray().get(j).getAllPrice()) + Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(j).get(i).getPrice());
                                    int groupSelectNum = Integer.valueOf(mOrderDzDetalAdapter.getGroupArray().get(j).getIsSelectNum());
                                    selectNUm = groupSelectNum + 1;
                                    mOrderDzDetalAdapter.getGroupArray().get(j).setIsSelectNum("" + selectNUm);
                                    mOrderDzDetalAdapter.getGroupArray().get(j).setAllPrice("" + groupPriceSum);
                                }
                            }
                        }
                    }
                    mOrderDzDetalAdapter.notifyDataSetChanged();
                }
                // When isZxTc is empty, zhjg is shown as the package price. The total reads 0.00
                // while allPrice is below zhjg; otherwise it shows their sum. With isZxTc present,
                // only allPrice is shown.
                Double costItemMoney = Double.valueOf(zhjg);
                if (TextUtils.isEmpty(isZxTc)) {
                    if (allPrice - costItemMoney < 0) {
                        mTvPeice.setText("套餐价格¥" + zhjg + "已选择" + (mStrAllNum + allNum) + "项,共¥0.00");
                    } else {
                        mTvPeice.setText("套餐价格¥" + zhjg + "已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format(allPrice + costItemMoney));
                    }
                } else {
                    mTvPeice.setText("已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format(allPrice));
                }

            }

        }
    }

    /**
     * Failed requests leave the screen and all fields as they are.
     */
    @Override
    public void requestFailed(String result, RequestType requestType) {

    }

    @Override
    public void configActionBar() {

    }


    /**
     * Stores types for onClick(boolean). It removes any dialog already under the same tag, so only
     * one is shown at a time.
     */
    public void showConfirmDialog(int types, String msg) {
        this.types = types;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment fragment = getFragmentManager().findFragmentByTag("CustomAlertFragment");
        if (fragment != null) {
            ft.remove(fragment);
        }
        ft.addToBackStack(null);
        CustomAlertFragment alert;
        // Type 0 ignores msg and builds its own text with fzxName; other types show msg with one
        // button label.
        if (this.types == 0) {
            alert = CustomAlertFragment.newInstance("取消", "确定", "您选择的套餐仅限" + fzxName + "体检中心使用\n确定购买吗?", "");
        } else {
            alert = CustomAlertFragment.newInstance("1", "确定", msg, "");
        }
        alert.show(ft, "CustomAlertFragment");
    }

    /**
     * A positive answer to dialog 0 opens a second two-button dialog. Dialog 3 opens the order
     * list. Any other case, including a negative answer, goes back.
     */
    @Override
    public void onClick(boolean b) {
        if (b) {

            if (types == 0) {
                final XXYYDialog dialog = new XXYYDialog(ChangeOrderActivity.this, XXYYDialog.DialogType.TWO_BUTTON);
                dialog.setText("取消", "确认");
                dialog.setDesc("订单一旦提交无法修改，请确认？");
                // saveBuyDate runs only from this listener's onCancle callback, using the itemIds
                // from the last submit; onConfirm only dismisses.
                dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancle() {
                        dialog.dismiss();

                        saveBuyDate(itemIds);
                    }

                });
                dialog.show();
            } else {
                if (types == 3) {
                    startNextActivity(null, MyOrderActivity.class, true);
                } else {
                    onBackPressed();
                }
            }
        } else {
            onBackPressed();
        }
    }
}
