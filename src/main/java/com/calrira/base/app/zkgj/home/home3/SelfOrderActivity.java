/*
 * Lets the user pick items from a grouped, expandable list built around the package tcId, and
 * carries that selection into the order flow. onCreate reads the launch extras, with flag choosing
 * the mode, and sends canPay. Its reply stores code, may open a dialog, and then requests the item
 * list, whose reply fills the adapter's group and child arrays. Child clicks and the request-12
 * result from TeamTCanListActivity update each SelectInfo's click state, the running allNum and
 * allPrice, and the price label. The buy button sends getRepeatList, whose reply opens
 * ZZOrderDetailActivity or CorrectOrderActivity; saveBuyDate runs only from the confirm of a
 * type-0 dialog.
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
import com.calrira.base.app.zkgj.adapter.MyExpandableAdapter;
import com.calrira.base.app.zkgj.bean.BackInfo;
import com.calrira.base.app.zkgj.bean.RepeatInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 自选项目页面
 *
 */
public class SelfOrderActivity extends BaseAutoActivity implements XListView.IXListViewListener, CustomAlertFragment.IOnMyClickListener {

    /**
     * flag is read once in onCreate and decides the labels, request parameters and bundle contents
     * throughout; the branches handle the values 1 to 5.
     */
    private int type, flag;
    private String typeBack, recommended;
    private String zhjg;
    private String tcysjg, patientId;
    /**
     * Comma-terminated list of the selected item ids, rebuilt on each buy-button press and reused
     * by saveBuyDate when the type-0 dialog is confirmed.
     */
    String itemIds = "";
    private String jktjlx, fzxId, tcId, tujm, tjm;
    private String flg;
    private String hospitalCode;

    private String code;
    /**
     * Items passed in as "dataList" for flags 2 to 5; in the list reply they mark which children
     * start prefilled (isDai) and selected, and supply their yhj and sfbx values.
     */
    ArrayList<SelectInfo> groupsData;
    /**
     * Scratch counters for one group, reset at the start of each group in the click handler and
     * recomputed from the children.
     */
    int selectNUm;
    double groupPriceSum = 0.0;
    /**
     * Snapshot of every selected child, prefilled ones included, taken on the buy-button press and
     * later sent as "orderList".
     */
    ArrayList<SelectInfo> mDetailAll;
    ArrayList<SelectInfo> mDetailAll1;
    /**
     * mStrNum and mStrAllPrice are per-group tallies during the list reply, whereas mStrAllNum
     * keeps counting prefilled items across all groups and is added to allNum in the labels.
     */
    private int mStrNum, mStrAllNum;
    private double mStrAllPrice;
    private int allNum;                    //选择的项目数
    private double allPrice;               //选择的所有费用

    @BindView(R.id.layout)
    TextView mTvTop;

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;

    @BindView(R.id.layout_topbar_btn_right)
    Button mBtnRight;

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;

    @BindView(R.id.tv_show_price)
    TextView mTvPeice;

    @BindView(R.id.expand_listview)
    ExpandableListView mExpandableListView;

    /**
     * Read from the "tingsxe" extra; used only when sfts is "1", where the amount sent or passed
     * on becomes zero if the limit covers allPrice plus zhjg, and the excess otherwise.
     */
    private double tsLimit;
    /**
     * Holds the group and child lists that every handler reads and mutates in place; its arrays
     * stay empty until the item-list reply arrives.
     */
    private MyExpandableAdapter mOrderDzDetalAdapter;
    @BindView(R.id.tv_self_title)
    TextView mTvSlefTitle;
    private String tcAllMonney;
    private String fzxName;
    private String isZxTc, sfts;
    private String tjtcmc, tels;
    private String zxzk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_order);
        ExitSystemTask.getInstance().putActivity("SelfOrderActivity", this);
        ButterKnife.bind(this);
        // getExtras() must be non-null, so the launching Intent has to carry extras; missing keys
        // fall back to the given defaults, and flag defaults to 0, which matches none of the
        // branches below.
        flag = getIntent().getExtras().getInt("flag");
        fzxId = getIntent().getExtras().getString("fzxId", "");
        jktjlx = getIntent().getExtras().getString("jktjlx", "0");
        typeBack = getIntent().getExtras().getString("typeBack", "");
        tcId = getIntent().getExtras().getString("tcId", "");
        tujm = getIntent().getExtras().getString("tujm", "");
        tjm = getIntent().getExtras().getString("tjm", "");
        zhjg = getIntent().getExtras().getString("zhjg", "0");
        fzxName = getIntent().getExtras().getString("fzxName", "");
        tjtcmc = getIntent().getExtras().getString("tjtcmc", "");
        tcysjg = getIntent().getExtras().getString("tcysjg", "0");
        recommended = getIntent().getExtras().getString("recommended", "");
        isZxTc = getIntent().getExtras().getString("isZxTc", "");
        sfts = getIntent().getExtras().getString("sfts", "");
        zxzk = getIntent().getExtras().getString("zxzk", "");
        // Uses the two-argument getDouble, so a missing "tingsxe" gives 0.
        tsLimit = getIntent().getExtras().getDouble("tingsxe",0);

        // allNum and allPrice are still 0 here, so every branch starts the label at zero items;
        // the list reply rewrites it later.
        if (1 == flag) {

            txt_title.setText("自主定制");
            mTvTop.setVisibility(View.GONE);
            mTvPeice.setText("已选择" + allNum + "项,共¥" + allPrice);
            mTvSlefTitle.setVisibility(View.GONE);

        } else if (2 == flag) {
            // patientId and tels are only read in mode 2, and getcanPay and saveBuyDate send them
            // only in that mode.
            patientId = getIntent().getExtras().getString("patientId");
            tels = getIntent().getStringExtra("tel");

            // The cast needs "dataList" to have been put as a serializable ArrayList of
            // SelectInfo; a missing key yields null, which the list reply treats like an empty
            // list.
            groupsData = (ArrayList<SelectInfo>) getIntent().getExtras().getSerializable("dataList");

            mTvTop.setVisibility(View.VISIBLE);
            txt_title.setText("自选项目");
            mTvSlefTitle.setVisibility(View.VISIBLE);
            mTvPeice.setText("套餐价格¥" + zhjg + ",已选择" + allNum + "项,应付¥" + allPrice);

        } else if (3 == flag) {

            groupsData = (ArrayList<SelectInfo>) getIntent().getExtras().getSerializable("dataList");

            mTvTop.setVisibility(View.GONE);
            txt_title.setText("自选项目");
            mTvSlefTitle.setVisibility(View.GONE);
            mTvPeice.setText("已选择" + allNum + "项,共¥" + allPrice);

        }else if (4 == flag || 5 == flag) {

            groupsData = (ArrayList<SelectInfo>) getIntent().getExtras().getSerializable("dataList");

            mTvTop.setVisibility(View.GONE);
            txt_title.setText("自选项目");
            mTvSlefTitle.setVisibility(View.GONE);
            mTvPeice.setText("已选择" + allNum + "项,共¥" + allPrice);

        }

        //判断是否可以购买
        getcanPay();

        // The right button is hidden here, so its CorrectOrderActivity branch in onClick is not
        // reachable from this screen's normal layout.
        btn_left.setVisibility(View.VISIBLE);
        mBtnRight.setVisibility(View.GONE);
        mBtnRight.setBackgroundResource(R.drawable.zz_xz);
        mOrderDzDetalAdapter = new MyExpandableAdapter(this);

        mExpandableListView.setGroupIndicator(null);

        // Handles one tap on a child: it toggles the item, propagates the toggle to its linked
        // items, recomputes all totals, and refreshes the label.
        mExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {

                // Prefilled items cannot be toggled; returning false leaves the click unhandled.
                if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isDai()) {

                    return false;

                } else if (!TextUtils.isEmpty(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getIdBx())) {

                    // A non-empty idBx means another selected item pulled this one in through its
                    // bxxm list, so it stays selected until that item is cleared.
                    showToast("该体检项目是必选项目");
                    return false;

                }

                // Only the tapped group matches g, and within it only childPosition is toggled,
                // because the else branch writes the tapped child's own value back to itself; the
                // net effect is exactly one toggle.
                for (int g = 0; g < mOrderDzDetalAdapter.getGroupArray().size(); g++) {

                    if (groupPosition == g) {

                        groupPriceSum = 0;
                        selectNUm = 0;

                        for (int c = 0; c < mOrderDzDetalAdapter.getChildArray().get(groupPosition).size(); c++) {

                            if (childPosition == c) {

                                if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick()) {

                                    mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(false);

                                } else {

                                    mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(true);
                                }

                            } else {

                                mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).setClick(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick());
                            }
                        }

                        // The tapped group's totals are zeroed before the full recount below
                        // rebuilds them.
                        mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setAllPrice("0");
                        mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setIsSelectNum("0");
                        mOrderDzDetalAdapter.notifyDataSetChanged();
                    }
                }

                // bxxm holds comma-separated ids of linked items; for example "7,9" makes children
                // with id 7 or 9 follow the tapped child's new state in any group.
                if (!TextUtils.isEmpty(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getBxxm())) {

                    List bxxm = Arrays.asList(mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).getBxxm().split(","));

                    for (int i = 0; i < bxxm.size(); i++) {

                        for (int m = 0; m < mOrderDzDetalAdapter.getGroupArray().size(); m++) {

                            for (int n = 0; n < mOrderDzDetalAdapter.getChildArray().get(m).size(); n++) {

                                if (bxxm.get(i).equals(mOrderDzDetalAdapter.getChildArray().get(m).get(n).getId())) {

                                    // When the tapped child is now selected, its linked items are
                                    // selected and locked with idBx "1"; when it is deselected
                                    // they are deselected and unlocked, even if they had been
                                    // chosen on their own before.
                                    if (mOrderDzDetalAdapter.getChildArray().get(groupPosition).get(childPosition).isClick()) {

                                        mOrderDzDetalAdapter.getChildArray().get(m).get(n).setClick(true);
                                        mOrderDzDetalAdapter.getChildArray().get(m).get(n).setIdBx("1");
                                    }else {
                                        mOrderDzDetalAdapter.getChildArray().get(m).get(n).setClick(false);
                                        mOrderDzDetalAdapter.getChildArray().get(m).get(n).setIdBx("");
                                    }
                                } else {
                                    // Items not named in bxxm are written back unchanged.
                                    mOrderDzDetalAdapter.getChildArray().get(m).get(n).setClick(mOrderDzDetalAdapter.getChildArray().get(m).get(n).isClick());
                                    mOrderDzDetalAdapter.getChildArray().get(m).get(n).setIdBx(mOrderDzDetalAdapter.getChildArray().get(m).get(n).getIdBx());
                                }

                                mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setAllPrice("0");
                                mOrderDzDetalAdapter.getGroupArray().get(groupPosition).setIsSelectNum("0");
                                mOrderDzDetalAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                // The totals are rebuilt from scratch rather than adjusted, so they always match
                // the current click flags after linked items have changed.
                allPrice = 0;
                allNum = 0;

                for (int i = 0; i < mOrderDzDetalAdapter.getGroupArray().size(); i++) {

                    groupPriceSum = 0;
                    selectNUm = 0;

                    for (int j = 0; j < mOrderDzDetalAdapter.getChildArray().get(i).size(); j++) {

                        //如果该项目已选中
                        if (mOrderDzDetalAdapter.getChildArray().get(i).get(j).isClick()) {

                            //是否是代购项目
                            if (!mOrderDzDetalAdapter.getChildArray().get(i).get(j).isDai()) {

                                // allNum and allPrice count only selected items that are not
                                // prefilled, whereas the group totals below include prefilled
                                // items too.
                                allNum++;
                                // Double.valueOf throws on a null or non-numeric price string,
                                // which ends this click handler.
                                allPrice += Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(i).get(j).getPrice());
                            }

                            //设置为选中
                            mOrderDzDetalAdapter.getChildArray().get(i).get(j).setClick(true);
                            groupPriceSum += Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(i).get(j).getPrice());

                            int groupSelectNum = Integer.valueOf(mOrderDzDetalAdapter.getGroupArray().get(i).getIsSelectNum() == null ? "0" : mOrderDzDetalAdapter.getGroupArray().get(i).getIsSelectNum());
                            selectNUm += 1;
                        }

                        // Written after every child, so the group ends up holding the sums over
                        // all its children; a group with no children keeps the zeroed or loaded
                        // values.
                        mOrderDzDetalAdapter.getGroupArray().get(i).setAllPrice("" + groupPriceSum);
                        mOrderDzDetalAdapter.getGroupArray().get(i).setIsSelectNum("" + selectNUm);
                        mOrderDzDetalAdapter.notifyDataSetChanged();
                    }
                }

                // Example in mode 2 without isZxTc: zhjg "300", allPrice 120.5, mStrAllNum 2 and
                // allNum 3 show 5 items and a payable 420.50; with isZxTc set, only 120.50 is
                // shown.
                if (1 == flag) {

                    mTvPeice.setText("已选择" + allNum + "项,共¥" + new DecimalFormat("0.00").format(allPrice));

                } else if (2 == flag) {

                    Double zhjgs = Double.valueOf(zhjg);

                    //isZxTc不为空时只显示所选项目的价格
                    if (!TextUtils.isEmpty(isZxTc)) {
                        mTvPeice.setText("已选择" + (mStrAllNum + allNum) + "项,应付¥" + new DecimalFormat("0.00").format(allPrice));

                    } else {

                        // zhjg is printed as it was received, while the sum is formatted to two
                        // decimals.
                        mTvPeice.setText("套餐价格¥" + zhjg + ",已选择" + (mStrAllNum + allNum) + "项,应付¥" + new DecimalFormat("0.00").format((allPrice + zhjgs)));

                    }

                } else {

                    Double zhjgs = Double.valueOf(zhjg);
                    // Modes 3, 4 and 5 use this branch, which always adds zhjg, so zhjg must parse
                    // as a number; its default is "0".
                    mTvPeice.setText("套餐价格¥" + zhjg + ",已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format((zhjgs + allPrice)));

                }

                // Returning true marks the tap as consumed.
                return true;
            }
        });

        mExpandableListView.setAdapter(mOrderDzDetalAdapter);
        mOrderDzDetalAdapter.notifyDataSetChanged();

    }

    /**
     * One handler serves the four bound views; the Bundle is used only by the layout branch.
     */
    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_bug, R.id.layout_topbar_btn_right, R.id.layout})
    public void onClick(View view) {
        Bundle b = new Bundle();
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_topbar_btn_right:
                startNextActivity(null, CorrectOrderActivity.class);
                break;

            case R.id.btn_bug:

                // mDetailAll1 gets a copy of the passed-in groupsData, and mDetailAll gets every
                // currently selected child.
                mDetailAll = new ArrayList<>();
                mDetailAll1 = new ArrayList<>();
                if (null != groupsData && 0 != groupsData.size()) {

                    mDetailAll1.addAll(groupsData);
                }

                itemIds = "";

                for (int i = 0; i < mOrderDzDetalAdapter.getGroupArray().size(); i++) {

                    for (int j = 0; j < mOrderDzDetalAdapter.getChildArray().get(i).size(); j++) {

                        SelectInfo selectInfo = mOrderDzDetalAdapter.getChildArray().get(i).get(j);
                        if (mOrderDzDetalAdapter.getChildArray().get(i).get(j).isClick()) {

                            // Each selected id is followed by a comma; ids "11" and "12" give
                            // "11,12,".
                            itemIds += mOrderDzDetalAdapter.getChildArray().get(i).get(j).getId() + ",";
                            mDetailAll.add(selectInfo);
                        }
                    }
                }

                // The empty-selection check is skipped in mode 2, but the itemIds check below
                // still stops an empty order in every mode.
                if (2 == flag) {

                } else {

                    if (0 == mDetailAll.size()) {

                        showToast("请选择体检项目");
                        return;
                    }
                }

                Log.d("API result", itemIds + "ggggggggggggg");

                if (TextUtils.isEmpty(itemIds)) {

                    showToast("请选择体检项目");
                    return;
                }
                // The purchase is not sent yet; the getRepeatList reply decides which screen comes
                // next.
                saveDateRepeat(itemIds);

                break;

            case R.id.layout:
                b.clear();
                b.putString("tcId", tcId);
                // Request code 12 is matched in onActivityResult, which merges the ids returned
                // under "idss".
                startNextActivityForResult(b, TeamTCanListActivity.class, 12);
                break;

        }

    }

    //获取套餐项目列表(接口)
    private void getRuestDate() {
        // Builds the item-list request; type defaults to "", becomes typeBack in mode 2 and "0" in
        // mode 3.
        final Map<String, String> mapParams = new HashMap<>();
        mapParams.put("fzxId", fzxId);
        mapParams.put("jktjlx", jktjlx);
        mapParams.put("type", "");
        if (2 == flag) {

            mapParams.put("tjm", tjm);
            mapParams.put("type", typeBack);

        } else if (3 == flag) {

            mapParams.put("type", "0");

        } else {

            mapParams.put("type", "");
        }
        // tjm is sent whenever it is non-empty, so the mode-2 put above is only a special case of
        // this one.
        if (!TextUtils.isEmpty(tjm)) {
            mapParams.put("tjm", tjm);
        }
        mapParams.put("tcId", tcId);

    /*套餐项目（列表）*/
        sendRequest(client.getItemsListAll(mapParams), RequestType.getItemsListAll, true);
    }

    //购买（接口）
    private void saveBuyDate(String items) {

        // Builds the purchase request; the type sent depends on flag: 2 gives "1", 3 gives "0", 1
        // gives "4", 5 gives "3", and any other value gives "".
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("id", MyApplication.sApp.getUserInfo().getUserId());
        mapParams.put("fzxId", fzxId);
        mapParams.put("tujm", tujm);
        mapParams.put("tjm", tjm);
        mapParams.put("items", items);
        mapParams.put("tcid", tcId);

        if (flag == 2) {

            mapParams.put("type", "1");

        } else if (flag == 3) {

            mapParams.put("type", "0");

        } else if (flag == 1) {

            mapParams.put("type", "4");
        }else if (flag == 5) {

            mapParams.put("type", "3");
        } else {
            mapParams.put("type", "");
        }
        // Mode 2 identifies the order by patientId and the passed-in tel; other modes use code
        // from the canPay reply and the user's stored phone number.
        if (flag == 2) {

            mapParams.put("tjid", patientId);
            mapParams.put("tel", tels);

            Double zhjgs = Double.valueOf(zhjg);

            if("1".equals(sfts)){

                // Example: tsLimit 500, allPrice 120 and zhjg 300 leave 80, so "0" is sent; with
                // tsLimit 400 the result is -20, and "20.00" is sent; an exact 0 also takes the
                // second branch and sends "0.00".
                if((tsLimit - allPrice)-zhjgs > 0){
                    mapParams.put("zhjg", "0");
                }else{
                    mapParams.put("zhjg", "" + new DecimalFormat("0.00").format((allPrice + zhjgs)-tsLimit));
                }

            }else{
                // This is the unformatted Double sum, so it can look like "420.0".
                mapParams.put("zhjg", "" + (allPrice + zhjgs));
            }
        } else {

            mapParams.put("tjid", code);
            mapParams.put("tel", MyApplication.sApp.getUserInfo().getTel());

            // Outside mode 2, an empty zhjg counts as zero instead of being parsed.
            if(!TextUtils.isEmpty(zhjg)){

                Double zhjgs = Double.valueOf(zhjg);
                mapParams.put("zhjg", "" + (allPrice + zhjgs));

            }else{

                mapParams.put("zhjg", "" + (allPrice + 0.0));
            }

        }

    /*购买*/
        sendRequest(client.saveItems(mapParams), RequestType.saveItems, true);
    }

    //购买(判断有没有重复订单)
    private void saveDateRepeat(String itemIds) {

        // The reply, a list of lists, decides whether the selection conflicts with existing
        // orders.
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("itemIds", itemIds);
        mapParams.put("tcId", tcId);
    /*重复订单*/
        sendRequest(client.getRepeatList(mapParams), RequestType.getRepeatList, true);
    }

    //判断是否可以购买
    private void getcanPay() {

        // Sent with showLoading false, and its reply then starts the item-list request, so the
        // list appears only after canPay returns.
        Map<String, String> mapParam = new HashMap<>();
        mapParam.put("id", MyApplication.sApp.getUserInfo().getUserId());
        if (flag == 2) {

            mapParam.put("tel", tels);
            mapParam.put("tjm", tjm);
            mapParam.put("patientId", patientId);

        }

        sendRequest(client.canPay(mapParam), RequestType.canPay, false);
    }

    /**
     * Dispatches each successful reply by its request type; data is the raw response body, parsed
     * with the shared Gson instance.
     */
    @Override
    public void requestCallBack(String data, RequestType requestType) {

        Bundle b = new Bundle();
        switch (requestType) {
            case getItemsListAll:

                // The reply is a JSON array of groups, each holding its own items; a null parse
                // result would fail at groups.size().
                List<BackInfo> groups = mGson.fromJson(data, new TypeToken<LinkedList<BackInfo>>() {
                }.getType());

                List<BackInfo> groupInfos = new ArrayList<>();
                List<List<SelectInfo>> selectLists = new ArrayList<>();

                for (int i = 0; i < groups.size(); i++) {

                    BackInfo groupInfo = new BackInfo();
                    // These group counters restart per group, but mStrAllNum is not reset, so it
                    // totals prefilled items across all groups of this reply.
                    mStrNum = 0;
                    mStrAllPrice = 0;
                    List<SelectInfo> items = groups.get(i).getItems();
                    List<SelectInfo> selects = new ArrayList<>();

                    for (SelectInfo itemz : items) {

                        SelectInfo selectInfo = new SelectInfo();

                        // Without passed-in data, every item starts unselected and togglable.
                        if (null == groupsData || 0 == groupsData.size()) {

                            selectInfo.setClick(false);
                            selectInfo.setDai(false);

                        } else {

                            for (int j = 0; j < groupsData.size(); j++) {

                                if (itemz.getId().equals(groupsData.get(j).getId())) {
                                    // A matching passed-in item with a non-zero yhj stays
                                    // togglable and unselected; otherwise it becomes a prefilled,
                                    // selected item that the click handler refuses to change.
                                    if (!TextUtils.isEmpty(groupsData.get(j).getYhj()) && !"0".equals(groupsData.get(j).getYhj())) {

                                        selectInfo.setDai(false);
                                        selectInfo.setClick(false);
                                    } else {

                                        selectInfo.setDai(true);
                                        selectInfo.setClick(true);
                                        mStrNum++;
                                        mStrAllNum++;
                                    }
                                    // A null yhj is stored as "0" so the mode-2 price choice below
                                    // can test it.
                                    selectInfo.setYhj(groupsData.get(j).getYhj() == null ? "0" : groupsData.get(j).getYhj());
                                    selectInfo.setSfbx(groupsData.get(j).getSfbx() == null ? "" : groupsData.get(j).getSfbx());

                                    if(flag == 2){

                                        if(TextUtils.isEmpty(groupsData.get(j).getYhj()) || "0".equals(groupsData.get(j).getYhj())){

                                            // Example: a price of "200" with discount "0" and zxzk
                                            // "0.8" adds 160.0; any other discount adds the full
                                            // 200.
                                            if(!TextUtils.isEmpty(itemz.getDiscount()) && "0".equals(itemz.getDiscount()) && !TextUtils.isEmpty(zxzk)){

                                                mStrAllPrice += Double.valueOf(itemz.getPrice()) * Double.valueOf(zxzk);
                                            }else{
                                                mStrAllPrice += Double.valueOf(itemz.getPrice());
                                            }
                                        }

                                    }else{
                                        mStrAllPrice += Double.valueOf(itemz.getPrice());
                                    }

                                }
                            }
                        }

                        // Set on every item pass, so the group ends with the counts after its last
                        // item; a group with no items never gets these set.
                        groupInfo.setIsSelectNum("" + mStrNum);
                        groupInfo.setAllPrice("" + mStrAllPrice);

                        selectInfo.setId(itemz.getId());
                        selectInfo.setNum("0");
                        selectInfo.setBxxm(itemz.getBxxm());
                        // Mode-2 price order: a non-zero yhj replaces the price; otherwise a
                        // non-empty zxzk multiplies it, whatever the discount; otherwise the list
                        // price is kept.
                        if(flag == 2){

                            if (!TextUtils.isEmpty(selectInfo.getYhj()) && !"0".equals(selectInfo.getYhj())) {

                                selectInfo.setPrice(selectInfo.getYhj());

                            }else if(!TextUtils.isEmpty(zxzk)){

                                selectInfo.setPrice("" + Double.valueOf(itemz.getPrice()) * Double.valueOf(zxzk));
                            }else{

                                selectInfo.setPrice(itemz.getPrice());
                            }
                        }else{

                            selectInfo.setPrice(itemz.getPrice());
                        }

                        selectInfo.setName(itemz.getName());
                        selectInfo.setNote(itemz.getNote());

                        selects.add(selectInfo);
                    }
                    selectLists.add(selects);

                    groupInfo.setNum(groups.get(i).getNum());
                    groupInfo.setPrintName(groups.get(i).getPrintName());

                    groupInfos.add(groupInfo);

                }

                // The adapter's lists are cleared and then replaced, so the click handlers always
                // see this latest reply.
                mOrderDzDetalAdapter.getGroupArray().clear();
                mOrderDzDetalAdapter.getChildArray().clear();
                mOrderDzDetalAdapter.setGroupArray(groupInfos);
                mOrderDzDetalAdapter.setChildArray(selectLists);
                mOrderDzDetalAdapter.notifyDataSetChanged();
                // Mode 1 prints zhjg as the total here, whereas the other modes print zhjg both
                // before and after the item count, or a zero total when isZxTc is set.
                if (1 == flag) {

                    mTvPeice.setText("已选择" + mStrAllNum + "项,共¥" + zhjg);

                } else {

                    if(!TextUtils.isEmpty(isZxTc)){
                        mTvPeice.setText("已选择项0,共¥0.00");
                    }else{
                        mTvPeice.setText("套餐价格¥" + zhjg + ",已选择" + mStrAllNum + "项,共¥" + zhjg);
                    }

                }
                break;

            case getRepeatList:

                // Only the emptiness of this list is used, to pick the next screen, and the list
                // itself is forwarded when it is not empty.
                List<ArrayList<RepeatInfo>> jsonData = mGson.fromJson(data, new TypeToken<ArrayList<ArrayList<RepeatInfo>>>() {}.getType());
                b.putString("fzxId", fzxId);
                b.putString("jktjlx", jktjlx);
                b.putString("type", typeBack);
                b.putString("tcId", tcId);
                b.putString("tujm", tujm);
                b.putString("tjm", tjm);
                b.putInt("flag", flag);
                b.putString("fzxName", fzxName);
                b.putString("tcysjg", tcysjg);
                b.putString("tjtcmc", tjtcmc);
                b.putString("recommended", recommended);
                b.putString("tjid", code);
                // tcAllzhjg keeps the zhjg received at launch, while the zhjg key below carries
                // the total computed from it.
                b.putString("tcAllzhjg", "" + zhjg);
                b.putString("sfts", sfts);

                // An empty zhjg passes allPrice alone and skips shizhjg and the limit logic.
                if(TextUtils.isEmpty(zhjg)){

                    b.putString("zhjg", "" + allPrice);

                }else{

                    Double zhjgs = Double.valueOf(zhjg);
                    // In mode 2, both isZxTc branches apply the same sfts and tsLimit rules.
                    if (2 == flag) {

                        if(!TextUtils.isEmpty(isZxTc)){

                            if ("1".equals(sfts)) {

                                // Within the limit, zhjg becomes "0" and shizhjg carries the full
                                // total; over it, zhjg carries the formatted excess and shizhjg
                                // carries tsLimit. With tsLimit 500, allPrice 120 and zhjg 300,
                                // the values are "0" and 420.0.
                                if ((tsLimit - allPrice) - zhjgs > 0) {
                                    b.putString("zhjg", "0");
                                    b.putDouble("shizhjg", allPrice + zhjgs);

                                        b.putString("tcysjg", "" + (allPrice + zhjgs));

                                } else {
                                    b.putString("zhjg", "" + new DecimalFormat("0.00").format((allPrice + zhjgs) - tsLimit));
                                    b.putString("tcysjg", "" + (allPrice + zhjgs));
                                    b.putDouble("shizhjg", tsLimit);
                                }

                                // tingsxe is passed on only when sfts is "1".
                                b.putDouble("tingsxe", tsLimit);

                            } else {

                                b.putString("zhjg", "" + (allPrice + zhjgs));
                                b.putDouble("shizhjg", allPrice + zhjgs);
                                b.putString("tcysjg", "" + (allPrice + zhjgs));
                            }

                        } else {

                            if ("1".equals(sfts)) {

                                if ((tsLimit - allPrice) - zhjgs > 0) {
                                    b.putString("zhjg", "0");
                                    b.putDouble("shizhjg", allPrice + zhjgs);
                                    b.putString("tcysjg", "" + (allPrice + zhjgs));
                                } else {
                                    b.putString("zhjg", "" + new DecimalFormat("0.00").format((allPrice + zhjgs) - tsLimit));
                                    b.putString("tcysjg", "" + (allPrice + zhjgs));
                                    b.putDouble("shizhjg", tsLimit);
                                }

                                b.putDouble("tingsxe", tsLimit);

                            } else {

                                b.putString("zhjg", "" + (allPrice + zhjgs));
                                b.putDouble("shizhjg", allPrice + zhjgs);
                                b.putString("tcysjg", "" + (allPrice + zhjgs));

                            }

                        }

                    } else {

                        // Other modes pass the plain sum with shizhjg 0.0 and leave tcysjg as
                        // received.
                        b.putString("zhjg", "" + (zhjgs + allPrice));
                        b.putDouble("shizhjg", 0.0);
                    }
                }

                // Prefilled items are part of orderList, while selectNum adds them in (mStrAllNum)
                // only in mode 2.
                b.putSerializable("orderList", mDetailAll);
                if (1 == flag) {

                    b.putString("selectNum", "" + allNum);

                } else if (2 == flag) {

                    b.putString("patientId", patientId);
                    b.putString("selectNum", "" + (mStrAllNum + allNum));

                } else {

                    b.putString("selectNum", "" + allNum);
                }

                // A null or empty conflict list goes straight to ZZOrderDetailActivity; otherwise
                // CorrectOrderActivity receives the conflicts under "jsonData".
                if (null == jsonData || 0 == jsonData.size()) {

                    startNextActivity(b, ZZOrderDetailActivity.class);

                } else {

                    b.putSerializable("jsonData", (ArrayList) jsonData);
                    startNextActivity(b, CorrectOrderActivity.class);
                }

                break;

            case saveItems:

                // The saveItems reply body is forwarded as tjId without parsing.
                b.putString("tjId", data);
                b.putString("recommended", recommended);
                b.putString("fzxId", fzxId);
                b.putString("fzxName", fzxName);
                b.putString("tjtcmc", tjtcmc);
                b.putString("zhjg" ,"" + zhjg);
                b.putString("tcAllzhjg", "" + zhjg);
                b.putString("sfts", sfts);

                // selectNum is set only for mode 1, and patientId only for mode 2.
                if (1 == flag) {
                    b.putString("selectNum", "" + allNum);
                } else if (2 == flag) {

                    b.putString("patientId", patientId);
                    // tcysjg starts as zhjg, and the branches below overwrite it depending on
                    // isZxTc and the limit result.
                    b.putString("tcysjg", "" + zhjg);
                    Double zhjgs = Double.valueOf(zhjg);
                    // tcysjg and zhjg are both parsed here, so in mode 2 neither may be empty or
                    // non-numeric.
                    Double maxzhjg = Double.valueOf(tcysjg);
                    if (!TextUtils.isEmpty(isZxTc)) {

                        if("1".equals(sfts)){

                            // Same limit rule as in saveBuyDate and the repeat-list reply, so the
                            // amount shown next agrees with the amount that was sent.
                            if((tsLimit - allPrice)-zhjgs > 0){
                                b.putString("zhjg", "0");
                                b.putDouble("shizhjg", allPrice + zhjgs);
                            }else{
                                b.putString("zhjg" ,"" + new DecimalFormat("0.00").format((allPrice + zhjgs)-tsLimit));
                                b.putString("tcysjg", "" + (allPrice + zhjgs));
                                b.putDouble("shizhjg", tsLimit);
                            }
                                b.putDouble("tingsxe", tsLimit);

                        }else{
                            b.putString("zhjg", "" + (allPrice + zhjgs));
                            b.putDouble("shizhjg", allPrice + zhjgs);
                        }




                    } else {

                        if("1".equals(sfts)){

                            if((tsLimit - allPrice)-zhjgs > 0){
                                b.putString("zhjg", "0");
                                b.putDouble("shizhjg", allPrice + zhjgs);
                                // When isZxTc is empty, tcysjg is the tcysjg received at launch
                                // plus allPrice rather than the zhjg-based total.
                                b.putString("tcysjg", "" + (maxzhjg + allPrice));
                            }else{
                                b.putString("zhjg" ,"" + new DecimalFormat("0.00").format((allPrice + zhjgs)-tsLimit));
                                b.putString("tcysjg", "" + (allPrice + zhjgs));
                                b.putDouble("shizhjg", tsLimit);
                                b.putString("tcysjg", "" + (maxzhjg + allPrice));
                            }

                            b.putDouble("tingsxe", tsLimit);

                        }else{
                            b.putString("zhjg", "" + (allPrice + zhjgs));
                            b.putDouble("shizhjg", allPrice + zhjgs);
                            b.putString("tcysjg","" + (maxzhjg + allPrice));
                        }

                    }

                } else {

                    // Other modes pass tcysjg plus allPrice and keep the zhjg received at launch
                    // under the zhjg key.
                    Double maxzhjg = Double.valueOf(tcysjg);
                    Double zhjgs = Double.valueOf(zhjg);
                    b.putString("tcysjg","" + (maxzhjg + allPrice));
                }
                b.putString("tcid", tcId);
                startNextActivity(b, PaySelectActivity.class);
                // This screen is finished once payment selection starts, so Back from there does
                // not return to the item list.
                finish();
                break;
            case canPay:

                // The reply is read as a string-to-string map; flg, hospitalCode and code are kept
                // in fields, and code later serves as tjid.
                Map canLimit = mGson.fromJson(data, new TypeToken<Map<String, String>>() {}.getType());
                flg = (String) canLimit.get("flg");
                hospitalCode = (String) canLimit.get("hospitalCode");
                code = (String) canLimit.get("code");

                // A "true" flg blocks only when hospitalCode is set and differs from fzxId; any
                // other flg shows the existing-order dialog of type 3.
                if ("true".equals(flg)) {

                    //判断是不是能购买的套内
                    if (!TextUtils.isEmpty(hospitalCode) && !hospitalCode.equals(fzxId)) {
                        showConfirmDialog(2, "预约分中心与套餐所在分中心不一致，无法购买");
                    }
                } else {
                    showConfirmDialog(3, "已有订单，无法继续购买");
                }

                // The item list is requested in every case, so it loads behind either dialog.
                getRuestDate();
                break;
            default:

        }
    }

    /**
     * Handles the result of TeamTCanListActivity; a null data Intent, as from a plain cancel,
     * changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        } else {

            if (requestCode == 12) {

                // "idss" is split on commas; "11,12" selects the children with id 11 or 12, and
                // their bxxm links are not expanded here.
                String tjxm = data.getExtras().getString("idss");
                List idList = Arrays.asList(tjxm.split(","));

                for (int i = 0; i < mOrderDzDetalAdapter.getGroupArray().size(); i++) {

                    for (int j = 0; j < mOrderDzDetalAdapter.getChildArray().get(i).size(); j++) {

                        SelectInfo selectInfo = mOrderDzDetalAdapter.getChildArray().get(i).get(j);
                        for (int k = 0; k < idList.size(); k++) {

                            if (mOrderDzDetalAdapter.getChildArray().get(i).get(j).getId().equals(idList.get(k))) {

                                // Only items not yet selected are added, so returning an id twice
                                // does not count it twice.
                                if (!mOrderDzDetalAdapter.getChildArray().get(i).get(j).isClick()) {

                                    allNum++;
                                    allPrice += Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(i).get(j).getPrice());
                                    mOrderDzDetalAdapter.getChildArray().get(i).get(j).setClick(true);

                                    // Unlike the click handler, this adds to the group's stored
                                    // totals rather than recounting, so it depends on the list
                                    // reply having already set them.
                                    groupPriceSum = Double.valueOf(mOrderDzDetalAdapter.getGroupArray().get(i).getAllPrice()) + Double.valueOf(mOrderDzDetalAdapter.getChildArray().get(i).get(j).getPrice());
                                    int groupSelectNum = Integer.valueOf(mOrderDzDetalAdapter.getGroupArray().get(i).getIsSelectNum());
                                    selectNUm = groupSelectNum + 1;
                                    mOrderDzDetalAdapter.getGroupArray().get(i).setIsSelectNum("" + selectNUm);
                                    mOrderDzDetalAdapter.getGroupArray().get(i).setAllPrice("" + groupPriceSum);
                                }
                            }
                        }
                    }
                    mOrderDzDetalAdapter.notifyDataSetChanged();
                }

                // zhjg is parsed even when isZxTc is set, so it must be numeric here as well.
                Double zhjgs = Double.valueOf(zhjg);

                // Both sub-branches print the same text: zhjg, the combined count and the
                // formatted sum of allPrice and zhjg.
                if (TextUtils.isEmpty(isZxTc)){

                    if (allPrice - zhjgs < 0) {
                        mTvPeice.setText("套餐价格¥" + zhjg  + "已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format((allPrice + zhjgs)));
                    } else {
                        mTvPeice.setText("套餐价格¥" + zhjg + "已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format((allPrice + zhjgs)));
                    }
                }else{

                    // With isZxTc set, only the selected items' price is shown.
                    mTvPeice.setText("已选择" + (mStrAllNum + allNum) + "项,共¥" + new DecimalFormat("0.00").format(allPrice));
                }

            }

        }

    }

    /**
     * Failed requests leave the screen as it is.
     */
    @Override
    public void requestFailed(String data, RequestType requestType) {

    }

    @Override
    public void configActionBar() {

    }

    /**
     * Last dialog type shown, read by onClick(boolean) to choose the follow-up action.
     */
    private int types;

    /**
     * type 0 shows a fixed confirm message built from fzxName, and any other type shows msg with a
     * single confirm; the type is stored first so the button handler can act on it.
     */
    public void showConfirmDialog(int type, String msg) {

        types = type;
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Any dialog already shown under the same tag is removed, so only one is present at a
        // time.
        Fragment frag = getFragmentManager().findFragmentByTag("CustomAlertFragment");
        if (frag != null) {
            ft.remove(frag);
        }
        ft.addToBackStack(null);
        CustomAlertFragment mCurrentDialog = (types == 0) ? CustomAlertFragment.newInstance("取消", "确定", "您选择的套餐仅限" + fzxName + "体检中心使用\n确定购买吗?", "") : CustomAlertFragment.newInstance("1", "确定", msg, "");
        mCurrentDialog.show(ft, "CustomAlertFragment");
    }

    /**
     * Confirm on type 0 sends the purchase, confirm on type 3 opens MyOrderActivity, and any other
     * confirm or any cancel leaves the screen through onBackPressed.
     */
    @Override
    public void onClick(boolean which) {

        if (which) {

            if (types == 0) {
                saveBuyDate(itemIds);
            } else if (types == 3) {
                startNextActivity(null, MyOrderActivity.class, true);
            } else {

                onBackPressed();
            }
        } else {
            onBackPressed();
        }

    }

    /**
     * Load more
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * Pull-to-refresh does nothing here; the list is loaded only once, after canPay.
     */
    @Override
    public void onRefresh() {

    }
}
