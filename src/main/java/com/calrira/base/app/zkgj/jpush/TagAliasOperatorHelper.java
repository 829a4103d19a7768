/*
 * A lazily created singleton that forwards alias requests to JPush: action 3 deletes the alias,
 * and every other action sets it to the bean's alias. Each call passes the caller's sequence
 * number through to JPush unchanged.
 */
package com.calrira.base.app.zkgj.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送别名操作：进入主页面时设置本机别名为用户id（action 2），退出登录时解除（action 3）。
 */
public class TagAliasOperatorHelper {

    /** 每次操作前加一，作为操作的序号。 */
    public static int sequence = 1;

    private static TagAliasOperatorHelper mInstance;

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    /**
     * synchronized so that concurrent first calls create only one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            mInstance = new TagAliasOperatorHelper();
        }
        return mInstance;
    }

    /**
     * The sequence argument, not the static field, is what JPush receives.
     */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (tagAliasBean.action == 3) {
            JPushInterface.deleteAlias(context, sequence);
        } else {
            JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
        }
    }
}
