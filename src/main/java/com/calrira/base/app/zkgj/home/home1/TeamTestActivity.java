/*
 * Validates a group health-check code and sends the user on to book it. The user enters the code
 * and phone number and requests an SMS code. Validation sends both plus that SMS code and the
 * device coordinates, and the parsed TuanjianTypeBean is kept in bean. That result either lists
 * package groups to pick from, or shows a submit button. After a test center is chosen from a
 * popup, submit or a package pick opens SelfOrderActivity directly or, through a getTcByCode
 * request, TaocanDetailActivity. State is shared across clicks, callbacks and popups in fields
 * such as bean, center, tjCode, tjmSelect and the x/y coordinates.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.adapter.SimpleTjAdapter;
import com.calrira.base.app.zkgj.bean.TuanjianTypeBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.SelfOrderActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamTestActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.btn_vcode)
    Button mBtnCode;
    @BindView(R.id.et_tjCode)
    EditText mEtTjcode;
    @BindView(R.id.et_phonenumber)
    EditText mEtPhonenumber;
    @BindView(R.id.et_code)
    EditText mEtCode;
    @BindView(R.id.btn_validate)
    Button btnValidate;
    /**
     * Both are refreshed from the input fields only inside sendTjmRequest and sendTjyzRequest.
     * tjCode is later forwarded as "tujm" in both submit paths, so it holds the value of the last
     * request sent, not the field's current text.
     */
    String phonenumber = "";
    String tjCode = "";
    @BindView(R.id.ll_center)
    LinearLayout mLlCenter;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    /**
     * Id of the chosen test center, empty until a row in the center popup is clicked; the submit
     * branch refuses to continue while it is empty.
     */
    String center = "";
    @BindView(R.id.list_view)
    ListView mListview;
    /**
     * Result of the last successful validation. It is null before the first one and is set back to
     * null on every validate tap, which is what gates the center popup and the submit button.
     */
    TuanjianTypeBean bean;
    private SimpleTjAdapter mSimpleTjAdapter;
    private PopupWindow mPopupWindow;
    @BindView(R.id.re_layout)
    RelativeLayout mReLayout;
    private String sfts;
    private String tjtcId;
    /**
     * Latitude (x) and longitude (y) as strings, written by locationListener: "0" each when a fix
     * fails, and null until the first callback. They are put into the validation request as they
     * stand.
     */
    private String x;
    private String y;
    private String tjzhjg;
    String mStrCenter = "";
    /**
     * tjm of a package picked in popeWindow; when non-empty it takes precedence over bean.getTjm()
     * in both bundles built for the next screen.
     */
    private String tjmSelect = "";
    /**
     * Kept in a field so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_test);
        ExitSystemTask.getInstance().putActivity("TeamTestActivity",this);
        // Binding has to come before initView, which uses mListview.
        ButterKnife.bind(this);
        initView();
        // Location is requested at start so coordinates can be ready by the time the user
        // validates.
        requestLocationPermission();
    }
    private void initView() {
        //绑定适配器
        mSimpleTjAdapter = new SimpleTjAdapter(TeamTestActivity.this);
        mListview.setAdapter(mSimpleTjAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter row carries its packages under "tc"; that list becomes the content
                // of the package popup.
                List<Map<String, String>> tc = mSimpleTjAdapter.dataList.get(position).get("tc");
                popeWindow(tc);


            }
        });
    }


    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("团检");

    }

    @OnClick({R.id.btn_vcode,R.id.layout_topbar_btn_left, R.id.ll_center, R.id.btn_submit, R.id.btn_validate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_validate:
                // The three fields are checked in order and the first empty one stops the tap with
                // its own toast.
                if(TextUtils.isEmpty(mEtTjcode.getText().toString())){
                    showToast("请输入团检码");
                    return;
                }
                if(TextUtils.isEmpty(mEtPhonenumber.getText().toString())){
                    showToast("请输入手机号");
                    return;
                }
                if(TextUtils.isEmpty(mEtCode.getText().toString())){
                    showToast("请输入验证码");
                    return;
                }
                // Old package groups and the old result are cleared before re-validating so a
                // failed or different result does not leave the previous code's rows on screen
                // or its data for submit.
                if(mSimpleTjAdapter.dataList!=null){
                    mSimpleTjAdapter.dataList.clear();
                    mSimpleTjAdapter.notifyDataSetChanged();
                }
                bean = null;
                sendTjyzRequest();
                break;
            case R.id.btn_vcode:
                // The countdown starts only when sendTjmRequest sent the request, not on empty
                // input; it locks the button for 60000 ms and the label shows whole seconds,
                // e.g. 59999 ms gives 59s.
                if (!sendTjmRequest()) {
                    break;
                }
                timer = new CountDownTimer(60000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mBtnCode.setText("获取验证码"+millisUntilFinished/1000+"s");
                        mBtnCode.setBackgroundResource(R.color.text_list_gray);
                        mBtnCode.setEnabled(false);
                    }
                    @Override
                    public void onFinish() {
                        mBtnCode.setText("获取验证码");
                        mBtnCode.setBackgroundResource(R.color.bg_red);
                        mBtnCode.setEnabled(true);
                    }
                }.start();
                break;
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.ll_center:
                // bean is only non-null after a successful validation, so the popup cannot open
                // before then.
                if (bean != null) {
                    List<Map<String, Object>> fzxs = bean.getFzxs();
                    // The centers are copied into a new list because showCenterPopupWindow removes
                    // its first element. Without the copy, each opening would drop a center from
                    // bean, e.g. 3 centers would become 2, then 1.
                    List<Map<String, Object>> datalist = new ArrayList<>();
                    for (int i = 0; i < fzxs.size(); i++) {
                        datalist.add(fzxs.get(i));
                    }
                    showCenterPopupWindow(datalist, mLlCenter);
                } else {
                    showToast("请先验证体检码");
                }
                break;
            case R.id.btn_submit:
                if (bean == null) {
                    showToast("请先验证");
                    return;
                }
                if (bean.getTjm()!=null&&!TextUtils.isEmpty(bean.getTjm())) {
                    if (TextUtils.isEmpty(center)) {
                        showToast("请选取体检中心");
                        return;
                    }
                    // Type "0" opens SelfOrderActivity at once with flag 2 and zhjg "0". Any other
                    // type first fetches the package through sendTaocanRequest, and
                    // TaocanDetailActivity is opened from the getTcByCode callback instead.
                    if(bean.getType().equals("0")){
                        Bundle bundle = new Bundle();
                        bundle.putInt("flag", 2);
                        bundle.putString("fzxId",center);
                        bundle.putString("jktjlx",bean.getJktjlx());
                        bundle.putString("typeBack",bean.getType());
                        bundle.putString("fzxName",mTvCenter.getText().toString());
                        bundle.putString("tcId",bean.getTcid());
                        bundle.putString("tjtcmc", "团检套餐");
                        bundle.putString("tujm", tjCode);
                        bundle.putString("isZxTc","1");
                        bundle.putString("sfts",bean.getSfts());
                        bundle.putDouble("tingsxe", bean.getTongLimit());
                        bundle.putString("zhjg", "0");
                        bundle.putString("tel", mEtPhonenumber.getText().toString());
                        // A null patientId is forwarded as an empty string.
                        bundle.putString("patientId",bean.getPatientId()==null?"":bean.getPatientId());
                        if(TextUtils.isEmpty(tjmSelect)){
                            bundle.putString("tjm",bean.getTjm());
                        }else {
                            bundle.putString("tjm",tjmSelect);
                        }
                        bundle.putString("callPhone",bean.getTel());
                        bundle.putString("zxzk",bean.getZxzk());
                        startNextActivity(bundle, SelfOrderActivity.class);
                    }else {
                        sendTaocanRequest();
                    }
                } else {
                    showToast("您暂无体检码，请联系机构服务人员。");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Both success paths run initLocation before startLocation. On denial only a toast is shown,
     * no client is created, and x and y stay null for validation.
     */
    private void requestLocationPermission() {
        if (PermissionsUtil.hasPermission(TeamTestActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            //具备权限 直接执行
            initLocation();
            startLocation();
        } else {
            //不具备权限 主动获取
            PermissionsUtil.requestPermission(TeamTestActivity.this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    //用户授予了权限
                    initLocation();
                    startLocation();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    //用户拒绝了授予权限
                    showToast("用户拒绝了访问定位信息");
                }
            }, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Returns whether the request was sent. It returns false after a toast when the code or phone
     * is empty, which keeps the countdown in onClick from starting; the SMS code field is not
     * needed here.
     */
    private boolean sendTjmRequest() {
        tjCode = mEtTjcode.getText().toString();
        phonenumber = mEtPhonenumber.getText().toString();
        if (TextUtils.isEmpty(tjCode)) {
            showToast("请输入团检码");
            return false;
        }
        if (TextUtils.isEmpty(phonenumber)) {
            showToast("请输入手机号");
            return false;
        }

        Map<String, String> param = new HashMap<>();
        param.put("tel", phonenumber);
        param.put("tujm", tjCode);
        // The server's reply to this request is shown as a toast in requestCallBack.
        sendRequest(client.getTjm(param), RequestType.getTjm, true);
        return true;
    }

    /**
     * No empty checks here: the validate branch checks all three fields before calling. The
     * request carries the group code, phone, the entered SMS code and the current coordinates.
     */
    private void sendTjyzRequest() {
        Map<String, String> param = new HashMap<>();
        tjCode = mEtTjcode.getText().toString();
        phonenumber = mEtPhonenumber.getText().toString();
        param.put("tujm", tjCode);
        param.put("tel", phonenumber);
        param.put("tjm", mEtCode.getText().toString());
        param.put("x", x);
        param.put("y", y);
        sendRequest(client.getTcType(param), RequestType.getTcType, true);
    }

    /**
     * The request uses the tjm from the validation result, while the bundle built in the callback
     * prefers tjmSelect when it is set.
     */
    private void sendTaocanRequest() {
        Map<String, String> map = new HashMap<>();
        map.put("tjm", bean.getTjm());
        sendRequest(client.getTcByCode(map), RequestType.getTcByCode, true);
    }

    @Override
    public void requestCallBack(String callbackStr, RequestType type) {
        switch (type) {
            case getTjm:
                showToast(callbackStr);
                break;
            case getTcType:
                // Each validation replaces bean completely with the parsed response.
                bean = mGson.fromJson(callbackStr, TuanjianTypeBean.class);
                List<Map<String, Object>> datalist = bean.getFzxs();
                Map<String, Object> map = null;
                // The loop keeps the last center that has a "kxlx" entry, e.g. if centers 0 and 2
                // both have one, map ends up as center 2.
                for (int i = 0; i < datalist.size(); i++) {
                    //取最后一个带有kxlx的分中心
                    if (datalist.get(i).get("kxlx") != null) {
                        map = datalist.get(i);
                    }
                }
                // With no tjm and a center carrying "kxlx", the package groups go into the adapter
                // and submit is hidden. The user then picks a center, which shows the list, then a
                // group and a package in popeWindow, which requests getTcByCode itself. Otherwise
                // submit is shown with a label chosen by type.
                if(TextUtils.isEmpty(bean.getTjm()) && map!=null){
                    //套餐分组分类展示
                    List<Map<String, Object>> kxlx = (List<Map<String, Object>>) map.get("kxlx");
                    mSimpleTjAdapter.setData(kxlx);
                    mSimpleTjAdapter.notifyDataSetChanged();
                    mBtnSubmit.setVisibility(View.GONE);
                    mListview.setVisibility(View.GONE);
                }else {
                    // The list stays hidden in both branches; only choosing a center in the center
                    // popup makes it visible.
                    mListview.setVisibility(View.GONE);
                    mBtnSubmit.setVisibility(View.VISIBLE);
                    if(bean.getType().equals("0")){
                        mBtnSubmit.setText("确定(无单位制定套餐)");
                    }else {
                        mBtnSubmit.setText("确定(单位已选套餐)");
                    }
                }
                showToast("验证成功");
                break;
            case getTcByCode:
                // The package response is read as a flat string map, so only its "id", "jktjlx"
                // and "type" entries are used.
                Map<String, String> callBackMap = mGson.fromJson(callbackStr, new TypeToken<Map<String, String>>() {
                }.getType());
                // This branch serves both sendTaocanRequest and a package pick in popeWindow. It
                // merges the response fields with bean and with screen state such as the chosen
                // center and the phone field.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                bundle.putString("id", callBackMap.get("id"));
                bundle.putString("fzxId",center);
                bundle.putString("typeBack",bean.getType());
                bundle.putString("fzxName", mTvCenter.getText().toString());
                bundle.putString("jktjlx",callBackMap.get("jktjlx"));
                bundle.putString("tctype",callBackMap.get("type"));
                bundle.putString("tujm",tjCode);
                bundle.putString("sfts", bean.getSfts());
                bundle.putString("callPhone",bean.getTel());
                bundle.putString("tel", mEtPhonenumber.getText().toString());
                bundle.putString("patientId",bean.getPatientId()==null?"":bean.getPatientId());
                if(TextUtils.isEmpty(tjmSelect)){
                    bundle.putString("tjm",bean.getTjm());
                }else {
                    bundle.putString("tjm",tjmSelect);
                }
                bundle.putString("zxzk",bean.getZxzk());
                bundle.putDouble("tingsxe",bean.getTongLimit());
                startNextActivity(bundle, TaocanDetailActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Failed requests change nothing here, so after a failed validation bean stays null and the
     * center popup and submit keep asking for validation.
     */
    @Override
    public void requestFailed(String errStr, RequestType type) {

    }

    /**
     * 选择体检中心
     *
     * @param view
     */
    protected void showCenterPopupWindow(List<Map<String, Object>> datalist, View view) {

        // Shows the first center in a fixed header row and the rest in a list below it. Either
        // click stores the center's id and name, updates the label, shows the package list and
        // dismisses the popup.
        View contentView = LayoutInflater.from(TeamTestActivity.this).inflate(R.layout.popup_center, null);
        AutoUtils.autoSize(contentView);
        final PopupWindow mPopup = new PopupWindow(TeamTestActivity.this);
        mPopup.setContentView(contentView);
        // The popup is as wide as the anchor view, e.g. the center row it drops down from.
        mPopup.setWidth(view.getWidth());
        mPopup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        RelativeLayout rl_firstcenter = contentView.findViewById(R.id.rl_firstcenter);
        TextView tv_firstcenter = contentView.findViewById(R.id.tv_firstcenter);
        TextView tv_distance = contentView.findViewById(R.id.tv_distance);
        // 设置弹窗测数据为第一条数据
        String firstcenterId = "";
        String firstcenter = "";
        // With an empty list the header stays blank, and clicking it sets center to "", which
        // submit then rejects.
        if (datalist.size() > 0) {
            Map<String, Object> dataMap = datalist.get(0);
            firstcenterId = (String) dataMap.get("id");
            firstcenter = (String) dataMap.get("name");
            tv_firstcenter.setText(firstcenter);
            tv_distance.setText("" + dataMap.get("distance"));
            // The first center is removed so it is not listed twice; this changes the caller's
            // list, which is why the caller passes a copy.
            datalist.remove(0);
        }
        // Effectively final copies so the anonymous listener can capture them.
        String finalFirstcenterId = firstcenterId;
        String finalFirstcenter = firstcenter;
        rl_firstcenter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                center = finalFirstcenterId;
                mStrCenter = finalFirstcenter;
                mTvCenter.setText(finalFirstcenter);
                mPopup.dismiss();
                mListview.setVisibility(View.VISIBLE);
            }
        });
        ListView lv = contentView.findViewById(R.id.list);
        // Each row binds the map's "name" and "distance" entries to the row's two text views.
        SimpleAdapter simpleAdapter = new SimpleAdapter(TeamTestActivity.this, datalist, R.layout.list_item_center,
                new String[]{"name", "distance"}, new int[]{R.id.name, R.id.distance});
        lv.setAdapter(simpleAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the shortened list, so position 0 here is the second center
                // overall.
                Map<String, Object> map = datalist.get(position);
                center = (String) map.get("id");
                mStrCenter = (String) map.get("name");
                mTvCenter.setText((String) map.get("name"));
                mListview.setVisibility(View.VISIBLE);
                mPopup.dismiss();
            }
        });
        // Focusable, outside-touchable and a background drawable together let a tap outside close
        // the popup.
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Placed directly under the anchor: same x, and y is its top plus its height, e.g. a top
        // of 400 and a height of 120 give 520.
        mPopup.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client is released and any countdown cancelled, so no tick updates the
        // button after the screen is gone.
        destroyLocation();
        if (timer != null) {
            timer.cancel();
        }
    }
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * locationClient is created in initLocation, so this must run after it; both call sites in
     * requestLocationPermission keep that order.
     */
    private void startLocation() {
        // The option is applied again before each start, after initLocation has already set it
        // once.
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    private void stopLocation() {
        locationClient.stopLocation();
    }

    /**
     * The null check covers the case where permission was denied and initLocation never ran;
     * clearing the fields makes a second call do nothing.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Writes the coordinates that sendTjyzRequest reads; a null location only shows a toast and
     * leaves x and y as they were.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    x = location.getLatitude()+"";
                    y = location.getLongitude()+"";

                } else {
                    // A failed fix still yields "0" values, so validation then sends zero
                    // coordinates rather than null.
                    x = "0";
                    y = "0";
                    //定位失败

                }
            }else{
                showToast("定位失败");
            }
        }
    };

    /**
     * The application context is used so the client does not hold on to this activity.
     */
    private void initLocation() {
        //初始化定位
        locationClient = new AMapLocationClient(getApplicationContext());
        //初始化AMapLocationClientOption对象
        locationOption = getDefaultOption();
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 设置定位监听
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Single-fix mode is on, so one startLocation call yields one update to the listener.
     */
    private AMapLocationClientOption getDefaultOption(){
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(false);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(2000);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新
        // This setter is static, so the protocol applies to every location client in the process,
        // not only this option.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * Fills the screen over mReLayout and lists the group's packages by their "tcjc" entry.
     */
    private void popeWindow(final List<Map<String, String>> tc) {
        View popupt_dropdown = LayoutInflater.from(mActivity).inflate(R.layout.popupt_j__dropdown, null);
        mPopupWindow = new PopupWindow(TeamTestActivity.this);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setContentView(popupt_dropdown);
        mPopupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        mPopupWindow.showAtLocation(mReLayout, Gravity.CENTER, 0, 0);
        mPopupWindow.update();
        ListView listView = popupt_dropdown.findViewById(R.id.list);
        LinearLayout layout_list = popupt_dropdown.findViewById(R.id.layout_list);
        final SimpleAdapter simpleAdapter = new SimpleAdapter(mActivity, tc, R.layout.list_item_simple_tc, new String[]{"tcjc"}, new int[]{R.id.name});
        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // tjmSelect is set before the request so the getTcByCode callback forwards this
                // package's tjm.
                Map<String, String> map = tc.get(position);
                Map<String, String> param = new HashMap<>();
                param.put("tjm",map.get("tjm"));
                tjmSelect = map.get("tjm");
                sendRequest(client.getTcByCode(param), RequestType.getTcByCode,true);
                mPopupWindow.dismiss();
            }
        });

        // Tapping the popup's list container closes it without choosing a package.
        layout_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();

            }
        });

    }
}
