/*
 * Shows one health-check package in one of three modes picked by the "type" extra (1, 2 or 3),
 * fills the header from intent data or from a server response, and lists the package items.
 * onCreate reads the extras and sends one request per mode, and requestCallBack turns each
 * response into the fields bean and dataList and refreshes the list. The select button forwards
 * those items to SelfOrderActivity. The buy button opens BookingNewActivity in type 3. In the
 * other types it runs canPay, then two confirmation dialogs, then saveItems, and finally
 * PaySelectActivity. The click handlers read state that responses fill in (bean, dataList, code),
 * so they depend on those responses having arrived.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ArticleSimpleAdapter;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.bean.TaocanDetailBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.SelfOrderActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.view.ListViewScroll;
import com.calrira.base.app.zkgj.view.XXYYDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Implements the dialog fragment's click callback, so CustomAlertFragment reports its button
 * presses to onClick(boolean), which continues the purchase only for the confirmation variant.
 */
public class TaocanDetailActivity extends BaseAutoActivity implements CustomAlertFragment.IOnMyClickListener{

    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.iv_recommand)
    ImageView mIvRecommand;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_location)
    TextView mTvLocation;
    @BindView(R.id.price_present)
    TextView mTvPricepresent;
    @BindView(R.id.price_origin)
    TextView mTvPriceOrigin;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;
    @BindView(R.id.list)
    protected ListViewScroll mListView;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.btn_buy)
    Button mBtnBuy;
    /**
     * Parsed from the "data" JSON extra and only for type 1; initView, sendRequest, the select
     * button and the type 1 saveItems branch all read it.
     */
    Map<String, String> data;
    /**
     * Item rows behind the list; the select button and saveDate read ids from these maps, so a
     * response must have filled it before those actions carry any items.
     */
    List<Map<String, String>> dataList;
    ArticleSimpleAdapter mAdapter;
    private String fzxId;

    /**
     * The raw "data" extra of type 2, sent unchanged as the "items" parameter of the personality
     * request.
     */
    private String mStrJson;
    String id = "", center = "", jktjlx = "", tctype = "", tujm = "", tjm = "", fzxName = "";

    /**
     * When this is "1", the type 3 payment hand-off takes the balance tingsxe off the price before
     * passing the amounts on.
     */
    private String sfts;
    /**
     * type为1，自由搭；type为2，个性体检；type为3，套餐体检；
     */
    int types;
    /**
     * Filled by the getPersonalityMeal or getMealById response, so it stays null for type 1, and
     * for types 2 and 3 until that response arrives.
     */
    TaocanDetailBean bean;

    /**
     * Balance passed in for type 3, 0 when the extra is absent; used only in the price split of
     * the saveItems hand-off.
     */
    private double tingsxe;
    private String tels;
    /**
     * flg, hospitalCode and code are set by the canPay response; code is later sent as "tjid" by
     * saveDate for types 1 and 2.
     */
    private String flg;
    Map<String, String> dataTcx;
    private String hospitalCode;
    private String code;

    String zxzk;
    private String typeBack;
    private String patientId;

    /**
     * Number dialled from the right top-bar button in type 3; the other types take it from a "tel"
     * value instead.
     */
    private String callPhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taocan_detail);
        ExitSystemTask.getInstance().putActivity("TaocanDetailActivity",this);
        ButterKnife.bind(this);
        // A missing "type" extra falls back to 1.
        types = getIntent().getIntExtra("type", 1);
        // Runs before any request so that dataList and mAdapter already exist when a response
        // appends to or replaces them.
        initListView();
        // getExtras() returns null when the intent carries no extras, so this line needs at least
        // one extra to be present.
        sfts = getIntent().getExtras().getString("sfts","");
        switch (types){
            case 1:   //自由搭
                // Must be parsed before initView and sendRequest, since both read data.
                data = mGson.fromJson(getIntent().getStringExtra("data"), new TypeToken<Map<String, String>>() {
                }.getType());
                fzxId = getIntent().getStringExtra("fzxId");
                fzxName = getIntent().getStringExtra("fzxName");
                // Type 1 can fill the header right away from data; types 2 and 3 wait for their
                // response because their header comes from bean.
                initView();  //自由搭
                sendRequest();  //请求数据
                break;
            case 2:
                mStrJson = getIntent().getStringExtra("data");
                fzxId = getIntent().getStringExtra("fzxId");    //分中心主键
                fzxName = getIntent().getStringExtra("fzxName");
                sendPersinalRequest();   //个性体检
                break;
            case 3:
                patientId = getIntent().getStringExtra("patientId");
                typeBack = getIntent().getStringExtra("typeBack");
                tingsxe = getIntent().getDoubleExtra("tingsxe", 0);
                zxzk = getIntent().getStringExtra("zxzk");
                id = getIntent().getStringExtra("id");
                fzxId = getIntent().getStringExtra("fzxId");
                jktjlx = getIntent().getStringExtra("jktjlx");
                tctype = getIntent().getStringExtra("tctype");
                tujm = getIntent().getStringExtra("tujm");
                tjm = getIntent().getStringExtra("tjm");
                tels = getIntent().getStringExtra("tel");
                fzxName = getIntent().getStringExtra("fzxName");
                callPhone = getIntent().getExtras().getString("callPhone");
                sendTjRequest();
                // Type 3 relabels the buy button, and onClick sends it to booking instead of the
                // purchase check.
                mBtnBuy.setText("去预约");
                break;
            default:
                break;
        }
    }
    /**
     * Binds an empty list; the response handlers later hand the filled list to the adapter through
     * setData.
     */
    private void initListView() {
        dataList = new LinkedList<>();
        mAdapter = new ArticleSimpleAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    private void initView() {
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        /**
         * 是否推荐
         */
        if (data.get("recommended") != null && data.get("recommended").equals("1")) {
            mIvRecommand.setVisibility(View.VISIBLE);
        } else {
            mIvRecommand.setVisibility(View.GONE);
        }
        mTvName.setText(data.get("tjtcmc"));
        mTvLocation.setText(fzxName);          //取自分中心主键对应的分中心名
        // A missing key is shown as "￥null元", because string concatenation turns a null into
        // "null".
        mTvPricepresent.setText("￥" + data.get("zhjg") + "元");
        mTvPriceOrigin.setText("￥" + data.get("tcysjg") + "元");
        mTvIntroduction.setText(data.get("tjtcjj"));
    }

    /**
     * Header for type 3, with the location taken from the bean instead of the intent name. It also
     * builds and binds a new adapter, so from here on mAdapter refers to this new instance.
     */
    private void initTaocanView(){     //初始化套餐视图
        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mIvRecommand.setVisibility(View.GONE);
        mTvName.setText(bean.getTcmc());
        mTvLocation.setText(bean.getFzxs());
        mTvPricepresent.setText("￥" + bean.getZhjg() + "元");
        mTvPriceOrigin.setText("￥" + bean.getTcysjg() + "元");
        mTvIntroduction.setText(bean.getTjtcjj());
        mAdapter = new ArticleSimpleAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Same as initTaocanView except that the location is the fzxName extra; used for type 2.
     */
    private void initGxView(){

        mTvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        mIvRecommand.setVisibility(View.GONE);
        mTvName.setText(bean.getTcmc());
        mTvLocation.setText(fzxName);
        mTvPricepresent.setText("￥" + bean.getZhjg() + "元");
        mTvPriceOrigin.setText("￥" + bean.getTcysjg() + "元");
        mTvIntroduction.setText(bean.getTjtcjj());
        mAdapter = new ArticleSimpleAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("套餐详情");
        mbtnRight.setVisibility(View.VISIBLE);
        // Shows the right button with a phone icon; onClick dials from it.
        mbtnRight.setBackgroundResource(R.drawable.phone_white);
    }

    @OnClick({R.id.btn_select, R.id.layout_topbar_btn_right, R.id.layout_topbar_btn_left,R.id.btn_buy})
    void onClick(View v) {
        // Filled only by the select branches; the other buttons ignore it.
        List<SelectInfo> list = new ArrayList<>();
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_topbar_btn_right:
                String mobile;
                if (types == 3) {
                    mobile = callPhone;
                } else if (types == 2) {
                    mobile = getIntent().getStringExtra("tel");
                } else {
                    mobile = data.get("tel");
                }

                // A null or empty number shows a toast instead of opening the dialer.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("无号码");
                } else {
                    call(mobile);
                }

                break;
            case R.id.btn_select:        // ：选择套餐
                Bundle bundle = new Bundle();
                switch (types) {
                    case 1:             //自由搭套餐跳转
                        // Type 1 rows come from getItemsListByMeal, so their ids sit under
                        // "examfeeitemId".
                        for (int i = 0; i < dataList.size(); i++) {
                            SelectInfo selectInfo = new SelectInfo();
                            selectInfo.setClick(true);
                            selectInfo.setId(dataList.get(i).get("examfeeitemId"));
                            list.add(selectInfo);
                        }
                        /**
                         * data传入的是自由搭数据
                         */
                        bundle.putString("recommended", data.get("recommended")); //是否推荐
                        bundle.putString("tjtcmc", data.get("tjtcmc"));
                        bundle.putString("tcysjg", data.get("tcysjg"));
                        bundle.putString("fzxId", fzxId);  // 分中心主键

                        bundle.putString("jktjlx", data.get("jktjlx"));
                        // Package id fallback: with tcId "" and id "7", "7" is sent; with tcId
                        // "12", "12" is sent.
                        if(TextUtils.isEmpty(data.get("tcId"))){
                            bundle.putString("tcId", data.get("id"));
                        }else{
                            bundle.putString("tcId", data.get("tcId"));
                        }
                        bundle.putString("zhjg", data.get("zhjg"));
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("type", "");

                        bundle.putSerializable("dataList", (Serializable) list);
                        // The flags 3, 4 and 2 go with types 1, 2 and 3, both here and in the
                        // saveItems hand-off.
                        bundle.putInt("flag", 3);
                        startNextActivity(bundle, SelfOrderActivity.class);
                        break;
                    case 2:          //个性体检
                        for (int i = 0; i < dataList.size(); i++) {
                            SelectInfo selectInfo = new SelectInfo();
                            selectInfo.setClick(true);
                            // Type 2 rows were re-keyed from "xmid" to "id" in the response
                            // handler, hence this key.
                            selectInfo.setId(dataList.get(i).get("id"));
                            list.add(selectInfo);
                        }
                        bundle.putString("recommended", ""); //是否推荐
                        bundle.putInt("flag", 4);
                        bundle.putString("fzxId", fzxId);
                        bundle.putString("type", "");
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("tcId", bean.getTcid());
                        bundle.putString("zhjg", bean.getZhjg());
                        bundle.putSerializable("dataList", (Serializable) list);
                        bundle.putString("tjtcmc", bean.getTcmc());
                        bundle.putString("tcysjg", bean.getTcysjg());
                        startNextActivity(bundle, SelfOrderActivity.class);
                        break;
                    case 3:
                        // This iterates dataList, which holds all items of the package. The list
                        // shown on screen is the filtered shownList, so hidden items are also
                        // passed on as selected.
                        for (int i = 0; i < dataList.size(); i++) {
                            SelectInfo selectInfo = new SelectInfo();
                            selectInfo.setClick(true);
                            // Type 3 also forwards each item's sfbx and yhj values, copied from
                            // the getMealById rows.
                            selectInfo.setSfbx(dataList.get(i).get("sfbx"));
                            selectInfo.setId(dataList.get(i).get("id"));
                            selectInfo.setYhj(dataList.get(i).get("yhj"));
                            list.add(selectInfo);
                        }
                        bundle.clear();
                        bundle.putString("typeBack", typeBack);

                        bundle.putInt("flag", 2);
                        bundle.putString("recommended", ""); //是否推荐
                        bundle.putString("fzxId", fzxId);
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("jktjlx", jktjlx);
                        bundle.putString("type", tctype);
                        bundle.putString("tcId", id);
                        bundle.putString("tujm", tujm);
                        bundle.putString("tjm", tjm);
                        bundle.putString("tel", tels);
                        bundle.putString("sfts", sfts);
                        bundle.putString("tjtcmc", bean.getTcmc());
                        bundle.putString("tcysjg", bean.getTcysjg());
                        bundle.putSerializable("dataList", (Serializable) list);
                        bundle.putString("zhjg", bean.getZhjg());
                        bundle.putString("zxzk", zxzk);
                        bundle.putDouble("tingsxe", tingsxe);
                        bundle.putString("patientId", patientId);
                        startNextActivity(bundle, SelfOrderActivity.class);
                        break;
                    default:
                        break;
                }
                break;

            case R.id.btn_buy:

                // Type 3 goes straight to booking with the centre id and name; types 1 and 2 first
                // ask the server through canPay, whose response opens the dialogs.
                if(types == 3){
                    Bundle bdl = new Bundle();
                    bdl.putString("cid",fzxId);
                    bdl.putString("cname",fzxName);
                    startNextActivity(bdl,BookingNewActivity.class);
                }else{
                    getcanPay();
                }
                break;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            // Each time the window gains focus, the scroll view returns to the top, so the header
            // is shown first after the list has filled.
            mScrollView.scrollTo(0, 0);
        }
    }

    private void sendRequest() {
        Map<String, String> param = new HashMap<>();
        // Same tcId-or-id fallback as the select button, so the request and the later order name
        // the same package.
        if(TextUtils.isEmpty(data.get("tcId"))){
            param.put("id", data.get("id"));     // 套餐Id
        }else{
            param.put("id", data.get("tcId"));     // 套餐Id
        }

        param.put("type", data.get("type"));         //套餐类型
        sendRequest(client.getItemsListByMeal(param), RequestType.getItemsListByMeal, true);   //自由搭获取是否套餐内服务项目列表
    }

    private void sendPersinalRequest() {   //获取个性化套餐数据
        Map<String, String> param = new HashMap<>();
        // Requires the application to hold a logged-in user, since getUserInfo() is dereferenced
        // here.
        param.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        param.put("fzxId", fzxId);
        param.put("items", mStrJson);
        param.put("type", "1");
        sendRequest(client.getPersonalityMeal(param), RequestType.getPersonalityMeal, true);
    }

    private void sendTjRequest() {
        Map<String, String> param = new HashMap<>();
        // id came from the "id" extra in onCreate; this request is only sent for type 3.
        param.put("tcid", id);
        sendRequest(client.getMealById(param), RequestType.getMealById, true);   //获取推荐套餐数据
    }

    /**
     * Only the buy button calls this, for types 1 and 2; the answer is handled in the canPay
     * branch of requestCallBack.
     */
    private void getcanPay(){
        Map<String,String> param = new HashMap();       //判断是否可以结算
        param.put("id", MyApplication.sApp.getUserInfo().getUserId());
        if(types == 3){
            param.put("tjid", patientId);
        }
        sendRequest(client.canPay(param), RequestType.canPay, true);

    }

    /**
     * A failed request changes no field and no view, and shows no message from here.
     */
    @Override
    public void requestFailed(String message, RequestType type) {
    }

    @Override
    public void requestCallBack(String result, RequestType type) {
        Bundle bundle ;

        switch (type) {
            case getItemsListByMeal:
                // Replaces dataList with a new list; setData points the adapter at it, and the
                // select and save paths later read this same reference.
                dataList = mGson.fromJson(result, new TypeToken<LinkedList<Map<String, String>>>() {          //获取自由搭列表数据
                }.getType());
                mAdapter.setData(dataList);
                mAdapter.notifyDataSetChanged();
                break;
            case getPersonalityMeal:        //获取个性化套餐数据
                bean = mGson.fromJson(result, TaocanDetailBean.class);
                // Server rows are re-keyed (xmid to id, xmmc to examfeeitemName, xmsm to note) and
                // appended to the existing dataList, so a repeated response would add the rows
                // again.
                for (int i = 0; i < bean.getItems().size(); i++) {
                    Map map;
                    map = bean.getItems().get(i);

                    Map itemMap = new HashMap<>();
                    itemMap.put("id", map.get("xmid"));
                    itemMap.put("examfeeitemName", map.get("xmmc"));
                    itemMap.put("note", map.get("xmsm"));
                    dataList.add(itemMap);
                }
                // Called before setData because it replaces mAdapter; setData and
                // notifyDataSetChanged then act on the newly bound adapter.
                initGxView();   //个性化数据
                mAdapter.setData(dataList);
                mAdapter.notifyDataSetChanged();
                break;
            case canPay:
                // The body is read as a flat string map.
                Map result1 = mGson.fromJson(result, new TypeToken<Map<String, String>>() {
                }.getType());
                flg = (String) result1.get("flg");
                hospitalCode = (String) result1.get("hospitalCode");
                code = (String) result1.get("code");
                // For example, flg "true" with hospitalCode "" or equal to fzxId opens the
                // purchase confirmation (type 0); flg "true" with hospitalCode "B" and fzxId "A"
                // shows the centre-mismatch notice; flg "false" or missing shows the
                // existing-order notice.
                if("true".equals(flg)){
                    if (!TextUtils.isEmpty(hospitalCode) && !hospitalCode.equals(fzxId)) {
                        showConfirmDialog(2,"预约分中心与套餐所在分中心不一致，无法购买");
                    } else {
                        //弹出提示对话框！
                        showConfirmDialog(0,"");
                    }
                }else {
                    showConfirmDialog(2,"已有订单，无法继续购买");
                }
                break;
            case getMealById:
                bean = mGson.fromJson(result, TaocanDetailBean.class);
                List<Map<String, String>> shownList = new ArrayList();
                // dataList keeps every item, while shownList keeps only those whose "yhj" is empty
                // or exactly "0". For example, with items having yhj of "", "0" and "5", all three
                // go to dataList and the first two to shownList.
                for (int i = 0; i < bean.getItems().size(); i++) {
                    Map map;
                    map = bean.getItems().get(i);

                    Map itemMap = new HashMap<>();
                    itemMap.put("id", map.get("xmid"));
                    itemMap.put("examfeeitemName", map.get("xmmc"));
                    itemMap.put("note", map.get("xmsm"));
                    // sfbx and yhj are kept only in this branch, since the type 3 select button
                    // forwards them and the yhj check below reads them.
                    itemMap.put("sfbx", map.get("sfbx"));
                    itemMap.put("yhj", map.get("yhj"));
                    dataList.add(itemMap);

                    if(TextUtils.isEmpty((CharSequence) map.get("yhj")) || "0".equals(map.get("yhj"))){
                        shownList.add(itemMap);
                    }
                }

                // Like initGxView, this runs before setData because it swaps in a new adapter.
                initTaocanView();   //套餐视图

                // In type 3 the screen lists the filtered rows while dataList keeps them all.
                if(3 == types){
                    mAdapter.setData(shownList);
                }else {
                    mAdapter.setData(dataList);
                }
                mAdapter.notifyDataSetChanged();
                break;

            // Reached after saveDate; each type forwards its package fields to PaySelectActivity
            // with the same flag it used for SelfOrderActivity.
            case saveItems:
                bundle = new Bundle();
                switch (types){
                    case 1: //自由搭
                        bundle.clear();
                        // The saveItems response body is used directly as the order id that the
                        // payment screen receives; with flag 3 it pays the order named by patientId.
                        bundle.putString("tjId", result);
                        bundle.putString("patientId", result);
                        bundle.putInt("flag", 3);
                        bundle.putString("recommended", data.get("recommended"));
                        bundle.putString("fzxId", fzxId);
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("tjtcmc", data.get("tjtcmc"));
                        bundle.putString("zhjg", data.get("zhjg"));
                        bundle.putString("tcysjg", data.get("tcysjg"));

                        if(TextUtils.isEmpty(data.get("tcId"))){
                            bundle.putString("tcid", data.get("id"));
                        }else{
                            bundle.putString("tcid", data.get("tcId"));
                        }
                        startNextActivity(bundle, PaySelectActivity.class);
                        break;
                    case 2: //个性化体检
                        bundle.clear();
                        bundle.putString("tjId", result);
                        bundle.putInt("flag", 4);
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("fzxId", fzxId);
                        bundle.putString("recommended", ""); //是否推荐
                        bundle.putString("tcId", bean.getTcid());
                        bundle.putString("zhjg", bean.getZhjg());
                        bundle.putString("tjtcmc", bean.getTcmc());
                        bundle.putString("tcysjg", bean.getTcysjg());
                        startNextActivity(bundle, PaySelectActivity.class);
                        break;
                    case 3:      //推荐套餐
                        bundle.clear();
                        bundle.putString("tjId", result);
                        bundle.putInt("flag", 2);
                        bundle.putString("recommended", "");
                        bundle.putString("fzxId", fzxId);
                        bundle.putString("fzxName", fzxName);
                        bundle.putString("jktjlx", jktjlx);
                        bundle.putString("type", tctype);
                        bundle.putString("tcId", id);
                        bundle.putString("tujm", tujm);
                        bundle.putString("tjm", tjm);
                        bundle.putString("tel", tels);
                        bundle.putString("tjtcmc", bean.getTcmc());
                        bundle.putString("tcysjg", bean.getTcysjg());
                        bundle.putString("zhjg", bean.getZhjg());

                        bundle.putString("zxzk", zxzk);

                        // Double.valueOf throws NumberFormatException for a non-numeric zhjg and
                        // NullPointerException for a null one.
                        double shizhjg = Double.valueOf(bean.getZhjg());

                        // Here "shizhjg" carries the part paid from the balance and "zhjg" the
                        // rest. With tingsxe 300 and price 200: 100 > 0, so shizhjg is 200 and
                        // zhjg is "0". With tingsxe 150: shizhjg is 150 and zhjg is "50.0". With
                        // both at 200 the else branch gives 200 and "0.0".
                        if ("1".equals(sfts)) {     //说明是套餐体检,显示套餐余额抵消后实际需要支付的金额
                            if (tingsxe - shizhjg > 0) {   //如果可用套餐余额大于实际支付的金额，那么实际需要支付的金额就是0
                                bundle.putDouble("shizhjg", shizhjg);
                                bundle.putString("zhjg", "0");
                            } else {                 //否则，实际需要支付的金额就是减去可用套餐余额的剩余金额
                                bundle.putDouble("shizhjg", tingsxe);
                                bundle.putString("zhjg", (shizhjg - tingsxe) + "");
                            }
                        }else {
                            bundle.putDouble("shizhjg", shizhjg);
                            bundle.putString("zhjg", shizhjg + "");
                        }
                        bundle.putDouble("tingsxe", tingsxe);
                        bundle.putString("sfts", sfts);
                        startNextActivity(bundle, PaySelectActivity.class);
                        break;

                }
        }
    }

    private void call(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    //对话框逻辑相关
    public void showConfirmDialog(int type,String message){

        // Removes any dialog already shown under the same tag so only one is open; the back-stack
        // entry lets Back close it.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(
                "CustomAlertFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        CustomAlertFragment newFragment = null;
        // Stored so that onClick(boolean) can tell the purchase confirmation from a notice.
        dialogType = type;
        if(type == 0){
            newFragment = CustomAlertFragment.newInstance(
                    "取消", "确定", "您选择的套餐仅限"+fzxName+"体检中心使用", "确定购买吗？");
        }else {
            // The notice variant passes "1" as the left label and shows message as its text.
            newFragment = CustomAlertFragment.newInstance(
                    "1", "确定", message, "");
        }

        newFragment.show(ft, "CustomAlertFragment");
    }
    /**
     * Written only by showConfirmDialog and read only by onClick(boolean).
     */
    private int dialogType ;     //type为0购买确认弹框，其余为提示弹框
    @Override
    public void onClick(boolean isright) {
        // Only a right-button press of the type 0 dialog goes on; notices and left presses end
        // here.
        if(isright){
            if(dialogType == 0){
                final XXYYDialog dialog = new XXYYDialog(this, XXYYDialog.DialogType.TWO_BUTTON);
                dialog.setText("取消", "确认");
                dialog.setDesc("订单一旦提交无法修改，请确认？");
                // In this listener, onCancle dismisses the dialog and calls saveDate, while
                // onConfirm only dismisses it.
                dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
                    @Override
                    public void onConfirm() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onCancle() {
                        dialog.dismiss();
                        saveDate();
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * Builds the saveItems parameters from the state gathered earlier; it is called only from the
     * second dialog, and its response is handled in the saveItems branch.
     */
    private void saveDate(){
        String itemCode = "";
        Map<String,String> params = new HashMap<>();
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId", fzxId);
        params.put("tujm", tujm);
        params.put("tjm", tjm);
        // Type 3 later overwrites this value with tels, since a second put for the same key
        // replaces the first.
        params.put("tel", MyApplication.sApp.getUserInfo().getTel());
        if (types == 1) {    //自由搭套餐
            // code comes from the canPay response, which this path always follows.
            params.put("tjid", code);
            // Ids are joined with a trailing comma: rows with ids "a" and "b" give "a,b,".
            for (int i = 0; i < dataList.size(); i++) {
                itemCode += dataList.get(i).get("examfeeitemId") + ",";
            }

            if(TextUtils.isEmpty(data.get("tcId"))){
                params.put("tcid", data.get("id"));
            }else{
                params.put("tcid", data.get("tcId"));
            }
            params.put("type", "0");
            params.put("zhjg", data.get("zhjg"));
        } else if(types == 3){
            params.put("tjid", patientId);
            params.put("tel", tels);
            for (int i = 0; i < dataList.size(); i++) {
                itemCode += dataList.get(i).get("examfeeitemId") + ",";
            }

            if(TextUtils.isEmpty(data.get("tcId"))){
                params.put("tcid", data.get("id"));
            }else{
                params.put("tcid", id);
            }
            params.put("tcid", id);
            params.put("type", typeBack);
            params.put("zhjg", data.get("zhjg"));

        }else {                                                //个性体检
            // Type 2 also sends canPay's code as tjid, but reads its item ids from the "id" key
            // and its package fields from bean.
            params.put("tjid", code);
            for (int i = 0; i < dataList.size(); i++) {
                itemCode += dataList.get(i).get("id") + ",";
            }
            params.put("type", "");
            params.put("tcid",bean.getTcid());
            params.put("zhjg",bean.getZhjg());
        }
        params.put("items", itemCode);

        sendRequest(client.saveItems(params), RequestType.saveItems, true);  //保存套餐

    }

    private void getTjCenterData(String fzxName, String fzxValue){
        Map<String,String> param = new HashMap();
        param.put("id", MyApplication.sApp.getUserInfo().getUserId());
        if(types == 3){
            param.put("tel", tels);
            param.put("tjm",tjm);      //体检码
        }
        sendRequest(client.canPay(param), RequestType.canPay, true);
    }

}
