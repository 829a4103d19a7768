/*
 * Shows the two code images for one record chosen on the previous screen. onCreate reads the "id"
 * and "tjmc" extras and calls getCodes with the user id and that id. requestCallBack parses the
 * reply as CheckInfo and draws its barcode and authcode strings as bitmaps. When "tjmc" is present
 * it appears as a "NO." label.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.CheckInfo;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class CheckDetailActivity extends BaseAutoActivity {

    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.img_two_code)
    ImageView mIagTCode;
    @BindView(R.id.img_one_code)
    ImageView mIagCode;
    @BindView(R.id.tv_show_per_no)
    TextView mTvNp;

    private String id;
    private String tjmc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        ExitSystemTask.getInstance().putActivity("CheckDetailActivity", this);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        tjmc = getIntent().getStringExtra("tjmc");
        txt_title.setText("登记");
        btn_left.setVisibility(View.VISIBLE);
        mTvNp.setVisibility(View.VISIBLE);
        getRuestDate();
        // The literal text "null" is treated like a missing value, so the label stays blank
        // instead of reading "NO.null".
        if (TextUtils.isEmpty(tjmc) || "null".equals(tjmc)) {
            mTvNp.setText("");
        } else {
            mTvNp.setText("NO." + tjmc);
        }
    }

    private void getRuestDate() {
        Map<String, String> map = new HashMap<>();
        // Sends the logged-in user id as appUser and the record id from the extras as id.
        map.put("appUser", MyApplication.sApp.getUserInfo().getUserId());
        map.put("id", id);
        sendRequest(client.getCodes(map), RequestType.getCodes, true);
    }

    @OnClick({R.id.layout_topbar_btn_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
        }
    }

    @Override
    public void requestCallBack(String data, RequestType requestType) {
        // requestType is not checked because getCodes is the only request this screen sends. The
        // body has to decode to a CheckInfo object for the two image calls below.
        CheckInfo info = mGson.fromJson(data, new TypeToken<CheckInfo>() {
        }.getType());
        // The barcode string fills the img_one_code view and the authcode string fills
        // img_two_code, each converted by CommonTools.stringtoBitmap.
        mIagCode.setImageBitmap(CommonTools.stringtoBitmap(info.getBarcode()));
        mIagTCode.setImageBitmap(CommonTools.stringtoBitmap(info.getAuthcode()));
    }

    /**
     * Failures are ignored, so both images stay as the layout defines them.
     */
    @Override
    public void requestFailed(String msg, RequestType requestType) {
    }

    @Override
    public void configActionBar() {

    }
}
