/*
 * Runs an obesity self-test. The calculate button turns the entered height and weight into a
 * percentage deviation from a reference weight and shows the band as a toast. The confirm button,
 * shown after a calculation, sends the last value, the gender and the intent's ids in the
 * getPersonalityMeal request, but only when the value lies outside the middle band. The reply goes
 * on to SelfTestTaoCanActivity. value links the two buttons, and gender follows the radio group.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/*
* 肥胖症测试
* */
public class ObesityTestActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;//返回按钮
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;//title
    @BindView(R.id.et_tall)
    EditText mEtTall;
    @BindView(R.id.et_weight)
    EditText mEtWeight;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_male)
    RadioButton mRbMale;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.rb_female)
    RadioButton mrbFemale;

    /**
     * Starts at "1", matching the male option; the radio listener sets "1" or "2", and
     * sendConfirmRequest turns "1" into 男 and anything else into 女.
     */
    String gender = "1";
    String type = "";
    String fzxId = "";
    String fzxName = "";

    /**
     * Boxed so that null can mean no calculation yet, which confirm checks; it keeps the last
     * result until the next calculation.
     */
    Double value;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obesity_test);
        ExitSystemTask.getInstance().putActivity("ObesityTestActivity", this);
        ButterKnife.bind(this);
        // These extras are only passed on: type and fzxId go into the confirm request, fzxId and
        // fzxName into the next screen's bundle.
        type = getIntent().getStringExtra("type");
        fzxId = getIntent().getStringExtra("fzxId");
        fzxName = getIntent().getStringExtra("fzxName");
        String title = getIntent().getStringExtra("title");
        mTvtitle.setText(title);
        initView();
    }

    private void initView() {
        mRadioGroup
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(RadioGroup group,
                                                 @IdRes int checkedId) {
                        // Compares against the two buttons' ids, so a check of any other id leaves
                        // gender unchanged.
                        if (checkedId == mRbMale.getId()) {
                            gender = "1";
                        } else if (checkedId == mrbFemale.getId()) {
                            gender = "2";
                        }
                    }
                });
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);

    }

    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_confirm, R.id.btn_calculate})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left://返回到上个页面
                onBackPressed();
                break;

            case R.id.btn_calculate:
                String tall = mEtTall.getText().toString();
                String weight = mEtWeight.getText().toString();
                // Only an empty field is caught here, each with its own prompt, before the values
                // are parsed.
                if (tall.equals("")) {
                    showToast("请输入身高");
                    return;
                }
                if (weight.equals("")) {
                    showToast("请输入体重");
                    return;
                }
                value = calculate(Double.parseDouble(tall), Double.parseDouble(weight));
                // Worked case: height 170 and weight 70 give reference 65 and (70 − 65) / 65 × 100
                // ≈ 7.7, in the middle band. Height 160 and weight 70 give about 27.3, above 20.
                // Exactly −10 and 10 both fall in the middle band.
                if (value < -20) {
                    showToast("过瘦");
                } else if (value < -10) {
                    showToast("稍瘦");
                } else if (value <= 10) {
                    showToast("正常");
                } else if (value <= 20) {
                    showToast("稍胖");
                } else {
                    showToast("过胖");
                }
                mBtnConfirm.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                if (value == null) {
                    showToast("请先计算肥胖度");
                    return;
                }
                // Uses the same bounds as the middle band above, so only results outside −10..10
                // are sent, as Double's default string. A result of 7.7 only gets a toast.
                if (value < -10 || value > 10) {
                    sendConfirmRequest(value + "");
                } else {
                    showToast("您肥胖指数正常");
                }

                break;
        }
    }

    private void sendConfirmRequest(String value) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", MyApplication.sApp.getUserInfo().getUserId());
        params.put("fzxId", fzxId);
        params.put("type", type);
        params.put("sex", "1".equals(gender) ? "男" : "女");

        // The request carries a single answer item with an empty questionId, serialized to JSON
        // under "items".
        List<Map<String, String>> itemList = new LinkedList<Map<String, String>>();
        Map<String, String> item = new HashMap<>();
        item.put("questionId", "");
        item.put("answer", value);
        itemList.add(item);

        params.put("items", mGson.toJson(itemList));
        sendRequest(client.getPersonalityMeal(params), RequestType.getPersonalityMeal, true);

    }

    @Override
    public void requestCallBack(String json, RequestType type) {
        // The parameter type hides the field of the same name; the switch tests the request kind.
        switch (type) {
            case getPersonalityMeal:
                Bundle bundle = new Bundle();
                bundle.putString("fzxId", fzxId);
                bundle.putString("fzxName", fzxName);
                // The raw reply JSON is passed on unparsed for the next screen.
                bundle.putString("data", json);
                startNextActivity(bundle, SelfTestTaoCanActivity.class);
                break;
        }
    }

    /**
     * Shows datalist as a dropdown under anchor, as wide as anchor. Each row shows the map's
     * "name", and picking a row copies its "gender" into the gender field, which may set it to
     * null if the key is absent.
     */
    protected void showPopupWindow(final List<Map<String, String>> datalist, View anchor) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_dropdown, null);
        AutoUtils.autoSize(contentView);

        final PopupWindow mPopup = new PopupWindow(this);
        mPopup.setContentView(contentView);
        mPopup.setWidth(anchor.getWidth());
        mPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView list = contentView.findViewById(R.id.list);

        SimpleAdapter adapter = new SimpleAdapter(this, datalist, R.layout.list_item_simple, new String[]{"name"}, new int[]{R.id.name});
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Map<String, String> item = datalist.get(position);
                gender = item.get("gender");

                mPopup.dismiss();
            }
        });

        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new BitmapDrawable());

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // getLocationOnScreen gives the anchor's top-left corner, so adding its height places the
        // popup just below it.
        mPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0], location[1] + anchor.getHeight());
    }

    private double calculate(Double tall, Double weight) {
        // The reference weight is height minus 105, and the result is the percentage by which
        // weight exceeds it, negative when lighter: height 165 and weight 54 give reference 60 and
        // −10.
        double reference = tall - 105;
        return ((weight - reference) / reference) * 100;
    }

    @Override
    public void requestFailed(String errorMsg, RequestType type) {

    }

}
