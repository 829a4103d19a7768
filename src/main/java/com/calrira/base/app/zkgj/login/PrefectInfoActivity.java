/*
 * Collects or edits a user's profile: name, sex, ID number, province, city and area, address,
 * birthday, marital status and a branch picked from a server list. The "type" extra picks the
 * mode: 1 takes id, password and tel from the intent, and 2 loads the stored user's profile
 * through getPersonInfo. Each picker row sets mIntType and sends a list request. requestCallBack
 * parses the JSON reply into DepartInfo items and opens a bottom wheel popup, and its confirm
 * button writes the choice into the field chosen by mIntType. Submit validates the form and sends
 * editPersonInfo; the reply either logs the new user into EMClient and opens MainActivity (type
 * 1), or updates the stored user and goes back (type 2). Typing in the ID field is debounced by
 * three seconds, then the number is validated and the birthday is filled from it.
 */
package com.calrira.base.app.zkgj.login;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.DepartInfo;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.utill.IDCard;
import com.calrira.base.app.zkgj.view.WheelView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 完善个人信息
 */
public class PrefectInfoActivity extends BaseAutoActivity {
    /**
     * Holds "男" or "女", set by the radioPer listener or by a loaded profile; while it is empty,
     * submit is refused.
     */
    private String sex = "";// 性别
    /**
     * Holds "0" for radio_btn_9_1 and "1" for radio_btn_9_2; while it is empty, submit is refused.
     */
    private String isMearry = "";// 婚姻状态

    /**
     * Ids of the chosen province, city, area and branch, where an empty string means none is
     * chosen. The city picker needs provinceId and the area picker needs cityId, so these ids form
     * a parent chain.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    private String cid = "";

    private String provinceName;
    private String cityName;
    private String areaName;
    /**
     * cidName receives the branch name from the popup or from a loaded profile, and is saved as
     * the user's Cname after a successful edit.
     */
    private String cidName;


    /**
     * Tells which row opened the picker: 4 province, 5 city, 6 area, 10 branch. It is set before
     * the request and read later, both when the async reply arrives and when the popup is
     * confirmed.
     */
    private int mIntType;
    /**
     * Id of the item currently on the wheel; it is paired with mStrLoc and copied into the target
     * id field on confirm.
     */
    private String mStrDeId;
    /**
     * id, password and tel are filled only in type 1, from the intent extras, and are used to
     * build the new user after the edit succeeds.
     */
    private String id;
    private String password;
    private String tel;
    /**
     * Mode taken from the extras. With any value other than 1 or 2, no title is set and
     * setInfoData puts no "id" parameter.
     */
    private int type;

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.layout_per_1)
    RelativeLayout layoutPer1;
    @BindView(R.id.layout_per_2)
    RelativeLayout layoutPer2;
    @BindView(R.id.layout_per_3)
    RelativeLayout layoutPer3;
    @BindView(R.id.layout_per_4)
    RelativeLayout layoutPer4;
    @BindView(R.id.layout_per_5)
    RelativeLayout layoutPer5;
    @BindView(R.id.layout_per_6)
    RelativeLayout layoutPer6;
    @BindView(R.id.layout_per_7)
    RelativeLayout layoutPer7;
    @BindView(R.id.layout_per_8)
    RelativeLayout layoutPer8;
    @BindView(R.id.layout_per_9)
    RelativeLayout layoutPer9;
    @BindView(R.id.layout_per_10)
    RelativeLayout layoutPer10;

    @BindView(R.id.tv_p_4)
    TextView tvP4;
    @BindView(R.id.tv_p_5)
    TextView tvP5;
    @BindView(R.id.tv_p_6)
    TextView tvP6;
    @BindView(R.id.et_per_name)
    EditText etPerName;
    @BindView(R.id.et_name_per_3)
    EditText mEtIds;
    @BindView(R.id.et_per_address_7)
    EditText etPerAddress7;
    @BindView(R.id.et_sex_per)
    TextView etSexPer;

    @BindView(R.id.et_sex_per_9)
    TextView etSexPer9;
    @BindView(R.id.btn_sub)
    Button btnSub;

    @BindView(R.id.radio_per)
    RadioGroup radioPer;
    @BindView(R.id.radio_btn_1)
    RadioButton radioBtn1;
    @BindView(R.id.radio_btn_2)
    RadioButton radioBtn2;
    @BindView(R.id.tv_name_per)
    TextView tvNamePer;
    @BindView(R.id.tv_name_per_3)
    TextView tvNamePer3;
    @BindView(R.id.tv_address_per_7)
    TextView tvAddressPer7;
    @BindView(R.id.radio_per_7)
    RadioGroup radioPer7;
    @BindView(R.id.radio_btn_9_1)
    RadioButton radioBtn91;
    @BindView(R.id.radio_btn_9_2)
    RadioButton radioBtn92;
    @BindView(R.id.tv_p_44)
    TextView tvP44;
    @BindView(R.id.tv_p_55)
    TextView tvP55;
    @BindView(R.id.tv_p_66)
    TextView tvP66;
    TextView tvP8;
    @BindView(R.id.tv_p_88)
    TextView tvP88;
    @BindView(R.id.tv_p_100)
    TextView tvP100;
    @BindView(R.id.tv_p_10)
    TextView tvP10;
    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prefect_info);
        ExitSystemTask.getInstance().putActivity("PrefectInfoActivity", this);
        ButterKnife.bind(this);

        // getExtras() must be non-null, so the starting intent has to carry extras, including
        // "type".
        type = getIntent().getExtras().getInt("type");
        if (type == 1) {
            password = getIntent().getExtras().getString("password");
            tel = getIntent().getExtras().getString("tel");
            id= getIntent().getExtras().getString("id");
            txt_title.setText("完善资料");
        } else if (type == 2) {
            // Type 2 asks for the current user's profile; the form is filled later, in the
            // getPersonInfo branch of requestCallBack.
            getPerData();
            txt_title.setText("完善个人信息");
        }

        btn_left.setVisibility(View.VISIBLE);

        // The selected radio id is turned into the sex string sent as "sex". The setChecked calls
        // in the getPersonInfo branch also fire this listener.
        radioPer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_1 == checkedId) {
                    sex = "男";
                } else if (R.id.radio_btn_2 == checkedId) {
                    sex = "女";
                }
            }
        });

        // The selected radio id is turned into the "idMarriage" value, "0" or "1".
        radioPer7.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (R.id.radio_btn_9_1 == checkedId) {
                    isMearry = "0";
                } else if (R.id.radio_btn_9_2 == checkedId) {
                    isMearry = "1";
                }
            }
        });
        // 添加TextWatcher，输入框变化时调用
        mEtIds.addTextChangedListener(new TextWatcher() {

            /**
             * textChanged过程中被调用
             * @param s 当前的文字列表
             * @param start 变化的起始位置
             * @param before 被替换的字数，和start一起放入到{@link #beforeTextChanged(CharSequence, int, int, int)})中可以知道类型操作
             * @param count 增加或者减少的字数
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                System.out.println("onTextChanged:" + "start:" + start + "before:" + before + "count:" + count);
            }

            /**
             * 类型在改变之前被调用
             * @param s 当前的文字列表
             * @param start 改变的起始位置
             * @param count 改变的字数
             * @param after 改变后要增加的字数
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                System.out.println("beforeTextChanged:" + "start:" + start + "count:" + count + "after:" + after);

            }

            /**
             * 类型改变完的时候调用
             * @param s 当前的文字列表
             */
            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("afterTextChanged:" + s);
                // Debounce: each edit cancels the pending run and posts a new one, so delayRun
                // runs only once, three seconds after the last keystroke, however many characters
                // are typed quickly.
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun);
                }
                // editString keeps the latest text, but delayRun reads the EditText again itself.
                editString = s.toString();
                //延迟3000ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun, 3000);

            }
        });


    }

    /**
     * UI界面布局文件中的Button点击事件处理函数
     *
     * @param view 被点击的控件
     **/
    @OnClick({R.id.layout_topbar_btn_left, R.id.layout_per_4, R.id.layout_per_5, R.id.btn_sub,
            R.id.layout_per_6, R.id.layout_per_10, R.id.layout_per_8,

    })
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.layout_topbar_btn_left:// 后退返回
                PrefectInfoActivity.this.onBackPressed();

                break;

            // The row picks set up a parent chain. The province row asks getArea with pid "0", the
            // city row with provinceId and the area row with cityId, and the reply opens the
            // picker.
            case R.id.layout_per_4:// 省份
                // mIntType has to be set before the request, because both the response handler and
                // the popup's confirm button decide the target field from it.
                mIntType = 4;
                getArea(0 + "");
                break;

            case R.id.layout_per_5:// 市级
                mIntType = 5;
                if (TextUtils.isEmpty(provinceId)) {
                    showToast("请先选择省");
                    return;
                }
                getArea(provinceId);
                break;
            case R.id.layout_per_6:// 地级
                mIntType = 6;
                if (TextUtils.isEmpty(cityId)) {
                    showToast("请先选择市");
                    return;
                }
                getArea(cityId);
                break;
            // The branch row sets 10 so that requestCallBack renames items and confirm writes cid,
            // cidName and tvP100.
            case R.id.layout_per_10:// 体检中心
                mIntType = 10;
                getTjCenterData();
                break;
            case R.id.layout_per_8:// 日期选择
                addDate();
                break;
            case R.id.btn_sub:
                // Submit checks fields in this order; the first failure shows a toast and returns,
                // so no request is sent until every check passes.
                if (TextUtils.isEmpty(etPerName.getText().toString())) {
                    showToast("请输入您的姓名");
                    return;
                }
                if (TextUtils.isEmpty(sex)) {
                    showToast("请选择您的性别");
                    return;
                }
                if (TextUtils.isEmpty(mEtIds.getText().toString().trim())) {
                    showToast("请输入您的身份证号");
                    return;
                }
                try {
                    // A non-empty result from IDCard.IDCardValidate is shown as the error text and
                    // stops submission. A ParseException is only logged, and the checks go on.
                    if (!TextUtils.isEmpty(IDCard.IDCardValidate(mEtIds.getText()
                            .toString().trim()))) {
                        showToast(IDCard.IDCardValidate(mEtIds.getText().toString()));
                        return;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (TextUtils.isEmpty(tvP88.getText().toString().trim())) {
                    showToast("请选择您的出生年月");
                    return;
                }
                //防止选择未来时间
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date beginDate = null;
                try {
                    beginDate = formatter.parse(tvP88.getText().toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                //获取当前时间
                String now = formatter.format(new Date());
                Date nowDate = null;
                try {
                    nowDate = formatter.parse(now);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                if (nowDate.getTime() < beginDate.getTime()) {
                    showToast("请正确选择出生年月");
                    return;
                }
                if (TextUtils.isEmpty(isMearry)) {
                    showToast("请选择您的婚姻状况");
                    return;
                }
                // The branch check reads the tvP100 label, which is set together with cid by the
                // picker or the loaded profile.
                if (TextUtils.isEmpty(tvP100.getText().toString().trim())) {
                    showToast("请选择您的默认的体检机构中心");
                    return;
                }
                // When every check passes, the form is sent as editPersonInfo, and the result is
                // handled in requestCallBack.
                setInfoData();
                break;

            default:
                break;
        }
    }


    //日期选择
    public void addDate() {
        // The dialog opens on today's date. Calendar.MONTH is zero-based, just like the month the
        // dialog returns.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.TimeTranslucent_NoTitle, new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                // Builds "yyyy-MM-dd": the zero-based month gets one added, and month and day are
                // padded to two digits. For example, month index 2 and day 5 give "-03-05". This
                // matches the pattern the submit check parses.
                String date = year + "-" + "" + ((month + 1) < 10 ? ("0" + (month + 1)) : (month + 1))
                        + "-" + "" + (dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                tvP88.setText(date);
            }
        }, c.get(Calendar.YEAR),                          // 传入年份
                c.get(Calendar.MONTH),                // 传入月份
                c.get(Calendar.DAY_OF_MONTH)     // 传入天数
        );

        datePickerDialog.show();
    }

    /**
     * @param tempAddressList 可变列表
     */

    private String mStrLoc;

    /**
     * Shows a full-screen popup at the bottom holding a WheelView of the items. The list must be
     * non-empty, because the first item is read at once; both callers check this before calling.
     */
    private void warehousePopwindow(final ArrayList<DepartInfo> tempAddressList) {
        @SuppressLint("InflateParams")
        final View view = LayoutInflater.from(getApplication()).inflate(R.layout.pop_warehouse, null);
        final PopupWindow mPopup = new PopupWindow(getApplication());
        mPopup.setContentView(view);
        mPopup.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        mPopup.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        WheelView warehouseWv = view.findViewById(R.id.main_wv);

        // 设置试图
        // 添加change事件
        warehouseWv.setOffset(1);
        warehouseWv.setItems(tempAddressList);
        // The first item is preselected, so pressing confirm without scrolling picks it.
        mStrLoc = tempAddressList.get(0).getName();
        mStrDeId = tempAddressList.get(0).getId();
        // Each wheel stop overwrites the pending name and id; nothing reaches the form fields
        // until confirm is pressed.
        warehouseWv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {

            @Override
            public void onSelected(int selectedIndex, DepartInfo item) {
                mStrLoc = item.getName();
                mStrDeId = item.getId();

            }
        });

        Button mBtnCancel = view.findViewById(R.id.btn_cancel);// 获取取消按钮
        Button mBtnConfirm = view.findViewById(R.id.btn_confirm);// 获取确定按钮
        // Cancel only dismisses the popup and leaves every id and label as it was.
        mBtnCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();// 关闭
                }
            }
        });
        // Confirm copies the pending id and name into the field chosen by mIntType, then clears
        // the child levels. For example, with mIntType 4 it sets provinceId, then empties cityId,
        // areaId and their labels, so an old city cannot stay paired with the new province.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();// 关闭
                    switch (mIntType) {
                        case 4:
                            provinceId = mStrDeId;
                            tvP44.setText(mStrLoc);
                            break;
                        case 5:
                            cityId = mStrDeId;
                            tvP55.setText(mStrLoc);
                            break;
                        case 6:
                            areaId = mStrDeId;
                            tvP66.setText(mStrLoc);
                            break;
                        case 10:
                            cid = mStrDeId;
                            cidName = mStrLoc;
                            tvP100.setText(mStrLoc);
                            break;
                    }
                    if (mIntType == 4) {
                        cityId = "";
                        areaId = "";
                        tvP55.setText("");
                        tvP66.setText("");
                    } else if (mIntType == 5) {
                        areaId = "";
                        tvP66.setText("");
                    }
                }
            }
        });

        // 设置PopupWindow属性
        // 设置此参数获得焦点，否则无法点击
        mPopup.setFocusable(true);
        // 设置允许在外点击消失
        mPopup.setOutsideTouchable(true);
        // 设置背景透明
        mPopup.setBackgroundDrawable(new BitmapDrawable());

        mPopup.setAnimationStyle(R.style.MyDialog);// 设置动画
        // The popup is anchored to the scroll_view at the bottom of the window.
        mPopup.showAtLocation((View) findViewById(R.id.scroll_view), Gravity.BOTTOM, 0, 0);
        // A tap on the popup's root view, outside the wheel and buttons, dismisses it the same way
        // cancel does.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mPopup.isShowing()) {
                    mPopup.dismiss();// 关闭
                }
            }
        });

    }

    @Override
    public void configActionBar() {

    }

    @Override
    public void requestFailed(String errorMsg, RequestType type) {

    }

    @Override
    public void requestCallBack(String result, RequestType requestType) {
        // Every reply is parsed with the shared mGson; requestFailed does nothing, so a failed
        // request leaves the form unchanged.
        switch (requestType) {
            case getBranchList:
                // For the branch picker (mIntType 10), each item's name is replaced with getFzx(),
                // so the wheel and the confirmed label show that value.
                ArrayList<DepartInfo> branches = mGson.fromJson(result, new TypeToken<ArrayList<DepartInfo>>() {
                }.getType());
                if (mIntType == 10)
                    for (int i = 0; i < branches.size(); i++) {
                        branches.get(i).setName(branches.get(i).getFzx());
                    }
                // A popup opens only for a non-empty list; an empty reply shows nothing.
                if (branches != null && branches.size() != 0) {
                    warehousePopwindow(branches);
                }
                // When mIntType is 4 or 5, the child labels are cleared here as well, just as on
                // confirm.
                if (mIntType == 4) {
                    tvP55.setText("");
                    tvP66.setText("");
                } else if (mIntType == 5) {
                    tvP66.setText("");
                }
                break;
            case getAreaList:
                // Province, city and area lists come back as DepartInfo items, and their names are
                // shown as they are.
                ArrayList<DepartInfo> areas = mGson.fromJson(result, new TypeToken<ArrayList<DepartInfo>>() {
                }.getType());
                if (areas != null && areas.size() != 0) {
                    warehousePopwindow(areas);
                }
                break;
            case getPersonInfo:
                // Fills the form from the stored profile. Ids and labels are copied directly, so
                // the user can resubmit without opening any picker.
                UserBean person = mGson.fromJson(result, new TypeToken<UserBean>() {
                }.getType());
                etPerName.setText(person.getName());// 姓名
                sex = person.getSex();// 性别
                if ("男".equals(person.getSex())) {
                    radioBtn1.setChecked(true);
                } else if ("女".equals(person.getSex())) {
                    radioBtn2.setChecked(true);
                }

                mEtIds.setText(person.getIdNo());  //身份证号
                provinceId = person.getProvinceId();
                cityId = person.getCityId();
                areaId = person.getAreaId();
                tvP44.setText(person.getPname()); //省
                tvP55.setText(person.getCname()); //市
                tvP66.setText(person.getAname()); //区、地监级
                etPerAddress7.setText(person.getAdd());  //详细地址
                tvP88.setText(person.getBirthday());
                isMearry = person.getIdMarriage();// 婚姻状况
                // The loaded marital value is mapped back to its radio button; any other value
                // leaves both unchecked, but isMearry keeps it.
                if (isMearry.equals("0")) {
                    radioBtn91.setChecked(true);
                } else if (isMearry.equals("1")) {
                    radioBtn92.setChecked(true);
                }
                // cid and cidName are kept, so the submit check and the later Cname update have a
                // branch even if the picker is never opened.
                cid = person.getCid();
                cidName = person.getFzx();
                tvP100.setText(person.getFzx());

                break;
            case editPersonInfo:
                // Type 1 builds a new UserBean from the form, the intent's tel, id and password,
                // and the "daId" from the reply. It stores the bean, then logs into EMClient using
                // the user id as both name and password.
                if (type == 1) {
                    Map<String, String> answer = mGson.fromJson(result, new TypeToken<Map<String, String>>() {
                    }.getType());
                    UserBean userInfo = new UserBean();
                    userInfo.setName(etPerName.getText().toString().trim());
                    userInfo.setCid(cid);
                    userInfo.setCname(cidName);
                    userInfo.setTel(tel);

                    if ("女".equals(sex)) {
                        userInfo.setSex("女");
                    } else {
                        userInfo.setSex("男");
                    }
                    userInfo.setUserId(id);
                    // The reply has to be a JSON object with a "daId" key; it is read from a
                    // String map.
                    userInfo.setDaId(answer.get("daId").toString());
                    userInfo.setPassword(password);
                    MyApplication.sApp.setUserInfo(userInfo);
                    EMClient.getInstance().login(userInfo.getUserId(), userInfo.getUserId(), new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            // After login, groups and conversations are loaded before the main
                            // screen opens.
                            EMClient.getInstance().groupManager().loadAllGroups();
                            EMClient.getInstance().chatManager().loadAllConversations();

                            // 更新当前用户的nickname 此方法的作用是在ios离线推送时能够显示用户nick
                            boolean updatenick = EMClient.getInstance().pushManager().updatePushNickname(userInfo.getName());
                            if (!updatenick) {
                                Log.e("LoginActivity", "update current user nick fail");
                            }
                            // 进入主页面
                            startNextActivity(null, MainActivity.class, true);
                            ExitSystemTask.getInstance().closeAllActivity();
                            finish();
                        }

                        @Override
                        public void onProgress(int progress, String status) {

                        }

                        @Override
                        public void onError(int code, final String error) {
                            // The error toast is posted through runOnUiThread, and the user stays
                            // on this screen.
                            mActivity.runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(mActivity, getString(R.string.Login_failed), Toast.LENGTH_SHORT)
                                            .show();
                                }
                            });
                        }
                    });
                } else if (type == 2) {
                    Map<String, String> answer = mGson.fromJson(result, new TypeToken<Map<String, String>>() {
                    }.getType());
                    // Type 2 changes the stored user in place: daId, name, cid, sex and Cname are
                    // updated, and other fields are kept. Then it returns to the previous screen.
                    UserBean userInfo = MyApplication.sApp.getUserInfo();
                    userInfo.setDaId(answer.get("daId").toString());
                    userInfo.setName(etPerName.getText().toString().trim());
                    userInfo.setCid(cid);
                    if ("女".equals(sex)) {
                        userInfo.setSex("女");
                    } else {
                        userInfo.setSex("男");
                    }
                    userInfo.setCname(cidName);
                    MyApplication.sApp.setUserInfo(userInfo);
                    onBackPressed();
                }
                break;
            default:
                break;
        }

    }


    /**
     * The "id" comes from the intent extras in type 1 and from the stored user in type 2. Unset
     * ids go as empty strings, and the address is sent even when blank, because it is not
     * validated.
     */
    public void setInfoData() {
        Map<String, String> params = new HashMap<String, String>();

        if (type == 1) {
            params.put("id", id);
        } else if (type == 2) {
            params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        }

        params.put("name", etPerName.getText().toString().trim());
        params.put("sex", sex);
        params.put("idNo", mEtIds.getText().toString().trim());
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("add", etPerAddress7.getText().toString().trim());
        params.put("idMarriage", isMearry);
        params.put("birthday", tvP88.getText().toString().trim());
        params.put("cid", cid);
        sendRequest(client.editPersonInfo(params), RequestType.editPersonInfo, true);
    }

    /**
     * Asks for the branch list with fixed filters, first page only. The pageSize of 10000 gets as
     * many branches as the server returns in one page.
     */
    private void getTjCenterData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("area", "0");
        params.put("type", "0");
        params.put("sort", "0");
        params.put("other", "1");
        params.put("pageIndex", "1");
        params.put("pageSize", "10000");
        sendRequest(client.getBranchList(params), RequestType.getBranchList, true);
    }

    /**
     * pid is the parent id whose children are listed; "0" is used for the top level (province)
     * row.
     */
    private void getArea(String pid) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("pid", pid);
        sendRequest(client.getAreaList(params), RequestType.getAreaList, true);
    }

    /**
     * Needs a logged-in user in MyApplication.sApp, because the user id is read from it.
     */
    private void getPerData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", MyApplication.sApp.getUserInfo().getUserId());
        sendRequest(client.getPersonInfo(params), RequestType.getPersonInfo, true);
    }

    /**
     * The Handler is created when the activity is built, on the main thread, so delayRun runs on
     * the UI thread and can update views.
     */
    private Handler handler = new Handler();
    private String editString;

    /**
     * Runs after typing stops. If the number fails validation, the error is shown; if it passes,
     * the birthday is rebuilt from it and written to tvP88, replacing any date picked earlier. For
     * 18 characters, characters 7 to 14 give the yyyy, MM and dd parts. For 15 characters,
     * characters 7 to 12 give yyMMdd, and "19" is put before the year. Both give the "yyyy-MM-dd"
     * form that the submit check parses. Other lengths do not change the birthday.
     */
    private Runnable delayRun = new Runnable() {
        @Override
        public void run() {
            try {
                if (!TextUtils.isEmpty(IDCard.IDCardValidate(mEtIds.getText()
                        .toString().trim()))) {
                    showToast(IDCard.IDCardValidate(mEtIds.getText().toString()));
                    return;
                }
                //自动分辨15、18位身份证
                if (mEtIds.getText().toString().trim().length() == 18) {
                    //这里是18位的证件
                    //解析：前6位是地区码，第7到14位是出生日期（年月日），其后3位是顺序码，最后1位是校验码。
                    //年份
                    String yearString = mEtIds.getText().toString().trim().substring(6, 10);
                    //月份
                    String monthString = mEtIds.getText().toString().trim().substring(10, 12);

                    //日期
                    String dayString = mEtIds.getText().toString().trim().substring(12, 14);
                    String dateStr = yearString.concat("-").concat(monthString).concat("-").concat(dayString);
                    tvP88.setText(dateStr);
                } else if (mEtIds.getText().toString().trim().length() == 15) {
                    //这里是15位的证件
                    //解析：前6位是地区码，第7到12位是出生日期（两位年份、月、日），最后3位是顺序码。
                    //年份
                    String yearString = "19" + mEtIds.getText().toString().trim().substring(6, 8);
                    //月份
                    String monthString = mEtIds.getText().toString().trim().substring(8, 10);
                    //日期
                    String dayString = mEtIds.getText().toString().trim().substring(10, 12);
                    String dateStr = yearString.concat("-").concat(monthString).concat("-").concat(dayString);
                    tvP88.setText(dateStr);


                }
            } catch (ParseException e) {
                e.printStackTrace();
            }


        }
    };

}
