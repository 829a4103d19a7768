/*
 * Shows a list of examination centres, filtered by four server-supplied conditions and sent with
 * the device's coordinates. On creation it requests the filter options, sets up a location client
 * and, once location permission is held, starts locating; the location callback stops the client
 * and requests the list, so the first load and each refresh go through a location fix. Picking an
 * option in one of the four drop-down popups stores its id in the matching select_* field and
 * refreshes through that same path. Tapping a row opens OrganizationInfoActivity with the row's
 * data, and the call button opens the dialer.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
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
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.OrganizationAdapter;
import com.calrira.base.app.zkgj.bean.OrganizationSelectBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.utill.PermissionUtil;
import com.calrira.base.app.zkgj.xlistview.XListView;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class OrganizationActivity extends BaseAutoActivity implements XListView.IXListViewListener {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the answer to the location
     * permission prompt.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    @BindView(R.id.list)
    protected XListView mListView;
    OrganizationAdapter mAdapter;
    /**
     * Rows shown by the adapter, whose id, tel and fzx keys are read on tap; initView replaces it
     * with a LinkedList that mAdapter shares by reference, so adapter positions index straight
     * into it.
     */
    List<Map<String, String>> dataList = new ArrayList<>();
    /**
     * Set by onLoadMore; while true, a list response is appended to dataList instead of replacing
     * it.
     */
    boolean isLoadMore = false;
    /**
     * 1-based page index sent as pageIndex; it is stepped back after an empty load-more page and
     * never drops below 1.
     */
    int currentPage = 1;
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.rl_selected_one)
    RelativeLayout mRlSelectedOne;
    @BindView(R.id.rl_selected_two)
    RelativeLayout mRlSelectedTwo;
    @BindView(R.id.rl_selected_three)
    RelativeLayout mRlSelectedThree;
    @BindView(R.id.rl_selected_four)
    RelativeLayout mRlSelectedFour;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_two)
    TextView mTvTwo;
    @BindView(R.id.tv_three)
    TextView mTvThree;
    @BindView(R.id.tv_four)
    TextView mTvFour;

    /**
     * Options for the four drop-downs, in the order area, type, sort, other, each a map of id and
     * name built from the conditions response; the shown code only appends to them.
     */
    List<Map<String, String>> listOne = new LinkedList<>();
    List<Map<String, String>> listTwo = new LinkedList<>();
    List<Map<String, String>> listThree = new LinkedList<>();
    List<Map<String, String>> listFour = new LinkedList<>();
    /**
     * Chosen filter ids sent with every list request; each stays "0" until the user picks an
     * option.
     */
    String select_area = "0";
    String select_type = "0";
    String select_sort = "0";
    String select_other = "0";
    OrganizationSelectBean organizationSelectBean;
    /**
     * Coordinates from the last successful fix, x holding latitude and y longitude; both are 0.0
     * until a fix arrives and keep their old values when a fix fails.
     */
    double x;
    double y;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        ExitSystemTask.getInstance().putActivity("OrganizationActivity", this);
        ButterKnife.bind(this);
        initView();
        sendSelectRequest();
        // initLocation has to run before either startLocation call below, because startLocation
        // uses locationClient directly.
        initLocation();
        // Runtime permission checks apply from Android 6.0 on; older versions grant at install
        // time, so locating starts at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionAllGranted(permissions)) {
                startLocation();
            } else {
                ActivityCompat.requestPermissions(this, permissions,
                        MY_PERMISSION_REQUEST_CODE);
            }
        } else {
            startLocation();
        }
    }

    String[] permissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Returns true only when every listed permission is already granted; an empty array yields
     * true.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // Built on the application context; the listener attached here is what later issues the
        // list request.
        locationClient = new AMapLocationClient(getApplicationContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }


    private void initView() {
        // Replaces the field's initial ArrayList; the adapter and both click handlers all work on
        // this one list instance.
        dataList = new LinkedList<Map<String, String>>();
        mListView.setPullRefreshEnable(true);
        // Loading more by pulling is switched off and the footer hidden, leaving pull-to-refresh
        // as the list's enabled gesture.
        mListView.setPullLoadEnable(false);
        mListView.mFooterView.setVisibility(View.GONE);
        mListView.setXListViewListener(this);
        mListView.setFooterDividersEnabled(false);
        mAdapter = new OrganizationAdapter(this);
        mAdapter.setData(dataList);
        mAdapter.setMyItemClickListener(new OrganizationAdapter.IOnMyItemClickListener() {

            @Override
            public void onMyItemClick(int position) {
                // position comes from the adapter, which renders dataList, so it indexes the same
                // row.
                String id = dataList.get(position).get("id");
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                // fzxId carries select_area, the area filter id chosen at the moment, not a value
                // from the tapped row.
                bundle.putString("fzxId", select_area);
                bundle.putString("tel", dataList.get(position).get("tel"));
                // Passes the tapped centre's name along with its id.
                bundle.putString("fzxName", dataList.get(position).get("fzx"));
                startNextActivity(bundle, OrganizationInfoActivity.class);
            }
        });
        mAdapter.setMyCallListener(new OrganizationAdapter.IOnMyCallListener() {

            @Override
            public void onMyCall(int position) {
                // A missing or empty tel shows a toast instead of opening the dialer.
                String tel = dataList.get(position).get("tel");
                if (!TextUtils.isEmpty(tel))
                    call(tel);
                else
                    showToast("无号码");
            }
        });
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("体检机构");
    }


    /**
     * Bound by the generated view binding for the back button and the four filter bars; the number
     * passed to showPopupWindow selects which select_* field and label an option updates.
     */
    @OnClick({R.id.layout_topbar_btn_left, R.id.rl_selected_one, R.id.rl_selected_two, R.id.rl_selected_three, R.id.rl_selected_four})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.rl_selected_one:
                showPopupWindow(listOne, mRlSelectedOne, 1);
                break;
            case R.id.rl_selected_two:
                showPopupWindow(listTwo, mRlSelectedTwo, 2);
                break;
            case R.id.rl_selected_three:
                showPopupWindow(listThree, mRlSelectedThree, 3);
                break;
            case R.id.rl_selected_four:
                showPopupWindow(listFour, mRlSelectedFour, 4);
                break;
            default:
                break;
        }
    }

    private void sendSelectRequest() {

        // Sent once, from onCreate; its response fills listOne to listFour in requestCallBack.
        sendRequestAsContr(client.getBranchConditions(), RequestType.getBranchConditions, false);
    }


    /**
     * Builds the list query from the four filter ids, the coordinates and the page; x + "" turns a
     * double such as 0.0 into the text "0.0".
     */
    private void sendRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("area", select_area);
        map.put("type", select_type);
        map.put("sort", select_sort);
        map.put("other", select_other);
        map.put("x", x + "");
        map.put("y", y + "");
        map.put("pageIndex", currentPage + "");
        map.put("pageSize", "10000");
        sendRequest(client.getBranchList(map), RequestType.getBranchList, true);

    }

    /**
     * Dispatches on request type: the conditions response fills the four option lists, and the
     * list response fills or extends dataList.
     */
    @Override
    public void requestCallBack(String content, RequestType type) {
        switch (type) {
            case getBranchConditions:
                // 每个筛选条件为两列：第一列为 id，第二列为名称
                organizationSelectBean = mGson.fromJson(content, OrganizationSelectBean.class);
                if (organizationSelectBean != null) {
                    List<List<String>> areaList = organizationSelectBean.getArea();
                    List<List<String>> otherList = organizationSelectBean.getOther();
                    List<List<String>> sortList = organizationSelectBean.getSort();
                    List<List<String>> typeList = organizationSelectBean.getType();
                    // Exactly two rows are required, otherwise the condition is skipped. The loop
                    // runs over the ids row and reads the names row at the same index, so both
                    // rows must be equally long; [["1","2"],["A","B"]] gives {id 1, name A} and
                    // {id 2, name B}.
                    if (areaList != null && areaList.size() == 2) {
                        for (int i = 0; i < areaList.get(0).size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", areaList.get(0).get(i));
                            map.put("name", areaList.get(1).get(i));
                            listOne.add(map);
                        }
                    }

                    if (typeList != null && typeList.size() == 2) {
                        for (int i = 0; i < typeList.get(0).size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", typeList.get(0).get(i));
                            map.put("name", typeList.get(1).get(i));
                            listTwo.add(map);
                        }
                    }

                    if (sortList != null && sortList.size() == 2) {
                        for (int i = 0; i < sortList.get(0).size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", sortList.get(0).get(i));
                            map.put("name", sortList.get(1).get(i));
                            listThree.add(map);
                        }
                    }

                    if (otherList != null && otherList.size() == 2) {
                        for (int i = 0; i < otherList.get(0).size(); i++) {
                            Map<String, String> map = new HashMap<>();
                            map.put("id", otherList.get(0).get(i));
                            map.put("name", otherList.get(1).get(i));
                            listFour.add(map);
                        }
                    }
                }
                break;
            case getBranchList:
                // The response is a JSON array of flat string maps, one per centre.
                LinkedList<Map<String, String>> listdata = mGson.fromJson(
                        content, new TypeToken<LinkedList<Map<String, String>>>() {
                        }.getType());
                if (isLoadMore) {
                    // An empty page means the increment went past the end, so the index is stepped
                    // back: asking for page 3 and getting nothing leaves currentPage at 2, and the
                    // floor keeps it at least 1.
                    if (listdata.size() == 0) {
                        currentPage--;
                        if (currentPage <= 0)
                            currentPage = 1;
                    }
                } else {
                    // When not loading more, the response replaces every row.
                    dataList.clear();
                }
                dataList.addAll(listdata);
                // mAdapter already holds dataList; setData and notifyDataSetChanged make it redraw
                // the new contents.
                mAdapter.setData(dataList);
                mAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void requestFailed(String content, RequestType type) {
    }

    @Override
    public void onRefresh() {
        // Resets paging and leaves the request to the location callback; the refresh indicator is
        // stopped right away, not when the response arrives.
        currentPage = 1;
        startLocation();
        mListView.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        // Unlike onRefresh, this sends the request directly with the last coordinates, without a
        // new fix.
        isLoadMore = true;
        currentPage++;
        sendRequest();
        mListView.stopRefresh();
        mListView.stopLoadMore();
    }

    /**
     * Shows datalist as a drop-down as wide as parent, placed just below it; choosing an option
     * stores its id according to type (1 area, 2 type, 3 sort, 4 other), puts its name on the
     * matching label and refreshes.
     */
    protected void showPopupWindow(List<Map<String, String>> datalist,
                                   View parent, final int type) {
        final View root = LayoutInflater.from(this).inflate(
                R.layout.popup_dropdown, null);
        AutoUtils.autoSize(root);
        PopupWindow mPopup = new PopupWindow(this);
        mPopup.setContentView(root);
        mPopup.setWidth(parent.getWidth());
        mPopup.setHeight(LayoutParams.WRAP_CONTENT);

        ListView listView = root.findViewById(R.id.list);
        // Each row shows only the map's name value; the id is read back from datalist on tap.
        listView.setAdapter(new SimpleAdapter(this, datalist,
                R.layout.list_item_simple, new String[]{"name"},
                new int[]{R.id.name}));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Map<String, String> map = datalist.get(position);
                switch (type) {
                    case 1:
                        select_area = map.get("id");
                        mTvOne.setText(map.get("name"));
                        break;
                    case 2:
                        select_type = map.get("id");
                        mTvTwo.setText(map.get("name"));
                        break;
                    case 3:
                        select_sort = map.get("id");
                        mTvThree.setText(map.get("name"));
                        break;
                    case 4:
                        select_other = map.get("id");
                        mTvFour.setText(map.get("name"));
                        break;

                    default:
                        break;
                }
                // Refresh runs before dismissing, so the new filter is applied through a fresh
                // location fix.
                onRefresh();
                mPopup.dismiss();
            }
        });
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);// 让popWindow可以点击popWindow之外的区域消失。
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // getLocationOnScreen gives parent's top-left corner in screen pixels; adding its height
        // puts the popup's top at parent's bottom edge, so a bar at y 200 that is 80 high places
        // the popup at y 280.
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0],
                location[1] + parent.getHeight());
    }

    private void call(String phoneNumber) {

        // ACTION_DIAL only opens the dialer filled in with the number; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        startActivity(intent);
    }


    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * 定位回调监听器
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            // A null or failed result shows a toast but still falls through, so the list is
            // requested with the previous coordinates.
            if (null != location) {

                if (location.getErrorCode() == 0) {
                    x = location.getLatitude();//获取纬度
                    y = location.getLongitude();//获取经度
                } else {
                    showToast("定位失败");
                }
            } else {
                showToast("定位失败");
            }
            // The client is set for continuous updates, so stopping here limits each startLocation
            // to one callback and one list request.
            stopLocation();
            sendRequest();

        }
    };

    /**
     * Options applied on every start: high accuracy with GPS preferred, continuous mode, and Wi-Fi
     * scanning and cached results enabled.
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(true);//设置gps优先
        mOption.setHttpTimeOut(3000);//设置网络请求超时时间
        mOption.setNeedAddress(false);//不返回逆地理地址信息
        mOption.setOnceLocation(false);//持续定位
        mOption.setOnceLocationLatest(false);//不等待wifi刷新
        // setLocationProtocol is a static setter and is not stored in mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//设置网络请求的协议为HTTPS
        mOption.setSensorEnable(false);//不使用传感器
        mOption.setWifiScan(true); //开启wifi扫描
        mOption.setLocationCacheEnable(true); //使用缓存定位
        return mOption;
    }

    // 定位
    private void startLocation() {
        // The option is applied again before every start; locationClient must exist, so this only
        // works after initLocation and before destroyLocation.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    // 停止定位
    private void stopLocation() {

        locationClient.stopLocation();
    }

    // 销毁定位
    private void destroyLocation() {
        // The null check makes a second call do nothing; nulling the fields marks the client as
        // released.
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions,
                grantResults);
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            // PermissionUtil decides from grantResults; on refusal only a toast is shown, and no
            // location-driven first load starts here.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                startLocation();
            } else {
                showToast("权限未授权");
            }
        }

    }
}
