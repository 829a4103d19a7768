/*
 * Runs the settings screen: row taps open profile, phone binding, password, about, feedback and
 * dial screens, clear the cache, log out, or start an update check. The update path goes from a
 * tap to the storage permission check, then visionUp, then requestCallBack, which parses a
 * VersionBean and builds the local APK path. updateVersion then shows an advisory or a forced
 * dialog, and confirming either one calls downLoadApk. Download progress goes through handler into
 * the notification built by notificationInit, and completion launches the package installer.
 * versionInfo, upgradeFilepath, mNotification and mDownloadFlag are shared across these steps, and
 * notificationInit must run before any progress message reaches handler.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.calrira.base.app.zkgj.BaseAutoActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.bean.VersionBean;
import com.calrira.base.app.zkgj.constant.RequestType;
import com.calrira.base.app.zkgj.home.WebActivity;
import com.calrira.base.app.zkgj.jpush.TagAliasOperatorHelper;
import com.calrira.base.app.zkgj.login.LoginActivity;
import com.calrira.base.app.zkgj.login.PrefectInfoActivity;
import com.calrira.base.app.zkgj.utill.AppUtils;
import com.calrira.base.app.zkgj.utill.CommonTools;
import com.calrira.base.app.zkgj.utill.DataCleanManager;
import com.calrira.base.app.zkgj.utill.ExitSystemTask;
import com.calrira.base.app.zkgj.utill.SDCardUtils;
import com.calrira.base.app.zkgj.view.CustomAlertFragment;
import com.calrira.base.app.zkgj.view.XXYYDialog;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.exception.FileDownloadOutOfSpaceException;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class SettingActivity extends BaseAutoActivity implements CustomAlertFragment.IOnMyClickListener {

    @BindView(R.id.layout_topbar_textview_title)
    TextView txt_title;
    @BindView(R.id.layout_topbar_btn_left)
    Button btn_left;
    @BindView(R.id.tv_right_01)
    TextView mTvRight01;
    @BindView(R.id.layout_me_1)
    RelativeLayout mLayout1;
    @BindView(R.id.layout_me_2)
    RelativeLayout mLayout2;
    @BindView(R.id.layout_me_3)
    RelativeLayout mLayout3;
    @BindView(R.id.layout_me_4)
    RelativeLayout mLayout4;
    @BindView(R.id.layout_me_5)
    RelativeLayout mLayout5;
    @BindView(R.id.layout_me_6)
    RelativeLayout mLayout6;
    @BindView(R.id.layout_me_7)
    RelativeLayout mLayout7;
    /**
     * The update dialog currently shown; each dialog method replaces it, and its own listener
     * dismisses it.
     */
    XXYYDialog dialog;
    /**
     * Set by requestCallBack and read by updateVersion, downLoadApk and checkInstallApk;
     * updateVersion sets it back to null when no newer version exists.
     */
    VersionBean versionInfo;
    private boolean cancelUpdate = false;
    /**
     * Download state: completion and checkInstallApk set -1, a relogin intent sets 2, and
     * onBackPressed keeps notifications while it is 1 or 2.
     */
    int mDownloadFlag = 0;
    /**
     * Stays null until notificationInit runs, which is why onBackPressed checks it before
     * cancelling.
     */
    private NotificationManager mNotificationManager = null;
    private String upgradeFilepath;
    private int progress1;
    /**
     * Built by notificationInit; handler and the download-completion callback both change it in
     * place.
     */
    private Notification mNotification;
    /**
     * Created during field setup, so it is bound to the activity's thread. Message what 0 carries
     * a percentage in arg1, which sets the label and the progress bar (max 100) and reposts
     * notification id 0; error() cancels that same id.
     */
    @SuppressLint("HandlerLeak")
    private  Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    mNotification.contentView.setTextViewText(R.id.content_view_text1, msg.arg1
                            + "%");
                    mNotification.contentView.setProgressBar(R.id.content_view_progress, 100,
                            msg.arg1, false);
                    mNotificationManager.notify(0, mNotification);
                    break;

                default:

                    break;
            }

        }

    };
    private String kkType;
    Intent intent;
    PendingIntent pIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Registers under a key so that logout's closeAllActivity can close this screen too.
        ExitSystemTask.getInstance().putActivity("SettingActivity", this);
        ButterKnife.bind(this);
        // Installs an empty VM policy, which drops the platform's default VM checks, including
        // file URI exposure detection, for the rest of the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                .build());
        txt_title.setText("设置");
        btn_left.setVisibility(View.VISIBLE);
        // If reading the cache size throws, the label keeps its layout text.
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            mTvRight01.setText(totalCacheSize + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @OnClick({R.id.layout_topbar_btn_left,R.id.layout_me_1,R.id.layout_me_2,R.id.layout_me_3,R.id.layout_me_4,R.id.layout_me_5,R.id.layout_me_6,R.id.layout_me_7,R.id.layout_me_8,R.id.layout_me_phone})
    public void onClick(View v) {
        // One ButterKnife handler serves all the listed ids, including two rows that are not bound
        // as fields.
        switch (v.getId()) {
            case R.id.layout_topbar_btn_left:
                onBackPressed();
                break;
            case R.id.layout_me_1://个人资料
                Bundle bundle = new Bundle();
                bundle.putInt("type",2);
                startNextActivity(bundle, PrefectInfoActivity.class);
                break;
            case R.id.layout_me_phone://帐号绑定
                Bundle bundle1 = new Bundle();
                bundle1.putInt("mType",1);
                startNextActivity(bundle1, ChangePhoneActivity.class);
                break;
            case R.id.layout_me_2://修改密码
                startNextActivity(null, ChangePasswordActivity.class);
                break;
            case R.id.layout_me_3://关于
                Bundle bundle2 = new Bundle();
                bundle2.putString("title","关于泰和");
                bundle2.putString("url","http://www.about-host.example/PHONE/About.aspx?id=2 ");
                startNextActivity(bundle2, WebActivity.class);
                break;
            case R.id.layout_me_4://联系我们
                // Dials the home phone from the current user info, so it needs a logged-in user.
                call(MyApplication.sApp.getUserInfo().getHomeTel());
                break;
            case R.id.layout_me_5://意见反馈
                startNextActivity(null, FeedbackActivity.class);
                break;
            case R.id.layout_me_6://更新版本
                // The update check starts with the storage permission because the APK is written
                // under the SD card path.
                requestStoragePermission();
                break;
            case R.id.layout_me_7://退出登录
                //移除别名
                deleteAlias(MyApplication.sApp.getUserInfo().getUserId());
                //退出环信
                EMClient.getInstance().logout(true, new EMCallBack() {

                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onProgress(int progress, String status) {

                    }

                    @Override
                    public void onError(int code, String message) {
                        showToast(message);
                    }
                });
                MyApplication.sApp.setUserInfo(null);
                // Closes every registered activity before opening login, then finishes this one.
                ExitSystemTask.getInstance().closeAllActivity();
                startNextActivity(null, LoginActivity.class);
                finish();
                break;
            case R.id.layout_me_8://清除缓存
                // Clears the cache, then reads the size again so the label shows the result.
                DataCleanManager.clearAllCache(this);
                try {
                    String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
                    mTvRight01.setText(totalCacheSize + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Both storage permissions are checked and requested together before any update request.
     */
    String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private void call(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void visionUp() {
        // The response comes back through requestCallBack, or through requestFailed, which ignores
        // it.
        sendRequest(client.getVersionInfo(), RequestType.getVersionInfo, true);
    }

    private void requestStoragePermission() {
        if (PermissionsUtil.hasPermission(this, permissions)) {
            visionUp();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permission) {
                    visionUp();
                }

                @Override
                public void permissionDenied(@NonNull String[] permission) {
                    showToast("您拒绝允许存储信息权限");
                }
            }, permissions);
        }

    }

    @Override
    public void onClick(boolean ivClickFlag) {

    }

    @Override
    public void configActionBar() {


    }

    @Override
    public void requestCallBack(String data, RequestType type) {
        // The version request is the only request sent from here, so the request type is not
        // checked.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        versionInfo = mGson.fromJson(data, VersionBean.class);
        if (TextUtils.isEmpty(versionInfo.getUrl())) {
            return;
        }
        // The SD card path and "zkgj" are joined with no separator added here.
        String dirPath = SDCardUtils.getSDCardPath() + "zkgj";
        File file = new File(dirPath);
        if (!file.exists()) file.mkdir();

        String url = versionInfo.getUrl();
        // Keeps the URL from its last "/", so ".../App/Setup.apk" gives "/Setup.apk". The whole
        // path, directory included, is then lowercased, and checkInstallApk rebuilds it with the
        // same rule.
        upgradeFilepath = (file + url.substring(url.lastIndexOf("/"))).toLowerCase();

        File apkfile = new File(upgradeFilepath);
        // Removing any earlier copy means the dialogs' existence check finds no file and downloads
        // again.
        if (apkfile.exists()) {
            apkfile.delete();
        }
        // Parsed as an integer here, while updateVersion parses the same string again as a double.
        int mProVerCode = Integer.valueOf(versionInfo.getVerCode());
        //版本号比较
        if (CommonTools.getVersionCode(this) < mProVerCode) {
            // updateVersion returns false exactly when it shows a dialog, so this toast appears
            // only when no dialog opened.
            if (updateVersion(upgradeFilepath)) {
                showToast("已是最新版本!");
            }
        } else {
            showToast("已是最新版本!");
        }
    }

    /**
     * Returns true when no dialog is shown: versionInfo is null, the version code fails to parse,
     * or the installed version is not older. For example, with verCode "15", installed 12 and
     * update flag "0", 12 < 15 opens the advisory dialog and the method returns false.
     */
    private boolean updateVersion(String upgradeFilepath) {
        if (versionInfo == null)
            return true;
        double dVerCode = 0;
        int verCode = 0;
        try {
            dVerCode = Double.valueOf(versionInfo.getVerCode());
            verCode = (int) dVerCode;
        } catch (Exception e1) {
            e1.printStackTrace();
            return true;
        }
        int mVerFlag = 0;
        try {
            // A missing or non-numeric flag leaves 0, which selects the advisory dialog rather
            // than the forced one.
            mVerFlag = Integer.parseInt(versionInfo.getUpdateFlag());
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        if (CommonTools.getVersionCode(this) < verCode) {
            if (mVerFlag == 0)
                dailogVersionAdvice(upgradeFilepath);
            else
                dailogVersionForce(upgradeFilepath);
            return false;
        } else {
            versionInfo = null;
            return true;
        }
    }

    void downLoadApk(final String apkPath) {

        // Must come first: the handler's progress updates dereference mNotification.
        notificationInit();

        String path = versionInfo.getUrl();
        try {
            path = URLEncoder.encode(path, "utf-8").replaceAll("\\+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        path = path.replaceAll("%3A", ":").replaceAll("%2F", "/").replaceAll("%3F", "?")
                .replaceAll("%3D", "=").replaceAll("%26", "&").replaceAll("%25", "%");
        FileDownloader.getImpl().create(path).setPath(apkPath).setListener(new FileDownloadListener() {
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                Message message = handler.obtainMessage();
                message.what = 0;
                // The float cast stops integer division from truncating to 0. For example, 512 of
                // 2048 bytes gives 25.
                message.arg1 = (int) (((float) soFarBytes / totalBytes) * 100);
                // Posting through handler moves the notification update onto the handler's thread
                // instead of the download callback's thread.
                handler.sendMessage(message);
            }

            @Override
            protected void blockComplete(BaseDownloadTask task) {
            }

            @Override
            protected void retry(final BaseDownloadTask task, final Throwable ex, final int retryingTimes, final int soFarBytes) {
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                Message message = handler.obtainMessage();
                message.what = 0;
                // Forces the bar to 100, since the last progress callback may report less.
                message.arg1 = 100;
                handler.sendMessage(message);
                Log.d("123", "下载完成+++++++++");
                mDownloadFlag = -1;
                // Without the file there is nothing to install, so the method returns after the
                // notification is already at 100%.
                File f = new File(apkPath);
                if (!f.exists()) {
                    return;
                }
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // From API 24 the installer must get a content Uri. The authority is the package
                // name plus ".fileprovider" and must match the provider declared in the manifest.
                // The read grant lets the installer open the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    //如果SDK版本>=24，即：Build.VERSION.SDK_INT >= 24，使用FileProvider兼容安装apk
                    Uri apkUri = FileProvider.getUriForFile(SettingActivity.this, getPackageName() + ".fileprovider", f);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(f), "application/vnd.android.package-archive");
                }
                // Points the notification's tap action at the installer, but the notification is
                // not posted again after this change.
                pIntent = PendingIntent.getActivity(SettingActivity.this, 0,
                        intent, 0);
                mNotification.flags = Notification.FLAG_AUTO_CANCEL;
                mNotification.contentIntent = pIntent;
                // Launches the installer right away, whether or not the notification is tapped.
                startActivity(intent);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                // Maps the failure type to a message, then removes the progress notification.
                if (e instanceof FileDownloadOutOfSpaceException) {
                    showToast("空间存储不足，请释放后再下载");
                } else if (e instanceof UnknownHostException) {
                    showToast("无法连接服务器");
                } else if (e instanceof SocketTimeoutException) {

                    showToast("超时,请稍后重试");
                } else {
                    showToast("下载失败");
                }
                mNotificationManager.cancel(0);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
            }
        }).start();

    }
    /**
     * {@inheritDoc}
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A "relogin" extra marks state 2 and retries installing from the stored version info.
            final boolean relogin = intent.getBooleanExtra("relogin", false);
            if (relogin) {
                mDownloadFlag = 2;
                checkInstallApk();
            }
        }
    }

    @SuppressLint("DefaultLocale")
    private void checkInstallApk() {
        // Works only if versionInfo survived, meaning updateVersion did not clear it, and state 2
        // was just set.
        if (versionInfo == null || mDownloadFlag != 2) return;
        String dirPath = SDCardUtils.getSDCardPath() + "zkgj";
        File file = new File(dirPath);
        if (!file.exists()) file.mkdir();

        String url = versionInfo.getUrl();
        String upgradeFilepath = (file + url.substring(url.lastIndexOf("/"))).toLowerCase();

        // Sets -1 before installing so that another call does not start the install twice.
        mDownloadFlag = -1;
        AppUtils.InstallPackage(this, upgradeFilepath);
    }


    private void notificationInit() {
        // The content intent carries only extras and flags; the download later replaces it with
        // the installer intent.
        Intent intent = new Intent();
        intent.putExtra("type", 0);
        intent.putExtra("installFlag", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pContentIntent = PendingIntent.getActivity(
                this, 0, intent, 0);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android O a notification must name a channel, so the "update" channel is created
        // first. Recreating it with the same id updates that channel rather than adding a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建渠道
            createNotificationChannel(mNotificationManager);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), "update");
            mNotification = builder.build();
        } else {
            mNotification = new Notification();
        }
        mNotification.icon = R.mipmap.ic_launcher;
        // 这里面的参数是在下拉状态下status bar 上显示的字样
        mNotification.tickerText = "正在下载";

        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        // The custom layout must hold content_view_text1 and content_view_progress, which handler
        // fills in.
        mNotification.contentView = new RemoteViews(getPackageName(),
                R.layout.notify_view);
        mNotification.contentIntent = pContentIntent;

    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel(NotificationManager service) {
        // High importance, but vibration and sound are turned off, so frequent progress reposts
        // stay silent.
        NotificationChannel channel = new NotificationChannel(
                "update",
                "update",
                NotificationManager.IMPORTANCE_HIGH
        );
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0});
        channel.setSound(null, null);
        service.createNotificationChannel(channel);
    }

    @Override
    public void onBackPressed() {
        // The base method runs first. While the download state is 1 or 2, the method returns
        // without cancelling notifications or running the exit animation.
        super.onBackPressed();
        if (mDownloadFlag == 1 || mDownloadFlag == 2) return;
        if (mNotificationManager != null)
            mNotificationManager.cancelAll();
        overridePendingTransition(R.anim.enter_lefttoright, R.anim.exit_lefttoright);
        finish();

    }

    // 更新程序，用于版本显示
    private void dailogVersionAdvice(final String upgradeFilepath) {
        dialog = new XXYYDialog(this, XXYYDialog.DialogType.TWO_BUTTON);
        dialog.setText("确认", "取消");
        // An empty or null description falls back to a fixed message.
        if (versionInfo.getVerInfo() == null || versionInfo.getVerInfo().equals("")) {
            dialog.setDesc("检测到新版本,旧版本已经不能使用,请立即更新!");
        } else {
            dialog.setDesc(versionInfo.getVerInfo());
        }
        dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                boolean exist = new File(upgradeFilepath).exists();
                if (exist) {
                    AppUtils.InstallPackage(SettingActivity.this, upgradeFilepath);

                } else {
                    downLoadApk(upgradeFilepath);
                }
            }

            @Override
            public void onCancle() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    // 更新程序，用于版本显示
    private void dailogVersionForce(final String upgradeFilepath) {
        dialog = new XXYYDialog(this, XXYYDialog.DialogType.ONE_BUTTON);
        dialog.setText("开始更新");
        if (versionInfo.getVerInfo() == null || versionInfo.getVerInfo().equals("")) {
            dialog.setDesc("检测到新版本,旧版本已经不能使用,请立即更新");
        } else {
            dialog.setDesc(versionInfo.getVerInfo());
        }
        dialog.setOnDialogLister(new XXYYDialog.OnDialogListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                boolean exist = new File(upgradeFilepath).exists();
                if (exist) {
                    AppUtils.InstallPackage(SettingActivity.this, upgradeFilepath);

                } else {
                    downLoadApk(upgradeFilepath);
                }
            }

            @Override
            public void onCancle() {
                dialog.dismiss();
                boolean exist = new File(upgradeFilepath).exists();
                if (exist) {
                    AppUtils.InstallPackage(SettingActivity.this, upgradeFilepath);

                } else {
                    downLoadApk(upgradeFilepath);
                }

            }
        });
        dialog.show();
    }

    @Override
    public void requestFailed(String data, RequestType type) {
    }


    /**
     * 解除别名
     */
    private void deleteAlias(String alias) {
        // An empty or null alias sends no request.
        if (TextUtils.isEmpty(alias)) {
            return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        // Action 3 with isAliasAction marks this as an alias operation.
        tagAliasBean.action = 3;
        // The shared static sequence is incremented before use, so each request is sent with a new
        // sequence number.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = alias;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
    }
}
