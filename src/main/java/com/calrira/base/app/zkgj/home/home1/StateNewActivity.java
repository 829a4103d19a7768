/*
 * Shows the examination status screen. onCreate inflates the layout, registers the activity with
 * ExitSystemTask, binds the views through ButterKnife and at once requests the state list for the
 * logged-in user. The response for RequestType.getMeidcalStateList arrives in requestCallBack,
 * which parses it with Gson into a list of string maps and passes it to initView. initView fills
 * the first two rows from entries 0 and 1, and uses the flg value of entry 2 to mark a cumulative
 * run of later steps as completed. The top bar's back button leaves the screen.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StateNewActivity extends BaseAutoActivity {
    /**
     * Back button in the top bar; configActionBar makes it visible, and its clicks reach onClick.
     */
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;
    @BindView(R.id.tv_name_left1)
    TextView mTvNameLeft1;
    @BindView(R.id.tv_datetime_right2)
    TextView mTvDatetimeright2;
    @BindView(R.id.tv_name_right2)
    TextView mTvNameRight;
    @BindView(R.id.tv_datetime_left3)
    TextView mTvDatetimeLeft3;
    @BindView(R.id.tv_datetime_right4)
    TextView mTvDatetimeRight4;
    @BindView(R.id.tv_datetime_left5)
    TextView mTvDatetimeLeft5;
    @BindView(R.id.tv_datetime_right6)
    TextView mTvDatetimeRight6;
    @BindView(R.id.tv_datetime_left7)
    TextView mTvDatetimeLeft7;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_state_new);
        ExitSystemTask.getInstance().putActivity("StateNewActivity", this);
        // Binding must follow setContentView because ButterKnife looks the views up in the content
        // just set; sendRequest comes after it so the labels exist when the response is applied.
        ButterKnife.bind(this);
        sendRequest();
    }

    @Override
    public void configActionBar() {
        // Shows the back button and sets the title to the examination status text.
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("体检状态");
    }

    private void sendRequest() {
        Map<String, String> parameters = new HashMap<>();
        // The only parameter is the logged-in user's id, read from the application's user info and
        // sent under the key id.
        parameters.put("id", MyApplication.sApp.getUserInfo().getUserId());
        this.sendRequest(client.getMeidcalStateList(parameters), RequestType.getMeidcalStateList, true);
    }

    @Override
    public void requestCallBack(String result, RequestType reqType) {
        switch (reqType) {
            case getMeidcalStateList:
                // The TypeToken keeps the generic element type at runtime, so Gson builds
                // string-to-string maps rather than raw objects; a null or empty result gives
                // null, which initView skips.
                List<Map<String, String>> list = mGson.fromJson(result, new TypeToken<List<Map<String, String>>>() {
                }.getType());
                initView(list);
                break;
            default:
                break;
        }
    }

    /**
     * Entry 0 gives the name of the first row, entry 1 the name and datetime of the second, and
     * entry 2 only its flg field, which drives rows 3 to 7.
     */
    private void initView(List<Map<String, String>> list) {
        if (list != null) {
            mTvNameLeft1.setText(list.get(0).get("name"));
            mTvDatetimeright2.setText(list.get(1).get("datetime"));
            mTvNameRight.setText(list.get(1).get("name"));
            // A JSON null as the third element leaves rows 3 to 7 untouched.
            if (list.get(2) != null) {
                // flg "3".."7" decides how many of the following steps are shown as completed
                String state = list.get(2).get("flg");
                // -1 means no match; for flg "9", for example, the second switch reaches default
                // and the labels keep their layout text.
                int stepIndex = -1;
                if (!TextUtils.isEmpty(state)) {
                    switch (state) {
                        case "3":
                            stepIndex = 0;
                            break;
                        case "4":
                            stepIndex = 1;
                            break;
                        case "5":
                            stepIndex = 2;
                            break;
                        case "6":
                            stepIndex = 3;
                            break;
                        case "7":
                            stepIndex = 4;
                            break;
                        default:
                            break;
                    }
                    // Each case sets every earlier label as well as its own, so the result is
                    // cumulative. For example, flg "5" gives stepIndex 2, which marks labels 3, 4 and
                    // 5 as completed and leaves 6 and 7 unchanged.
                    switch (stepIndex) {
                        case 0:
                            mTvDatetimeLeft3.setText("已完成");
                            break;
                        case 1:
                            mTvDatetimeLeft3.setText("已完成");
                            mTvDatetimeRight4.setText("已完成");
                            break;
                        case 2:
                            mTvDatetimeLeft3.setText("已完成");
                            mTvDatetimeRight4.setText("已完成");
                            mTvDatetimeLeft5.setText("已完成");
                            break;
                        case 3:
                            mTvDatetimeLeft3.setText("已完成");
                            mTvDatetimeRight4.setText("已完成");
                            mTvDatetimeLeft5.setText("已完成");
                            mTvDatetimeRight6.setText("已完成");
                            break;
                        case 4:
                            mTvDatetimeLeft3.setText("已完成");
                            mTvDatetimeRight4.setText("已完成");
                            mTvDatetimeLeft5.setText("已完成");
                            mTvDatetimeRight6.setText("已完成");
                            mTvDatetimeLeft7.setText("已完成");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void requestFailed(String msg, RequestType reqType) {

    }


    /**
     * The binding class wires this up through a debouncing listener on the back button.
     */
    @OnClick(R.id.layout_topbar_btn_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left://返回
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
