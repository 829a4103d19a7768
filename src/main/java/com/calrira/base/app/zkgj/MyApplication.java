package com.calrira.base.app.zkgj;

import android.app.Application;

import com.calrira.base.app.zkgj.bean.DaoMaster;
import com.calrira.base.app.zkgj.bean.DaoSession;
import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.bean.UserBeanDao;
import com.liulishuo.filedownloader.FileDownloader;

import java.util.List;

/**
 * The app: its database session and the signed-in user, kept across restarts in USER_BEAN.
 */
public class MyApplication extends Application {

    /**
     * This is null until onCreate runs. LingHelper reads it in its constructor.
     */
    public static MyApplication sApp;

    /** 2: a payment finished outside the payment screen (set by the WeChat pay result). */
    private static int mflag;

    private DaoSession mDaoSession;
    private UserBean mUserInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // The session has to exist before LingHelper.getInstance, whose constructor reads
        // getDaoSession.
        mDaoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "zkgj.db").getWritableDb()).newSession();
        FileDownloader.setup(this);
        LingHelper.getInstance();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /** The signed-in user, the same instance on every call; null when nobody is signed in. */
    public UserBean getUserInfo() {
        if (mUserInfo == null) {
            // Only the first stored row is used. A null result is not cached, so the table is read
            // again on the next call.
            List<UserBean> users = mDaoSession.getUserBeanDao().loadAll();
            if (!users.isEmpty()) {
                mUserInfo = users.get(0);
            }
        }
        return mUserInfo;
    }

    /** Replaces the stored user; null signs out. */
    public void setUserInfo(UserBean userInfo) {
        UserBeanDao dao = mDaoSession.getUserBeanDao();
        // deleteAll runs first, so the table holds at most one user.
        dao.deleteAll();
        mUserInfo = userInfo;
        if (userInfo != null) {
            dao.insertOrReplace(userInfo);
        }
    }

    public static void setMflag(int flag) {
        mflag = flag;
    }

    public static int getMflag() {
        return mflag;
    }
}
