/*
 * Lists the user's records ten per page in a pull-to-refresh XListView. onRefresh reloads page 1
 * and replaces the adapter's list, while onLoadMore asks for the next page and appends it. Both
 * set the shared pageIndex and refreshFlg, which requestCallBack reads to decide between replacing
 * and appending. Tapping a row's button opens CheckDetailActivity for that row and records its
 * position in selectPostion. The dialog callback later reads that position to open either payment
 * or the detail screen for the same row.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.app.Fragment;
import android.app.FragmentTransaction;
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
import com.calrira.base.app.zkgj.adapter.CheckInAdapter;
import com.calrira.base.app.zkgj.bean.CheckInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home1.PaySelectActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CheckInActivity extends BaseAutoActivity implements XListView.IXListViewListener, CustomAlertFragment.IOnMyClickListener {

    @BindView(R.id.list_view_check_in)
    XListView mListCheck;

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;


    private CheckInAdapter mCheckInAdapter;

    /**
     * Page number sent with the next request: 1 on first load and after a refresh, incremented by
     * each load-more.
     */
    private int pageIndex = 1;
    /**
     * true makes the next reply replace the list, and false makes it append.
     */
    private boolean refreshFlg = true;

    /**
     * Index into the adapter list of the last tapped row. The dialog callback reads it, so it must
     * still point to a row when the dialog answers.
     */
    public int selectPostion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in);
        ExitSystemTask.getInstance().putActivity("CheckInActivity", this);
        ButterKnife.bind(this);
        txt_title.setText("自主登记");
        btn_left.setVisibility(View.VISIBLE);

        mListCheck.setPullRefreshEnable(true);
        mListCheck.setPullLoadEnable(true);
        mListCheck.setXListViewListener(this);
        mListCheck.setFooterDividersEnabled(false);
        // The load-more footer stays hidden until a reply returns a full page.
        mListCheck.mFooterView.setVisibility(View.GONE);
        mCheckInAdapter = new CheckInAdapter(this);
        mCheckInAdapter.notifyDataSetChanged();
        mListCheck.setAdapter(mCheckInAdapter);
        getRuestDate();

        // The callback registered as onDeleteClick opens the detail screen with the row's id and
        // its tjtcmc value, which CheckDetailActivity reads as "tjmc".
        mCheckInAdapter.setmOnDeleteClick(new CheckInAdapter.onDeleteClik() {
            @Override
            public void onDeleteClick(int position) {
                selectPostion = position;
                Bundle bundle = new Bundle();
                bundle.putString("id", mCheckInAdapter.getmArrayList().get(position).getId());
                bundle.putString("tjmc", mCheckInAdapter.getmArrayList().get(position).getTjtcmc());
                startNextActivity(bundle, CheckDetailActivity.class);
            }
        });
    }

    public void showConfirmDialog() {
        // Any dialog already shown under the same tag is removed within this transaction, so only
        // one is on screen. addToBackStack lets back undo the transaction.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("CustomAlertFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        //前台缴费
        CustomAlertFragment newFragment = CustomAlertFragment.newInstance("前台缴费", "网上支付", "您还有尚未支付的费用\n完成缴费即可开始自主登记", "");
        newFragment.show(ft, "CustomAlertFragment");
    }

    @Override
    public void requestCallBack(String data, RequestType requestType) {
        // Gson returns null for an empty body, so null is replaced by an empty list and the size
        // checks below still work.
        LinkedList<CheckInfo> list = mGson.fromJson(data, new TypeToken<LinkedList<CheckInfo>>() {
        }.getType());
        if (list == null) {
            list = new LinkedList<>();
        }
        // A page with as many items as pageSize suggests more exist and shows the footer. For
        // example, 10 items show it, and 7 leave it as it was.
        if (list.size() >= 10) {
            mListCheck.mFooterView.setVisibility(View.VISIBLE);
        }
        // On refresh the old list is cleared and the reply becomes the adapter's list, even when
        // empty. On load-more an empty page only shows a toast that all data is loaded and leaves
        // the list unchanged.
        if (refreshFlg) {
            mCheckInAdapter.getmArrayList().clear();
            mCheckInAdapter.setmArrayList(list);
            mCheckInAdapter.notifyDataSetChanged();

        } else {
            if (list == null || list.size() == 0) {
                showToast("数据已全部加载！");
                return;
            } else {
                mCheckInAdapter.mArrayList.addAll(list);
                mCheckInAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void requestFailed(String msg, RequestType requestType) {
    }

    @Override
    public void configActionBar() {

    }

    private void getRuestDate() {
        Map<String, String> map = new HashMap();
        map.put("id", MyApplication.sApp.getUserInfo().getUserId());
        map.put("pageIndex", "" + pageIndex);
        map.put("pageSize", "" + 10);
        sendRequest(client.getMealsList(map), RequestType.getMealsList, true);
    }

    @Override
    public void onRefresh() {
        mListCheck.stopLoadMore();
        mListCheck.stopRefresh();
        refreshFlg = true;
        pageIndex = 1;
        getRuestDate();
    }

    @Override
    public void onLoadMore() {
        mListCheck.stopLoadMore();
        mListCheck.stopRefresh();
        refreshFlg = false;
        // The page number goes up before the request, so the first load-more after a fresh load
        // asks for page 2.
        pageIndex++;
        getRuestDate();
    }

    @OnClick({R.id.layout_topbar_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(boolean isOk) {
        if (isOk) {
            Bundle bundle = new Bundle();
            bundle.putString("fzxName", mCheckInAdapter.mArrayList.get(selectPostion).getFzx());
            bundle.putString("recommended", "");
            bundle.putString("tjId", mCheckInAdapter.mArrayList.get(selectPostion).getId());
            bundle.putString("zhjg", mCheckInAdapter.mArrayList.get(selectPostion).getZhjg());
            bundle.putString("tjtcmc", mCheckInAdapter.mArrayList.get(selectPostion).getTjtcmc());
            startNextActivity(bundle, PaySelectActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("id", mCheckInAdapter.getmArrayList().get(selectPostion).getId());
            startNextActivity(bundle, CheckDetailActivity.class);
        }
    }
}
