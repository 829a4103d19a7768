/*
 * Hosts four tab fragments in one container, showing the one whose radio button is checked and
 * hiding the rest. A fragment is created the first time its tab is selected and is added under a
 * fixed tag. On creation, any fragments the fragment manager already holds are looked up by those
 * tags, so after a recreation they are reused rather than added again. The back key goes first to
 * the visible fragment. On creation the activity also sets the signed-in user's id as the push
 * alias.
 */
package com.calrira.base.app.zkgj;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.Home0Fragment;
import com.calrira.base.app.zkgj.home.Home1Fragment;
import com.calrira.base.app.zkgj.home.Home2Fragment;
import com.calrira.base.app.zkgj.home.Home3Fragment;
import com.calrira.base.app.zkgj.jpush.TagAliasOperatorHelper;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;

/**
 * 主页面：首页、健康、资讯、我的四个标签
 */
public class MainActivity extends BaseAutoActivity {

    private static final String[] TAGS = {"home0", "home1", "home2", "home3"};
    private BaseFragment[] fragments = new BaseFragment[4];
    /**
     * Stays -1 until the first tab is shown, so onBackPressed skips the fragment before then.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ExitSystemTask.getInstance().putActivity("MainActivity", this);
        for (int i = 0; i < TAGS.length; i++) {
            // Null for each tab not yet added; fragments restored by the manager come back here.
            fragments[i] = (BaseFragment) getSupportFragmentManager().findFragmentByTag(TAGS[i]);
        }
        RadioGroup tabs = findViewById(R.id.main_tabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_home0) {
                    showTab(0);
                } else if (checkedId == R.id.rb_home1) {
                    showTab(1);
                } else if (checkedId == R.id.rb_home2) {
                    showTab(2);
                } else if (checkedId == R.id.rb_home3) {
                    showTab(3);
                }
            }
        });
        // Checking the first tab fires the listener above, which shows tab 0.
        tabs.check(R.id.rb_home0);
        // 设置别名为用户id，退出登录时解除
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // Bumped before use so this request gets a sequence number different from earlier ones.
        TagAliasOperatorHelper.sequence++;
        // Needs a signed-in user, because getUserInfo returns null when nobody is signed in.
        tagAliasBean.alias = MyApplication.sApp.getUserInfo().getUserId();
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i != index && fragments[i] != null) {
                ft.hide(fragments[i]);
            }
        }
        if (fragments[index] == null) {
            fragments[index] = newFragment(index);
            // The tag added here is the one looked up in onCreate.
            ft.add(R.id.main_content, fragments[index], TAGS[index]);
        } else {
            ft.show(fragments[index]);
        }
        ft.commit();
        current = index;
    }

    private BaseFragment newFragment(int index) {
        switch (index) {
            case 0:
                return Home0Fragment.newInstance();
            case 1:
                return new Home1Fragment();
            case 2:
                return new Home2Fragment();
            default:
                return new Home3Fragment();
        }
    }

    @Override
    public void onBackPressed() {
        // Only when the visible fragment reports that it handled the key does the activity skip
        // its own back handling.
        if (current >= 0 && fragments[current] != null && fragments[current].onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void configActionBar() {

    }

    @Override
    public void requestCallBack(String result, RequestType type) {

    }

    @Override
    public void requestFailed(String result, RequestType type) {

    }
}
