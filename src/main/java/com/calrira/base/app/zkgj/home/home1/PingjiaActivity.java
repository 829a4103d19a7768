/*
 * Lets the user rate a doctor with one to five stars and an optional text, then submits it. Star
 * taps set the rating string and repaint all five star images. The confirm button goes through
 * sendRequest, which checks that a rating was chosen and then posts the doctor id from the Intent,
 * the current user's id, the rating and the text. When the savePj response comes back, its content
 * is shown as a toast and the screen closes.
 */
package com.calrira.base.app.zkgj.home.home1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

import java.util.HashMap;
import java.util.Map;

public class PingjiaActivity extends BaseAutoActivity {
    @BindView(R.id.layout_topbar_btn_left)
    protected Button mbtnleft;

    @BindView(R.id.layout_topbar_textview_title)
    protected TextView mTvtitle;

    @BindView(R.id.star_one)
    ImageView mIvStarOne;
    @BindView(R.id.star_two)
    ImageView mIvStarTwo;
    @BindView(R.id.star_three)
    ImageView mIvStarThree;
    @BindView(R.id.star_four)
    ImageView mIvStarFour;
    @BindView(R.id.star_five)
    ImageView mIvStarFive;
    /**
     * Free-text comment, sent as typed even when empty.
     */
    @BindView(R.id.tv_content)
    EditText mTvContent;

    /**
     * Doctor being rated, read from the "doctorId" Intent extra.
     */
    String doctorId;
    /**
     * Chosen rating, "1" to "5". The empty string means no star has been tapped yet and blocks
     * submission.
     */
    String star = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pingjia);
        ExitSystemTask.getInstance().putActivity("PingjiaActivity", this);
        // Views exist only after setContentView, so binding follows it.
        ButterKnife.bind(this);

        doctorId = getIntent().getStringExtra("doctorId");
    }

    @Override
    public void configActionBar() {
        mbtnleft.setVisibility(View.VISIBLE);
        mTvtitle.setText("医生评价");
    }

    @OnClick({R.id.layout_topbar_btn_left,R.id.btn_confirm, R.id.star_one, R.id.star_two,
            R.id.star_three, R.id.star_four, R.id.star_five})
    public void onClick(View v){
        // Each star case sets all five images, not just the tapped one, so lowering the rating
        // turns higher stars back to white. For example, tapping star three after star five gives
        // yellow, yellow, yellow, white, white.
        switch (v.getId()){
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            // Confirm goes through sendRequest, which checks the rating before anything is sent.
            case R.id.btn_confirm:
                sendRequest();
                break;
            case R.id.star_one:
                star = "1";
                mIvStarOne.setImageResource(R.drawable.star_yellow);
                mIvStarTwo.setImageResource(R.drawable.star_white);
                mIvStarThree.setImageResource(R.drawable.star_white);
                mIvStarFour.setImageResource(R.drawable.star_white);
                mIvStarFive.setImageResource(R.drawable.star_white);
                break;
            case R.id.star_two:
                star = "2";
                mIvStarOne.setImageResource(R.drawable.star_yellow);
                mIvStarTwo.setImageResource(R.drawable.star_yellow);
                mIvStarThree.setImageResource(R.drawable.star_white);
                mIvStarFour.setImageResource(R.drawable.star_white);
                mIvStarFive.setImageResource(R.drawable.star_white);
                break;
            case R.id.star_three:
                star = "3";
                mIvStarOne.setImageResource(R.drawable.star_yellow);
                mIvStarTwo.setImageResource(R.drawable.star_yellow);
                mIvStarThree.setImageResource(R.drawable.star_yellow);
                mIvStarFour.setImageResource(R.drawable.star_white);
                mIvStarFive.setImageResource(R.drawable.star_white);
                break;
            case R.id.star_four:
                star = "4";
                mIvStarOne.setImageResource(R.drawable.star_yellow);
                mIvStarTwo.setImageResource(R.drawable.star_yellow);
                mIvStarThree.setImageResource(R.drawable.star_yellow);
                mIvStarFour.setImageResource(R.drawable.star_yellow);
                mIvStarFive.setImageResource(R.drawable.star_white);
                break;
            case R.id.star_five:
                star = "5";
                mIvStarOne.setImageResource(R.drawable.star_yellow);
                mIvStarTwo.setImageResource(R.drawable.star_yellow);
                mIvStarThree.setImageResource(R.drawable.star_yellow);
                mIvStarFour.setImageResource(R.drawable.star_yellow);
                mIvStarFive.setImageResource(R.drawable.star_yellow);
                break;
            default:
                break;
        }
    }

    private void sendRequest(){
        // With no star chosen, a toast asks for a rating and nothing is sent.
        if (TextUtils.isEmpty(star)){
            showToast("请输入星级");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("doctorId", doctorId);
        // id is the logged-in user's id from the application's user info, not the doctor's.
        param.put("id", MyApplication.sApp.getUserInfo().getUserId());
        param.put("level", star);
        param.put("content", mTvContent.getText().toString());
        sendRequest(client.savePjM(param), RequestType.savePj, true);
    }

    @Override
    public void requestFailed(String error_content, RequestType type) {

    }

    @Override
    public void requestCallBack(String content, RequestType type) {
        switch (type){
            case savePj:
                // The server's response content is used directly as the toast text before the
                // screen finishes.
                showToast(content);
                finish();
                break;
            default:
                break;
        }
    }
}
