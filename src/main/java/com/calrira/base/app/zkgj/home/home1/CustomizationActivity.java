/*
 * Entry screen for check-up customization that gates four options on the user's profile data held
 * in MyApplication. A banner asking the user to complete their info is shown only when the user's
 * DaId is empty, and its button opens PrefectInfoActivity with type 2. Option one needs both DaId
 * and Cid, while options two to four need only DaId, and each otherwise shows the same toast.
 * Options three and four both open SelectCityActivity and differ only in the "flag" extra.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.home3.SelectCityActivity;
import com.calrira.base.app.zkgj.login.PrefectInfoActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

/**
 * 体检定制
 */
public class CustomizationActivity extends BaseAutoActivity {
    /**
     * Bound fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;
    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;

    @BindView(R.id.rl_complate_info)
    RelativeLayout mRlComplateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customization);

        ExitSystemTask.getInstance().putActivity("CustomizationActivity", this);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * initView is called only from onCreate, so the banner's visibility is not re-checked when the
     * user comes back to this screen.
     */
    private void initView() {
        if(TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getDaId())){
            mRlComplateInfo.setVisibility(View.VISIBLE);
        }else{
            mRlComplateInfo.setVisibility(View.GONE);
        }
    }


    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("体检定制");
    }


    @OnClick({R.id.layout_topbar_btn_left, R.id.btn_ws_info, R.id.four, R.id.three, R.id.two, R.id.one})
    public void onClick(View v) {
        // One Bundle serves the cases that pass extras; options one and two pass null instead of
        // it.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.one:
                // Both ids must be non-empty. For example, a set DaId with an empty Cid still
                // shows the toast.
                if(!TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getDaId())
                        &&!TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getCid())) {
                    startNextActivity(null, TaocanListActivity.class); //套餐定制
                }else{
                    showToast("完善信息后开始定制");
                }
                break;
            case R.id.two:
                if(TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getDaId())){
                    showToast("完善信息后开始定制");
                }else{
                    startNextActivity(null, TeamTestActivity.class); //团队定制
                }
                break;
            case R.id.three:
                if(TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getDaId())){
                    showToast("完善信息后开始定制");
                }else{
                    bundle.clear();
                    // The flag value alone tells SelectCityActivity which option was chosen: 3
                    // here, 4 for the fourth option.
                    bundle.putInt("flag",3);
                    startNextActivity(bundle, SelectCityActivity.class);
                }
                break;
            case R.id.four:
                if(TextUtils.isEmpty(MyApplication.sApp.getUserInfo().getDaId())){
                    showToast("完善信息后开始定制");
                }else{
                    bundle.clear();
                    bundle.putInt("flag",4);
                    startNextActivity(bundle, SelectCityActivity.class);
                }
                break;
            // This case has no profile check, so it works while DaId is still empty.
            case R.id.btn_ws_info:
                bundle.clear();
                bundle.putInt("type",2);
                startNextActivity(bundle, PrefectInfoActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * No request is sent from this class, so both network callbacks do nothing.
     */
    @Override
    public void requestCallBack(String result, RequestType requestType) {

    }

    @Override
    public void requestFailed(String error, RequestType requestType) {

    }

}
