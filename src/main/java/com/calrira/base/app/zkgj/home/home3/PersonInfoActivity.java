/*
 * Shows the signed-in user's name, sex, phone and center from the application-wide user record,
 * and opens the profile-completion screen in edit mode. The labels are filled in onResume rather
 * than onCreate, so changes saved on that screen appear when the user comes back. Both request
 * callbacks are empty because this screen sends no requests.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.login.PrefectInfoActivity;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

/**
 * 个人资料；编辑交给完善个人信息（type 2）
 */
public class PersonInfoActivity extends BaseAutoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_info);
        ExitSystemTask.getInstance().putActivity("PersonInfoActivity", this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Assumes getUserInfo is non-null; LoginActivity treats a non-null record as "logged in",
        // so this screen is only reached after a login.
        UserBean user = MyApplication.sApp.getUserInfo();
        ((TextView) findViewById(R.id.tv_info_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_info_sex)).setText(user.getSex());
        ((TextView) findViewById(R.id.tv_info_tel)).setText(user.getTel());
        ((TextView) findViewById(R.id.tv_info_center)).setText(user.getCname());
    }

    @Override
    public void configActionBar() {
        showBackAndTitle("个人资料");
        TextView txtRight = findViewById(R.id.layout_topbar_txt_right);
        txtRight.setText("编辑");
        txtRight.setVisibility(View.VISIBLE);
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // PrefectInfoActivity reads type 2 as its edit case; nothing is returned here,
                // because onResume reads the updated record again instead.
                bundle.putInt("type", 2);
                startNextActivity(bundle, PrefectInfoActivity.class);
            }
        });
    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
