/*
 * Shows the signed-in user's coupons in a paged list with pull-to-refresh and, when the screen is
 * opened to choose one, returns the tapped coupon as the activity result. onRefresh and onLoadMore
 * set pageIndex and refreshFlg before each request, and requestCallBack then replaces or extends
 * the adapter's rows according to refreshFlg. When type is not 1, a tap on a coupon whose state is
 * "有效" either shows the coupon's remake text if jg is below its note value, or returns its id and
 * amount with RESULT_OK and finishes.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.CounponListAdapter;
import com.calrira.base.app.zkgj.bean.CouponInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class CouponActivity extends BaseAutoActivity implements XListView.IXListViewListener{

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.list_view)
    XListView mListView;
    private CounponListAdapter mCounponListAdapter;
    /**
     * The 1-based page number sent with the next request; refresh resets it to 1 and load-more
     * adds 1.
     */
    private int pageIndex = 1;
    /**
     * When true, the next reply replaces the list; when false, it is appended.
     */
    private boolean refreshFlg = true;
    /**
     * When type is 1, tapping a coupon does nothing; type 2 also loads jg.
     */
    private int type;
    /**
     * Read only when type is 2; otherwise it stays 0, so any coupon whose note is above 0 shows
     * its remake text instead of being returned.
     */
    private double jg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ExitSystemTask.getInstance().putActivity("CouponActivity", this);
        ButterKnife.bind(this);
        type = getIntent().getExtras().getInt("type",0);
        if(type == 2){
            jg = getIntent().getExtras().getDouble("jg",0);
        }
        txt_title.setText("优惠券");
        btn_left.setVisibility(View.VISIBLE);
        mListView.setPullLoadEnable(true);
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        // The load-more footer stays hidden until a reply with a full page of rows arrives.
        mListView.mFooterView.setVisibility(View.GONE);
        mCounponListAdapter = new CounponListAdapter(this);
        // The request runs asynchronously and its reply reaches requestCallBack, so setting the
        // adapter afterwards is fine.
        getRuestDate();
        mCounponListAdapter.setType(1);
        mListView.setAdapter(mCounponListAdapter);
        mCounponListAdapter.notifyDataSetChanged();
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position includes the list header
                int index = position - 1;
                // The list header takes position 0, so a tap at position 1 maps to row 0.
                if(type != 1 && mCounponListAdapter.mArrayList.get(index).getState().equals("有效")){
                    // note is parsed as a number: with jg 80 and note "100", the toast is shown;
                    // with jg 120, the coupon is returned.
                    if(jg<Double.valueOf(mCounponListAdapter.mArrayList.get(index).getNote())){
                        showToast(mCounponListAdapter.mArrayList.get(index).getRemake());
                    }else{
                        Intent intent = new Intent();
                        intent.putExtra("id",mCounponListAdapter.mArrayList.get(index).getId());
                        intent.putExtra("money",mCounponListAdapter.mArrayList.get(index).getAmount());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }
            }
        });
    }

    @OnClick({R.id.layout_topbar_btn_left})
    public  void onClick(View view){
        switch (view.getId()){
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
        }

    }
    /**
     * Asks for the page at pageIndex with 10 rows for the current user; the reply arrives in
     * requestCallBack tagged getCouponsList.
     */
    private void getRuestDate() {
        Map<String,String> par = new HashMap<>();
        par.put("id", MyApplication.sApp.getUserInfo().getUserId());
        par.put("pageIndex",""+pageIndex);
        par.put("pageSize", "10");
        sendRequest(client.getCouponsList(par),RequestType.getCouponsList,true);
    }
    @Override
    public void requestCallBack(String text, RequestType requestType) {
        // An empty or JSON null body gives no list; it counts as an empty page.
        LinkedList<CouponInfo> mCounponList = mGson.fromJson(text,new TypeToken<LinkedList<CouponInfo>>(){}.getType());
        if(mCounponList==null){
            mCounponList = new LinkedList<>();
        }
        // A full page of 10 implies there may be more, so the load-more footer is shown; a shorter
        // page hides it.
        if(mCounponList.size()>=10){
            mListView.mFooterView.setVisibility(View.VISIBLE);
        }else{
            mListView.mFooterView.setVisibility(View.GONE);
        }
        // On a refresh, the adapter's rows are replaced even when the page is empty, which leaves
        // an empty list.
        if (refreshFlg) {
            mCounponListAdapter.getmArrayList().clear();
            mCounponListAdapter.setmArrayList(mCounponList);
            mCounponListAdapter.notifyDataSetChanged();
        } else {
            // On load-more, an empty page shows a toast and returns, but pageIndex has already
            // been advanced.
            if (mCounponList==null||mCounponList.size() == 0) {
                //数据已全部加载
                showToast("数据已全部加载！");
                return;
            }
            mCounponListAdapter.mArrayList.addAll(mCounponList);
            mCounponListAdapter.notifyDataSetChanged();
        }

    }

    /**
     * A failed request leaves the list and pageIndex as they are.
     */
    @Override
    public void requestFailed(String result, RequestType requestType) {

    }

    @Override
    public void configActionBar() {

    }

    @Override
    public void onRefresh() {
        // Both indicators are stopped as soon as the request is sent, not when the reply arrives.
        mListView.stopLoadMore();
        mListView.stopRefresh();
        refreshFlg = true;
        pageIndex = 1;
        getRuestDate();
    }

    @Override
    public void onLoadMore() {
        mListView.stopLoadMore();
        mListView.stopRefresh();
        refreshFlg = false;
        // After pages 1 and 2 have loaded, the next load-more asks for page 3.
        pageIndex = pageIndex+1;
        getRuestDate();
    }
}
