/*
 * Lets the user book a number at a branch chosen from those nearest the device. On creation it
 * takes one location fix, first asking for fine-location permission on Android 6.0 and later.
 * Tapping the center row fetches branches around the stored x and y. Tapping the date row fetches
 * dates for the chosen center. The code button sends an SMS code and locks itself for 60 seconds.
 * Replies return through requestCallBack, keyed by RequestType, and open popups whose row taps
 * write center and date. Submitting sends phone, code, date and center; a successful reply opens
 * BookingActivity and closes this screen.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.utill.PermissionUtil;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class BookingOperationActivity extends BaseAutoActivity {
    @BindView(R.id.et_phone)
    protected EditText mEtPhone;
    @BindView(R.id.et_vcode)
    protected EditText mEtVcoed;
    @BindView(R.id.btn_vcode)
    Button mBtnCode;
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_btn_right)
    protected Button mbtnRight;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.ll_date)
    protected LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    protected TextView mTvDate;
    @BindView(R.id.tv_center)
    protected TextView mTvCenter;
    @BindView(R.id.ll_center)
    protected LinearLayout mLlCenter;
    /**
     * Echoed back in onRequestPermissionsResult, so the reply to this activity's own request can
     * be recognised.
     */
    private static final int MY_PERMISSION_REQUEST_CODE = 0;
    /**
     * x receives the latitude and y the longitude of a successful fix; both stay 0.0 if no fix
     * arrives, and sendCenterRequest sends them as text, for example "0.0".
     */
    double x, y;
    String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION};
    String phonenumber = "";
    String date = "";
    /**
     * Branch id chosen in the center popup; until a branch is chosen, the date request and the
     * submission send "" for it.
     */
    String center = "";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Holds the most recent code countdown so onDestroy can cancel it; each accepted code press
     * replaces it with a new timer.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_operation);
        ExitSystemTask.getInstance().putActivity("BookingOperationActivity", this);
        ButterKnife.bind(this);
        // The client must exist before either branch below calls startLocation, whether that
        // happens directly or after the permission reply.
        initLocation();
        // Below Android 6.0 permissions are granted at install, so location starts at once;
        // otherwise a missing grant triggers a request, which is answered in
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkPermissionAllGranted(permissions)) {
                startLocation();
            } else {
                ActivityCompat.requestPermissions(this, permissions, MY_PERMISSION_REQUEST_CODE);
            }
        } else {
            startLocation();
        }
    }

    @OnClick({R.id.btn_vcode,R.id.btn_submit, R.id.ll_date, R.id.layout_topbar_btn_left, R.id.ll_center})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                sendRequest();
                break;
            case R.id.btn_vcode:
                // The 60 second countdown starts only when sendVcodeRequest sent the code, not on
                // an invalid number.
                if (!sendVcodeRequest()) {
                    break;
                }
                // Runs 60,000 ms in 1,000 ms steps. onTick shows whole seconds by integer
                // division, so 42,300 ms left shows 42s, and keeps the button grey and disabled
                // until onFinish restores its text, color and clicks.
                timer = new CountDownTimer(60 * 1000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        mBtnCode.setText("获取验证码" + millisUntilFinished / 1000 + "s");
                        mBtnCode.setBackgroundResource(R.color.text_list_gray);
                        mBtnCode.setEnabled(false);
                    }

                    @Override
                    public void onFinish() {
                        mBtnCode.setText("获取验证码");
                        mBtnCode.setBackgroundResource(R.color.yellow_regist);
                        mBtnCode.setEnabled(true);
                    }
                };
                //调用CountDownTimer对象的start()方法开始倒计时，也不涉及到线程处理
                timer.start();
                break;
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.ll_date:
                sendDateRequest();
                break;
            case R.id.ll_center:
                sendCenterRequest();
                break;
            default:
                break;
        }
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("取号预约");

    }

    /**
     * Stores the typed number before validating, so even a rejected value replaces the one
     * submitted later. Returns false when no code request was sent, which makes onClick skip the
     * countdown.
     */
    private boolean sendVcodeRequest() {
        phonenumber = mEtPhone.getText().toString();
        if (!CommonTools.isMobileNO(phonenumber)) {
            showToast("请输入正确的手机号");
            return false;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", phonenumber);
        sendRequest(client.sendAuthcode(params), RequestType.sendAuthcode, true);
        return true;
    }

    private void sendDateRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("tjzx", center);
        sendRequest(client.getPreDateList(params), RequestType.getPreDateList, true);
    }

    /**
     * Asks for one page of four branches around the stored x and y; the other filter values are
     * fixed strings. The reply arrives in requestCallBack's getBranchList branch.
     */
    private void sendCenterRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("area", "0");
        params.put("type", "0");
        params.put("sort", "0");
        params.put("other", "1");
        params.put("x", x + "");
        params.put("y", y + "");
        params.put("pageIndex", "1");
        params.put("pageSize", "4");
        sendRequest(client.getBranchList(params), RequestType.getBranchList, true);
    }

    /**
     * tel is the number last typed before pressing the code button, not the field's current text;
     * the code itself is read at submit time, and tcid is always empty.
     */
    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phonenumber);
        params.put("authCode", mEtVcoed.getText().toString());
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("preDate", date);
        params.put("cid", center);
        params.put("tcid", "");
        sendRequest(client.takeNo(params), RequestType.takeNo, true);
    }

    @Override
    public void requestFailed(String body, RequestType requestType) {

    }

    @Override
    public void requestCallBack(String body, RequestType requestType) {
        switch (requestType) {
            case takeNo:
                // On success opens BookingActivity and then closes this screen, so back does not
                // return here.
                startNextActivity(null, BookingActivity.class);
                finish();
                break;
            case getPreDateList:
                // Each date string becomes a one-key map under "name", the key the date adapter
                // binds.
                List<String> dateList = mGson.fromJson(body, new TypeToken<List<String>>() {
                }.getType());
                List<Map<String, String>> mapList = new LinkedList<>();
                for (int i = 0; i < dateList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("name", dateList.get(i));
                    mapList.add(map);
                }
                showDatePopupWindow(mapList, mLlDate);
                break;
            case getBranchList:
                // Each branch map is reduced to id, name and distance, with name taken from the
                // reply's fzx key so the center adapter can bind it by "name".
                List<Map<String,String>> branchList= mGson.fromJson(body, new TypeToken<List<Map<String,String>>>() {
                }.getType());
                List<Map<String, String>> centerList = new LinkedList<>();
                for (int i = 0; i < branchList.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("id", branchList.get(i).get("id"));
                    map.put("name", branchList.get(i).get("fzx"));
                    map.put("distance", branchList.get(i).get("distance"));
                    centerList.add(map);
                }
                showCenterPopupWindow(centerList, mLlCenter);
                break;
            case sendAuthcode:
                showToast("验证码已发送");
                break;
            default:
                break;
        }
    }

    /**
     * Single-column dropdown; tapping a row copies its name into date and into mTvDate, then
     * dismisses.
     */
    protected void showDatePopupWindow(List<Map<String, String>> datalist, View parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_dropdown, null);

        AutoUtils.autoSize(view);
        final PopupWindow mPopup = new PopupWindow(BookingOperationActivity.this);
        mPopup.setContentView(view);
        //宽度与按钮一样
        mPopup.setWidth(parent.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView listView = view.findViewById(R.id.list);

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, datalist, R.layout.list_item_date,
                new String[]{"name",},
                new int[]{R.id.name, });

        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> map = datalist.get(position);
                date = map.get("name");
                mTvDate.setText(date);
                mPopup.dismiss();
            }
        });


        // Focusable and outside-touchable together with a background drawable let a tap outside
        // the popup, or the back key, dismiss it.
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // Places the popup just below the anchor; an anchor at screen (40, 300) that is 120 px
        // tall puts it at (40, 420).
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
    }

    /**
     * Shows the first branch in its own row and the rest in a list below; tapping either writes
     * center and mTvCenter and then dismisses.
     */
    protected void showCenterPopupWindow(final List<Map<String, String>> datalist, View parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_center, null);

        AutoUtils.autoSize(view);
        final PopupWindow mPopup = new PopupWindow(BookingOperationActivity.this);
        mPopup.setContentView(view);
        //宽度与按钮一样
        mPopup.setWidth(parent.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout firstCenterLayout = view.findViewById(R.id.rl_firstcenter);
        TextView tv_firstcenter = view.findViewById(R.id.tv_firstcenter);
        TextView tv_distance = view.findViewById(R.id.tv_distance);
        String firstcenterId = "";
        String firstcenter = "";
        // The first entry is removed from datalist, so with four branches the row shows the first
        // one and the list the other three, and list positions index this shortened list. With an
        // empty list the row stays blank, and tapping it sets center to "".
        if (datalist.size() > 0) {
            Map<String, String> map = datalist.get(0);
            firstcenterId = map.get("id");
            firstcenter = map.get("name");
            tv_firstcenter.setText(firstcenter);
            tv_distance.setText(map.get("distance"));
            datalist.remove(0);
        }

        // Final copies are needed because the anonymous listener can capture only effectively
        // final locals, and the originals may be reassigned above.
        final String finalFirstcenterId = firstcenterId;
        final String finalFirstcenter = firstcenter;
        firstCenterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                center = finalFirstcenterId;
                mTvCenter.setText(finalFirstcenter);
                mPopup.dismiss();
            }
        });
        ListView listView = view.findViewById(R.id.list);

        SimpleAdapter simpleAdapter = new SimpleAdapter(this, datalist, R.layout.list_item_center,
                new String[]{"name", "distance"},
                new int[]{R.id.name, R.id.distance});

        listView.setAdapter(simpleAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> map = datalist.get(position);
                center = map.get("id");
                mTvCenter.setText(map.get("name"));
                mPopup.dismiss();
            }
        });


        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());
    }

    /**
     * Returns false at the first permission not granted; true only if all are granted, which
     * includes an empty array.
     */
    private boolean checkPermissionAllGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }

    private void initLocation() {
        //init
        locationClient = new AMapLocationClient(getApplicationContext());
        //set options
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
        locationClient.setLocationListener(locationListener);
    }

    /**
     * Requests high-accuracy, GPS-first continuous updates every 1,000 ms, using cached and
     * Wi-Fi-assisted positions and no address lookup; the listener still stops the client after
     * its first callback.
     */
    private AMapLocationClientOption getDefaultOption() {

        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式，可选的模式有高精度、仅设备、仅网络
        mOption.setGpsFirst(true);//可选，设置是否gps优先，只在高精度模式下有效
        mOption.setHttpTimeOut(3000);//可选，设置网络请求超时时间。在仅设备模式下无效
        mOption.setInterval(1000);//可选，设置定位间隔
        mOption.setNeedAddress(false);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setOnceLocationLatest(false);//可选，设置是否等待wifi刷新，如果设置为true,会自动变为单次定位，持续定位时不要使用
        // Called on the class rather than on mOption, so this protocol choice is not part of the
        // returned option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTPS);//可选， 设置网络请求的协议。可选HTTP或者HTTPS
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描。如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setLocationCacheEnable(true); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * Reapplies the stored option before starting, and relies on initLocation having already
     * created locationClient.
     */
    private void startLocation() {
        //设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    private void stopLocation() {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * The null check makes a second call do nothing; nulling both fields drops the client after
     * its onDestroy has released it.
     */
    private void destroyLocation() {
        if (null != locationClient) {
            /**
             * 如果AMapLocationClient是在当前Activity实例化的，
             * 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
             */
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * A failed or null result shows a toast and leaves x and y unchanged; either way the client is
     * stopped, so one callback ends each startLocation.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                //errCode等于0代表定位成功，其他的为定位失败
                if (location.getErrorCode() == 0) {
                    x = location.getLatitude();
                    y = location.getLongitude();
                } else {
                    //定位失败
                    showToast("定位失败");
                }
            } else {
                showToast("定位失败");
            }
            // Stopping here turns the continuous mode set in getDefaultOption into a single fix
            // per start.
            stopLocation();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyLocation();
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this activity's request code is handled. Location starts when
        // PermissionUtil.verifyPermissions accepts the results; otherwise a toast is shown and x
        // and y stay 0.0.
        if (requestCode == MY_PERMISSION_REQUEST_CODE) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // 如果所需的权限都允许了
                startLocation();
            } else {
                // 只要有一个权限禁止, 提示没有权限
                showToast("权限未授权");
            }
        }

    }
}
