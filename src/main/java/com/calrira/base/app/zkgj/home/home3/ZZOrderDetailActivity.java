/*
 * Shows the items of a chosen package, passed in through the intent, and submits them as an order.
 * onCreate copies the intent extras into fields, fills the list adapter and writes a summary line
 * whose wording and price depend on flag. Tapping the submit button builds itemIds and opens a
 * confirm dialog. Confirming calls saveDate, which sends the request, and requestCallBack then
 * forwards the returned data and the stored fields to the payment selection screen. itemIds must
 * be built before the dialog is confirmed, since both saveDate and requestCallBack read it.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.SelfDzAdapter;
import com.calrira.base.app.zkgj.bean.BaseBean;
import com.calrira.base.app.zkgj.bean.RepeatInfo;
import com.calrira.base.app.zkgj.bean.SelectInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/**
 * 订单详情
 */
public class ZZOrderDetailActivity extends BaseAutoActivity implements
        XListView.IXListViewListener, CustomAlertFragment.IOnMyClickListener {
    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.layout_bottom_2)
    Button layoutBottom2;
    @BindView(R.id.btn_commit_xz)
    Button layoutBottom1;
    @BindView(R.id.layout_bottom_1)
    RelativeLayout mLayoutBottom;
    @BindView(R.id.tv_xz_title)
    TextView layoutTopbarTextviewTitle;
    @BindView(R.id.list_viewzx_list)
    XListView mElistXz;
    @BindView(R.id.tv_show_alls)
    TextView mTvAll;

    private String tcId, patientId, sfts;
    private String tjm;
    private int type;
    private int flag;
    private Double shifMoney;
    private String jktjlx;
    private String tjtcmc;
    private String typeBack;
    private String recommended;
    private String code;
    private String tcAllzhjg;
    private double tingsxe;
    private int allNum;
    private double allPrice;
    String itemIds = "";
    int selectNUm;

    private SelfDzAdapter mOrderDzDetalAdapter;
    ArrayList<SelectInfo> mDetailAll;
    ArrayList<RepeatInfo> mOrderXzDate;
    double groupPriceSum = 0.0;
    private String tcysjg;
    private String zhjg;
    /**
     * Parsed from the zhjg extra in onCreate. That extra defaults to "0", so a missing value gives
     * 0.0, but a non-numeric string makes Double.valueOf throw and onCreate fail.
     */
    private Double zuiPrice = 0.0;
    private String fzxName, fzxId, tujm;
    private int itemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zzorder_detail);
        ButterKnife.bind(this);
        mElistXz.setPullLoadEnable(true);
        mElistXz.setPullRefreshEnable(true);
        mElistXz.setPullLoadEnable(true);
        mElistXz.setXListViewListener(this);
        mElistXz.setFooterDividersEnabled(false);
        mElistXz.mFooterView.setVisibility(View.GONE);
        // getExtras() must not be null here. A missing "flag" reads as 0, which takes the else
        // branches: the "共¥" summary below and type "2" in saveDate.
        flag = getIntent().getExtras().getInt("flag");
        fzxId = getIntent().getExtras().getString("fzxId", "");
        jktjlx = getIntent().getExtras().getString("jktjlx", "");
        typeBack = getIntent().getExtras().getString("type", "");
        tcId = getIntent().getExtras().getString("tcId", "");// 套餐ID
        tujm = getIntent().getExtras().getString("tujm", "");
        tjm = getIntent().getExtras().getString("tjm", "");
        zhjg = getIntent().getExtras().getString("zhjg", "0");
        fzxName = getIntent().getExtras().getString("fzxName", "");
        tcysjg = getIntent().getExtras().getString("tcysjg", "");
        tjtcmc = getIntent().getExtras().getString("tjtcmc", "");
        recommended = getIntent().getExtras().getString("recommended", "");
        code = getIntent().getExtras().getString("tjid", "");
        // This is the only string read with no default, so a missing extra leaves it null and
        // requestCallBack then passes on the text "null".
        tcAllzhjg = getIntent().getExtras().getString("tcAllzhjg");
        sfts = getIntent().getExtras().getString("sfts", "");
        tingsxe = getIntent().getExtras().getDouble("tingsxe", 0);
        patientId = getIntent().getExtras().getString("patientId", "");// 患者ID
        zuiPrice = Double.valueOf(zhjg);
        // This list is the one the adapter shows, the one whose size goes into the summary, and
        // the one the submit tap walks to collect ids.
        mDetailAll = (ArrayList<SelectInfo>) getIntent().getExtras()
                .getSerializable("orderList");
        mOrderXzDate = (ArrayList<RepeatInfo>) getIntent().getExtras()
                .getSerializable("orderXz");
        // The list must be present in the intent; itemCount is shown in the summary, e.g.
        // three items give "已选择3项".
        itemCount = mDetailAll.size();
        mElistXz.setVisibility(View.VISIBLE);
        ExitSystemTask.getInstance().putActivity("ZZOrderDetailActivity", this);
        mOrderDzDetalAdapter = new SelfDzAdapter(this);
        btn_left.setVisibility(View.VISIBLE);
        txt_title.setText("订单详情");
        layoutTopbarTextviewTitle.setVisibility(View.GONE);
        mLayoutBottom.setVisibility(View.VISIBLE);
        layoutBottom1.setVisibility(View.GONE);
        mOrderDzDetalAdapter.getList().clear();

        // Passed on unchanged to the payment screen; getDouble never returns null, so unboxing it
        // later cannot fail.
        shifMoney = getIntent().getExtras().getDouble("shizhjg", 0.00D);
        mOrderDzDetalAdapter.setList(mDetailAll);
        mOrderDzDetalAdapter.notifyDataSetInvalidated();
        mElistXz.setAdapter(mOrderDzDetalAdapter);
        btn_left.setVisibility(View.VISIBLE);
        // Flag 2 shows the tcysjg extra as given. Other flags format zuiPrice to two decimals,
        // e.g. zhjg "120.5" shows "共¥120.50".
        if (flag == 2) {
            mTvAll.setText("已选择" + itemCount + "项，应付¥" + tcysjg);
        } else {
            mTvAll.setText("已选择" + itemCount + "项，共¥"
                    + new DecimalFormat("0.00").format(zuiPrice));
        }
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_bottom_2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:// 后退
                onBackPressed();
                break;
            case R.id.layout_bottom_2:// 提交订单
                // itemIds is rebuilt on every tap so repeated taps do not pile up ids; each id is
                // followed by a comma, e.g. ids 7 and 9 give "7,9,".
                itemIds = "";
                for (int i = 0; i < mDetailAll.size(); i++) {
                    itemIds = itemIds + mDetailAll.get(i).getId() + ",";

                }

                showConfirmDialog();
                break;
        }
    }

    /**
     * 提交订单，保存项目
     *
     * @param items 以逗号分隔的项目id
     */
    private void saveDate(String items) {
        // items is the comma-terminated id string built in onClick, so the server receives the
        // trailing comma as well.
        Map<String, String> params = new HashMap<>();
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId", fzxId);
        params.put("tujm", tujm);
        params.put("tjm", tjm);
        params.put("items", items);

        Log.d("API result", items.length() + "xxxxxxxxxxxxxxxxxxxxxx");
        Log.d("API result", items);
        params.put("tcid", tcId);
        params.put("tel", MyApplication.sApp.getUserInfo().getTel());
        params.put("tjid", code);
        // Type code by flag: 2 sends "1" and adds tsje, 3 sends "0", 1 sends "4" and 5 sends "3".
        // Any other value, including 0 from a missing extra or 4, sends "2". For flag 2, tjid is
        // replaced by patientId, because put on the same key overwrites the earlier value.
        if (flag == 2) {
            params.put("tjid", patientId);
            params.put("type", "1");
            params.put("tsje", tcAllzhjg);
        } else if (flag == 3) {
            params.put("type", "0");

        } else if (flag == 1) {
            params.put("type", "4");
        } else if (flag == 5) {
            params.put("type", "3");
        } else {
            params.put("type", "2");

        }
        // String concatenation of a Double, e.g. 120.5 gives "120.5" and zero gives "0.0".
        params.put("zhjg", zuiPrice + "");
        Call<BaseBean> call = client.saveItems(params);
        Log.d("result", mGson.toJson(params));
        // saveItems is the only request this screen sends.
        sendRequest(call, RequestType.saveItems, true);
    }

    @Override
    public void configActionBar() {
    }

    @Override
    public void requestCallBack(String data, RequestType requestType) {
        // requestType is not checked, so every successful response moves on to payment, with the
        // response data passed as tjId and the item ids from the last submit tap.
        Bundle bundle = new Bundle();
        MyApplication.setMflag(0);
        bundle.putString("tjId", data);
        bundle.putString("fzxName", fzxName);
        bundle.putString("fzxId", fzxId);
        bundle.putString("recommended", recommended);
        bundle.putString("tcId", tcId);
        bundle.putString("zhjg", zhjg);
        bundle.putString("tjtcmc", tjtcmc);
        bundle.putString("tcysjg", tcysjg);
        bundle.putString("ids", itemIds);
        bundle.putString("sfts", sfts);
        bundle.putDouble("shizhjg", shifMoney);
        bundle.putDouble("tingsxe", tingsxe);
        bundle.putString("patientId", patientId);
        bundle.putString("tcAllzhjg", tcAllzhjg + "");
        startNextActivity(bundle, PaySelectActivity.class);// 支付方式选择
    }

    /**
     * The list is fixed from the intent, so refresh and load-more only stop their indicators at
     * once.
     */
    @Override
    public void onRefresh() {
        mElistXz.stopRefresh();
        mElistXz.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        mElistXz.stopRefresh();
        mElistXz.stopLoadMore();
    }

    /**
     * Any dialog already shown under the same tag is removed first, so repeated taps do not stack
     * dialogs. addToBackStack lets the back key dismiss it. The message names the selected centre,
     * fzxName.
     */
    public void showConfirmDialog() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag(
                "CustomAlertFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        CustomAlertFragment newFragment = CustomAlertFragment.newInstance(
                "取消", "确定", "您选择的套餐仅限" + fzxName + "体检中心使用\n确定购买吗?", "");
        newFragment.show(ft, "CustomAlertFragment");
    }

    @Override
    public void onClick(boolean isOk) {
        if (isOk) {
            saveDate(itemIds);// 提交订单
        }
    }

    @Override
    public void requestFailed(String msg, RequestType requestType) {

    }
}
