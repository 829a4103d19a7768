/*
 * Shows a paged list of meal packages for the user's branch, loaded from the server together with
 * the device position. onCreate reads the branch id and name from the user info, sets up the list
 * and its adapter, then starts a single location fix. onLocationChanged stores the coordinates and
 * sends the first request, so the initial load waits for the location callback. Pull-to-refresh,
 * load-more and a city picked in SelectCityActivity all go through sendRequest. The request and
 * failure callbacks then update dataList, currentPage and isLoadMore, depending on whether the
 * request was a load-more.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.ComboAdapter;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.SelectCityActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.xlistview.XListView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class TaocanListActivity extends BaseAutoActivity implements XListView.IXListViewListener, AMapLocationListener {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.layout_topbar_txt_right)
    protected TextView mTvRight;
    @BindView(R.id.list)
    protected XListView mListView;
    /**
     * Shared with the adapter through setData; rows are appended on load-more and replaced on a
     * first-page load.
     */
    List<Map<String, String>> dataList; //数据源

    /**
     * Set by onLoadMore; requestCallBack and requestFailed read it to tell a page append from a
     * reload, and both reset it.
     */
    boolean isLoadMore = false;
    /**
     * 1-based page index sent as pageIndex; for example, two load-mores starting from 1 request
     * page 3.
     */
    int currentPage = 1;    //默认为第一页

    ComboAdapter mAdapter;
    /**
     * Branch id and name, taken first from the user info and replaced by the city picker's reply;
     * cid is sent as fzxId and both go to the detail screen.
     */
    String cid = "";
    String cname = "";

    /**
     * Request code that onActivityResult matches against the city picker's reply.
     */
    public static final int CODE_CITY = 1;

    /**
     * x holds latitude and y holds longitude from the last successful fix; both stay 0.0 until one
     * arrives.
     */
    double x;
    double y;

    //声明mLocationOption
    public AMapLocationClientOption mLocationOption = null;
    //声明mlocationClient对象
    public AMapLocationClient mlocationClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taocan_list);
        ExitSystemTask.getInstance().putActivity("TaocanListActivity", this);
        ButterKnife.bind(this);
        cid = MyApplication.sApp.getUserInfo().getCid();
        cname = MyApplication.sApp.getUserInfo().getCname();
        mTvRight.setText(cname);
        initView();
        // Location starts after initView, so the list and adapter exist by the time
        // onLocationChanged sends the first request.
        initMap();
    }


    /**
     * 初始化定位
     */
    private void initMap() {
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);
        // In once-only mode the client reports a single fix, so the location callback sends a
        // single request.
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    private void initView() {
        dataList = new LinkedList<>();
        mListView.setPullRefreshEnable(true);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(true);
        //点击监听
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position minus 1 skips the list's header row, so tapping position 1 opens
                // dataList item 0.
                Map<String, String> item = dataList.get(position - 1);
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                // The detail screen receives the row serialized with mGson, plus the current
                // branch id and name.
                bundle.putString("data", mGson.toJson(item));
                bundle.putString("fzxId", cid);
                bundle.putString("fzxName", cname);
                startNextActivity(bundle, TaocanDetailActivity.class);
            }
        });

        mAdapter = new ComboAdapter(this);
        mAdapter.setData(dataList);
        mListView.setAdapter(mAdapter);
    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_topbar_txt_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_topbar_txt_right: {
                Bundle bundle = new Bundle();
                // flag 6 is passed to SelectCityActivity; its reply comes back through
                // onActivityResult under CODE_CITY.
                bundle.putInt("flag", 6);
                startNextActivityForResult(bundle, SelectCityActivity.class, CODE_CITY);
            }
            break;
        }
    }

    //初始化头部
    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("套餐");
        mTvRight.setVisibility(View.VISIBLE);
    }


    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("areaId", MyApplication.sApp.getUserInfo().getAreaId());
        // Page numbers and coordinates are sent as strings; before a fix, x and y go out as "0.0".
        params.put("pageIndex", currentPage + "");
        params.put("pageSize", Const.PAGESIZE + "");
        params.put("x",x+"");
        params.put("y",y+"");
        params.put("fzxId",cid);
        // The request type is passed along so the reply can be matched in requestCallBack's
        // switch.
        sendRequest(client.getActivityMealList(params), RequestType.getActivityMealList, true);
    }

    @Override
    public void requestFailed(String response, RequestType type) {
        // A failed load more undoes its increment and flag, as an empty page does.
        if (isLoadMore) {
            currentPage--;
            isLoadMore = false;
        }
    }

    @Override
    public void requestCallBack(String response, RequestType type) {
        switch (type) {
            case getActivityMealList:
                // list may be null, which is what Gson returns for an empty response; both
                // branches below allow for that.
                LinkedList<Map<String, String>> list = mGson.fromJson(response, new TypeToken<LinkedList<Map<String, String>>>() {
                }.getType());
                if (isLoadMore) { //加载更多
                    if (list != null && list.size() > 0) { // 有更多数据
                        dataList.addAll(list);
                        mAdapter.setData(dataList);
                        mAdapter.setCname(cname);
                        mAdapter.notifyDataSetChanged();
                    } else { // 没有更多数据
                        // An empty page means there is no more data, so onLoadMore's increment is
                        // undone. For example, if page 3 comes back empty, the page goes back to 2
                        // and the next attempt asks for 3 again; the clamp keeps it at 1 or above.
                        currentPage--;
                        if (currentPage <= 0) {
                            currentPage = 1;
                        }
                    }
                    isLoadMore = false;
                } else { // 刷新第一页
                    // This path runs whenever isLoadMore is false, which covers refresh, the
                    // location callback and a city change.
                    dataList.clear();
                    // On refresh the list is replaced; a null reply leaves it empty.
                    if (list != null) {
                        dataList.addAll(list);
                    }
                    mAdapter.setData(dataList);
                    mAdapter.setCname(cname);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        sendRequest();
        // The refresh and load-more indicators stop as soon as the request is sent, not when the
        // reply arrives.
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        isLoadMore = true;
        // The page is incremented before sending, so the request asks for the next page; the
        // callbacks undo this on an empty page or a failure.
        currentPage++;
        sendRequest();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // On a null location or a non-zero error code, the previous x and y are kept (0.0 at
        // first), but the request is still sent, so the list loads either way.
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                x = amapLocation.getLatitude();
                y = amapLocation.getLongitude();
            }
        }
        sendRequest();

    }

    /**
     * 停止定位
     */

    public void deactivate() {
        // Unregisters this listener, stops locating and releases the client; afterwards
        // mlocationClient is null.
        if (mlocationClient != null) {
            mlocationClient.unRegisterLocationListener(this);
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }

    private void destroyLocation() {
        // Called from onDestroy; it does nothing if deactivate has already cleared the client, and
        // otherwise it also drops the options.
        if (null != mlocationClient) {
            mlocationClient.onDestroy();
            mlocationClient = null;
            mLocationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        destroyLocation();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CODE_CITY) {
            // Only an OK result with CODE_CITY reaches here; the new city replaces cid and cname
            // and reloads from the first page.
            cid = data.getStringExtra("cid");
            cname = data.getStringExtra("cname");
            mTvRight.setText(cname);
            currentPage = 1;
            sendRequest();
        }
    }

}
