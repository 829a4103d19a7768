/*
 * Exercises the settings screen's actions and the older profile screen under Robolectric: profile
 * editing, the about page, cache size and clearing, version update with download and install,
 * logout, and picking a head image. External storage is mounted before every test, and the update
 * test also points it at a temporary folder. In that test the real downloader service is bound
 * inside the test process. Its replies are pumped through the main looper until the install screen
 * is started. The cache test calls the cache helper directly, with files of known sizes, so the
 * size label can be worked out by hand.
 */
package com.calrira.base.app.zkgj.home.home3;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.WebActivity;
import com.calrira.base.app.zkgj.login.LoginActivity;
import com.calrira.base.app.zkgj.login.PrefectInfoActivity;
import com.calrira.base.app.zkgj.utill.DataCleanManager;
import com.hyphenate.chat.EMClient;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings screen's jobs (profile, about, cache, version update, logout) and the older profile screen. */
public class SettingJobsTest extends JobRun {

    /**
     * Gives the update test a fresh, writable folder to stand in as the device's storage root;
     * JUnit deletes it after each test.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    /** A device's external storage is mounted. */
    @Before
    public void mountStorage() {
        // Runs before each test, so storage paths such as the external cache folder used by the
        // cache tests are available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static PopupWindow popup() {
        // Gives the most recent popup window the application shadow has recorded; a popup must
        // have been shown first or this is null.
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** Picks the wheel's first row in the popup the screen shows. */
    private static void confirmWheel() {
        popup().getContentView().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void profileIsSavedAndShownAndAnInvalidIdentityNumberRefused() {
        // Opens the profile editor from settings, picks the first province, city and district from
        // the wheels, and renames the user. An identity number with a wrong check digit is refused
        // before anything is saved.
        MainActivity main = signIn();
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        tap(settings, R.id.layout_me_1);
        Activity edit = follow(settings);
        assertEquals(PrefectInfoActivity.class, edit.getClass());
        assertEquals("张伟", text(edit, R.id.et_per_name));
        assertEquals("370202198503150013", text(edit, R.id.et_name_per_3));
        assertEquals("青岛市", text(edit, R.id.tv_p_55));

        // Each row's wheel is confirmed in order, province then city then district, because a
        // later wheel's choices depend on the earlier pick.
        tap(edit, R.id.layout_per_4);
        confirmWheel();
        tap(edit, R.id.layout_per_5);
        confirmWheel();
        tap(edit, R.id.layout_per_6);
        confirmWheel();
        assertEquals("北京市", text(edit, R.id.tv_p_44));
        assertEquals("东城区", text(edit, R.id.tv_p_66));
        type(edit, R.id.et_per_name, "张伟明");

        type(edit, R.id.et_name_per_3, "370202198503150014");
        tap(edit, R.id.btn_sub);
        assertEquals("身份证无效，不是合法的身份证号码。", toast());
        // The refusal leaves the editor open and the backend's stored name unchanged, so nothing
        // is sent until the number passes the check.
        assertFalse(edit.isFinishing());
        assertEquals("张伟", backend.accounts.user("10001").name);

        type(edit, R.id.et_name_per_3, "370202198503150013");
        tap(edit, R.id.btn_sub);
        // With a valid number the editor closes and the backend holds the new name and the area
        // code of the chosen district. The app's user info is updated too, and the main screen
        // shows the new name once it resumes.
        assertTrue(edit.isFinishing());
        assertEquals("张伟明", backend.accounts.user("10001").name);
        assertEquals("110101", backend.accounts.user("10001").areaId);
        assertEquals("市南", MyApplication.sApp.getUserInfo().getCname());
        comeBackTo(main);
        assertEquals("张伟明", text(main, R.id.tv_me_name));
    }

    @Test
    public void aboutPageOpensAndTheCacheIsCleared() throws IOException {
        MainActivity main = signIn();
        // A 3000-byte file in the cache folder makes the size label nonzero, so the later drop to
        // "0B" shows that the clear really worked.
        write(new File(app().getCacheDir(), "image_manager_disk_cache/head"), 3000);
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        assertFalse("0B".equals(text(settings, R.id.tv_right_01)));
        tap(settings, R.id.layout_me_3);
        Activity about = follow(settings);
        assertEquals("关于泰和", text(about, R.id.layout_topbar_textview_title));
        assertEquals("http://www.about-host.example/PHONE/About.aspx?id=2",
                shadowOf((WebView) about.findViewById(R.id.web_view)).getLastLoadedUrl());
        // a page, once left and destroyed, is let go
        ActivityController<WebActivity> page = Robolectric.buildActivity(WebActivity.class, about.getIntent()).setup();
        WeakReference<Activity> left = new WeakReference<>(page.get());
        tap(page.get(), R.id.layout_topbar_btn_left);
        page.pause().stop().destroy();
        // Dropping the controller leaves the weak reference as the only hold the test has on the
        // page, so a surviving activity means something else still refers to it.
        page = null;
        // Collection is not guaranteed on the first request, so it is asked for up to 50 times,
        // stopping as soon as the page is gone.
        for (int i = 0; i < 50 && left.get() != null; i++) {
            System.gc();
        }
        assertNull(left.get());

        // The clear-cache row empties the cache folder and resets the size label at once.
        tap(settings, R.id.layout_me_8);
        assertEquals("0B", text(settings, R.id.tv_right_01));
        assertEquals(0, app().getCacheDir().list().length);
    }

    @Test
    public void cacheSizeCountsBothCachesAndClearingKeepsTheFolders() throws IOException {
        // Worked sizes: 1000 bytes show as "1000B"; adding 536 in external cache gives 1536 bytes,
        // shown as "1.50KB". Adding 3 * 1024 * 1024 - 1536 bytes brings the total to exactly 3 *
        // 1024 * 1024, shown as "3.00MB". The sum covers both the internal and the external cache,
        // including nested folders.
        DataCleanManager.clearAllCache(app());
        assertEquals("0B", DataCleanManager.getTotalCacheSize(app()));
        write(new File(app().getCacheDir(), "a"), 1000);
        assertEquals("1000B", DataCleanManager.getTotalCacheSize(app()));
        write(new File(app().getExternalCacheDir(), "img/b"), 536);
        assertEquals("1.50KB", DataCleanManager.getTotalCacheSize(app()));
        write(new File(app().getCacheDir(), "img/c/d"), 3 * 1024 * 1024 - 1536);
        assertEquals("3.00MB", DataCleanManager.getTotalCacheSize(app()));

        // Clearing removes the contents of both caches but keeps the internal cache folder itself.
        DataCleanManager.clearAllCache(app());
        assertEquals("0B", DataCleanManager.getTotalCacheSize(app()));
        assertTrue(app().getCacheDir().isDirectory());
        assertEquals(0, app().getCacheDir().list().length);
        assertEquals(0, app().getExternalCacheDir().list().length);
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstallerThenReportedCurrent() throws Exception {
        // Storage and the downloader's service must be in place before the update check, since the
        // confirm click starts the download at once.
        hostTheDownloader();
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = signIn();
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        tap(settings, R.id.layout_me_6);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertTrue(((TextView) offer.findViewById(R.id.xxyy_tv_desc)).getText().toString().contains("新增家庭成员档案绑定"));
        // Confirming the offer starts the download; the test then waits until the app starts the
        // installer.
        offer.findViewById(R.id.xxyy_btn_confirm).performClick();

        Intent install = awaitStartedActivity(settings);
        // The installer is asked to view the downloaded package through a file provider content
        // URI, with read permission granted on that URI so the installer can open it.
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Uri.parse("content://com.calrira.base.app.zkgj.fileprovider/external/zkgj/zkgj_1.1.apk"),
                install.getData());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The downloaded file is opened as a zip, and its version entry must name version code 2,
        // which ties the file on disk to the offered version.
        try (ZipFile apk = new ZipFile(new File(Environment.getExternalStorageDirectory(), "zkgj/zkgj_1.1.apk"))) {
            String version = new String(apk.getInputStream(apk.getEntry("version.txt")).readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(version.contains("versionCode=2"));
        }
        List<Notification> shown = shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals(R.layout.notify_view, shown.get(0).contentView.getLayoutId());
        // The single notification uses the app's own layout; its remote views are inflated into a
        // throwaway frame so the progress text can be read, and it must show 100%.
        assertEquals("100%", ((TextView) shown.get(0).contentView.apply(app(), new FrameLayout(app()))
                .findViewById(R.id.content_view_text1)).getText().toString());

        // Once version 2 is installed, the server's version is not newer.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionCode = 2;
        tap(settings, R.id.layout_me_6);
        assertEquals("已是最新版本!", toast());
    }

    @Test
    public void logoutClosesEveryScreenAndForgetsTheUser() {
        // Before logout the push alias and the chat client's current user are both the signed-in
        // user's id. Logout must clear both, remove the user from memory and from the local
        // database, close the open screens, and open the login screen.
        MainActivity main = signIn();
        assertEquals("10001", pushAlias());
        assertEquals("10001", EMClient.getInstance().getCurrentUser());
        Activity settings = fromPersonalCentre(main, R.id.layout_setting);
        tap(settings, R.id.layout_me_7);

        assertNull(pushAlias());
        assertNull(EMClient.getInstance().getCurrentUser());
        assertNull(MyApplication.sApp.getUserInfo());
        assertEquals(0, MyApplication.sApp.getDaoSession().getUserBeanDao().count());
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
        assertEquals(LoginActivity.class, follow(settings).getClass());
    }

    @Test
    public void olderProfileScreenOpensItsEntriesAndPicksAHeadImage() {
        signIn();
        // The older profile screen is opened directly; each of its rows is tapped and the screen
        // it starts is checked, with the profile row showing the user's name.
        Activity me = open(MeFragmentActivity.class, (android.os.Bundle) null);
        tap(me, R.id.layout_me_1);
        Activity info = follow(me);
        assertEquals("张伟", text(info, R.id.tv_info_name));
        tap(me, R.id.layout_me_2);
        assertEquals(ChangePasswordActivity.class, follow(me).getClass());
        tap(me, R.id.layout_me_5);
        assertEquals(FeedbackActivity.class, follow(me).getClass());

        // From the gallery: the picked image goes to the 1:1 crop, whose result is taken.
        tap(me, R.id.img_left_head);
        // The popup's first button picks from the gallery with a get-content request; the returned
        // image URI is passed on to a crop request.
        popup().getContentView().findViewById(R.id.addpic_bot_btn1).performClick();
        Intent gallery = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(me).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked, crop.getData());
        // The crop is asked for a 300-pixel output width, and its returned bitmap becomes the head
        // image; assertSame proves the very bitmap from the result is the one shown.
        assertEquals(300, crop.getIntExtra("outputX", 0));
        Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        shadowOf(me).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        assertSame(cropped, ((BitmapDrawable) ((ImageView) me.findViewById(R.id.img_left_head)).getDrawable()).getBitmap());

        // From the camera: the shot is written to the screen's file, which then goes to the crop.
        tap(me, R.id.img_left_head);
        popup().getContentView().findViewById(R.id.addpic_bot_btn2).performClick();
        Intent camera = shadowOf(me).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera request carries an output URI that the app picked itself, so a camera result
        // with no data is enough and the crop is started on that URI.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertNotNull(shot);
        shadowOf(me).receiveResult(camera, Activity.RESULT_OK, null);
        assertEquals(shot, shadowOf(me).getNextStartedActivityForResult().intent.getData());
    }

    /**
     * The host's part that Android does for the file downloader: its service is bound from the
     * library's own manifest entry; the device's storage path is lowercase, like the app's update path.
     */
    private void hostTheDownloader() throws Exception {
        // The storage root is a lowercase folder under the temporary rule folder, matching the
        // lowercase path the app writes its update to.
        ShadowEnvironment.setExternalStorageDirectory(storage.newFolder("sdcard").toPath());
        Intent bind = new Intent(app(), FileDownloadService.SeparateProcessService.class);
        // Binding with this intent is answered with the binder of a real downloader service built
        // in the test process, so the library's calls run without a separate process.
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app(), FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));
    }

    /** Lets the download run (its replies reach the main thread after a short delay) until a screen is started. */
    private static Intent awaitStartedActivity(Activity from) throws InterruptedException {
        // Waits up to 1000 rounds of 10 ms, about ten seconds, sleeping in real time so the
        // downloader's own thread can work and advancing the main looper by 10 ms so its delayed
        // replies are delivered.
        for (int i = 0; i < 1000 && shadowOf(from).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Gives the started intent and removes it from the shadow's queue; if nothing was started
        // in time the assertion fails with the screen's name.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        return next;
    }

    private static void write(File file, int bytes) throws IOException {
        // Parent folders are made first because the tests write into nested paths such as
        // "img/c/d" that do not exist yet; only the file's size matters.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
