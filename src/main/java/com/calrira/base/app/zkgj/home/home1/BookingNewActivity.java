/*
 * Shows a booking form for one center passed in through the intent. The user asks for an SMS code
 * for a phone number, picks a date from a list the server supplies, and submits both to take a
 * number. Clicks go through onClick to one of three request builders, and each server reply comes
 * back through requestCallBack, keyed by RequestType. The fields phonenumber, date and centerId
 * are shared state: sendVcodeRequest fills phonenumber, the date popup fills date, onCreate fills
 * centerId, and sendRequest reads all three. A successful takeNo reply closes the activity.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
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
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * client, mGson, showToast and the three-argument sendRequest used below are inherited, not
 * declared here.
 */
public class BookingNewActivity extends BaseAutoActivity {
    @BindView(R.id.tv_phone)
    EditText mEtPhone;
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.ll_date)
    protected LinearLayout mLlDate;
    @BindView(R.id.tv_date)
    protected TextView mTvDate;
    @BindView(R.id.et_vcode)
    protected EditText mEtVcoed;
    @BindView(R.id.tv_center)
    TextView mTvCenter;
    String phonenumber = "";
    String centerId = "";
    String centerName = "";
    /**
     * Set only by tapping a row in the date popup; if the user submits without choosing a date, it
     * stays "" and that empty value goes out as preDate.
     */
    String date = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_new);
        ExitSystemTask.getInstance().putActivity("BookingNewActivity", this);
        // Must follow setContentView, because the binding looks its views up under the window's
        // decor view and fails for any id not yet inflated; initView below needs the bound fields.
        ButterKnife.bind(this);
        // getStringExtra returns null when the extra is absent, so centerId and centerName can
        // replace their "" defaults with null; centerId is then sent as tjzx and cid.
        centerId = getIntent().getStringExtra("cid");
        centerName = getIntent().getStringExtra("cname");
        initView();
    }

    private void initView() {
        // The phone field is prefilled with the stored number; sendRequest sends the number the
        // code was last sent to.
        mEtPhone.setText(MyApplication.sApp.getUserInfo().getTel());
        mTvCenter.setText(centerName);

    }

    @OnClick({R.id.btn_vcode,R.id.btn_submit, R.id.ll_date, R.id.layout_topbar_btn_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                sendRequest();
                break;
            case R.id.btn_vcode:
                sendVcodeRequest();
                break;
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.ll_date:
                sendDateRequest();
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
     * Copies the field into phonenumber before validating, so a number that isMobileNO rejects
     * still replaces the stored one even though no code is sent.
     */
    private void sendVcodeRequest() {
        phonenumber = mEtPhone.getText().toString();
        if (!CommonTools.isMobileNO(phonenumber)) {
            showToast("请输入正确的手机号");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", phonenumber);
        sendRequest(client.sendAuthcode(params), RequestType.sendAuthcode, true);
    }

    /**
     * The reply is handled in requestCallBack's getPreDateList branch, which opens the popup under
     * mLlDate.
     */
    private void sendDateRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("tjzx", centerId);
        sendRequest(client.getPreDateList(params), RequestType.getPreDateList, true);
    }

    /**
     * The code is read from its field at submit time, while tel, preDate and cid come from fields
     * set earlier; tcid is always sent empty.
     */
    private void sendRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("tel", phonenumber);
        params.put("authCode", mEtVcoed.getText().toString());
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        params.put("preDate", date);
        params.put("cid", centerId);
        params.put("tcid", "");
        sendRequest(client.takeNo(params), RequestType.takeNo, true);
    }

    @Override
    public void requestFailed(String body, RequestType requestType) {

    }

    /**
     * Dispatches successful replies by type; sendAuthcode replies fall to default and show nothing
     * here.
     */
    @Override
    public void requestCallBack(String body, RequestType requestType) {
        switch (requestType) {
            case takeNo:
                finish();
                break;
            case getPreDateList:
                // The body is parsed as a JSON array of strings, and each string is wrapped in a
                // one-key map because SimpleAdapter binds map values by key; for example ["A","B"]
                // becomes [{name=A},{name=B}].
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
            default:
                break;
        }
    }

    /**
     * Opens a dropdown under parent listing datalist by its "name" values; tapping a row stores
     * that name in date, shows it in mTvDate and dismisses the popup.
     */
    protected void showDatePopupWindow(List<Map<String, String>> datalist, View parent) {
        View view = LayoutInflater.from(this).inflate(R.layout.popup_dropdown, null);

        AutoUtils.autoSize(view);
        final PopupWindow mPopup = new PopupWindow(BookingNewActivity.this);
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
                // position indexes datalist directly, since the adapter shows its rows in the same
                // order.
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
        // Puts the popup's top-left corner at the anchor's screen position moved down by the
        // anchor's height; an anchor at (40, 300) that is 120 px tall places the popup at (40,
        // 420).
        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, location[0], location[1] + parent.getHeight());

    }
}
