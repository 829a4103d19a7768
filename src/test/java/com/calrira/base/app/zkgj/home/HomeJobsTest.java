/*
 * Drives the signed-in main screen through its tabs as a user would and checks what each one shows
 * against the data the backend starts with. Each test begins with signIn, so the backend, the
 * service URLs and the user come from JobRun's setup. The tab helper taps a tab button and hands
 * back the root view of the fragment under the given tag, which later lookups search. The
 * head-image test goes from the popup to the gallery or camera intent, then the crop result. It
 * checks the picture name in the backend, in the app's user info and in the database, and reads
 * the shown colour off the view with assertShows.
 */
package com.calrira.base.app.zkgj.home;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calrira.base.app.zkgj.JobRun;
import com.calrira.base.app.zkgj.MainActivity;
import com.calrira.base.app.zkgj.MyApplication;
import com.calrira.base.app.zkgj.R;
import com.calrira.base.app.zkgj.home.home1.BookingActivity;
import com.calrira.base.app.zkgj.home.home1.ConversationListActivity;
import com.calrira.base.app.zkgj.home.home1.FamilyArchiveListActivity;
import com.calrira.base.app.zkgj.home.home1.MessageActivity;
import com.calrira.base.app.zkgj.home.home1.StateNewActivity;
import com.calrira.base.app.zkgj.home.home3.CheckInActivity;
import com.calrira.base.app.zkgj.home.home3.CouponActivity;
import com.calrira.base.app.zkgj.home.home3.EvaluateListActivity;
import com.calrira.base.app.zkgj.home.home3.JyReportActivity;
import com.calrira.base.app.zkgj.home.home3.MyOrderActivity;
import com.calrira.base.app.zkgj.home.home3.MyPointsActivity;
import com.calrira.base.app.zkgj.home.home3.SettingActivity;
import com.calrira.base.app.zkgj.home.home3.TijActivity;
import com.calrira.base.app.zkgj.xlistview.XListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs and their banners, the news list, the personal centre and its head image. */
// Real drawing, so the round head image can be read off its pixels.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest extends JobRun {

    /**
     * tap settles every request before the lookup; findFragmentByTag gives null when no fragment
     * carries the tag, and getView then fails with a NullPointerException.
     */
    private static View tab(MainActivity main, int button, String tag) {
        tap(main, button);
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * The banner must be a ViewGroup whose first child is the pager; any other layout makes one of
     * the casts throw ClassCastException.
     */
    private static ViewPager pages(View banner) {
        return (ViewPager) ((ViewGroup) banner).getChildAt(0);
    }

    @Test
    public void bannersOfBothHomeTabsAndTheirTilesOpenTheirPages() {
        // Looked up on the whole main screen before any tab is tapped, while the home1 banner
        // further down is looked up inside its own fragment view, so the two banners sharing this
        // id are kept apart.
        MainActivity main = signIn();
        ViewPager home0 = pages(main.findViewById(R.id.convenientBanner));
        // Three ads for this banner and two for home1's, as the backend seeds them.
        assertEquals(3, home0.getAdapter().getCount());
        home0.getChildAt(0).performClick();
        Activity ad = follow(main);
        assertEquals("首页图片", text(ad, R.id.layout_topbar_textview_title));
        // The ad screen loads the ad's file as a URL built from the backend's root, so the root
        // set in JobRun's setup reaches the web view.
        assertEquals(backend.root() + "mecapp/files/ad_1.png",
                shadowOf((WebView) ad.findViewById(R.id.web_view)).getLastLoadedUrl());
        tap(main, R.id.tv_abort);
        assertEquals("关于宁远", text(follow(main), R.id.layout_topbar_textview_title));

        View home1 = tab(main, R.id.rb_home1, "home1");
        ViewPager banner = pages(home1.findViewById(R.id.convenientBanner));
        assertEquals(2, banner.getAdapter().getCount());
        banner.getChildAt(1).performClick();
        // Here only the intent's url extra is checked, not what the web view loads.
        assertEquals(backend.root() + "mecapp/files/ad_5.png", follow(main).getIntent().getStringExtra("url"));
        home1.findViewById(R.id.ll_status).performClick();
        assertEquals(StateNewActivity.class, follow(main).getClass());
    }

    @Test
    public void newsComesInPagesOfTenAndARowOpensItsArticle() {
        MainActivity main = signIn();
        XListView list = (XListView) tab(main, R.id.rb_home2, "home2").findViewById(R.id.list_view_zx);
        // The list's count includes its header and footer rows.
        assertEquals(10 + 2, list.getAdapter().getCount());
        // Each footer tap asks for the next page and settle waits for it: 10 + 2 becoming 12 + 2
        // means page two held 2 rows.
        list.mFooterView.performClick();
        settle();
        assertEquals(12 + 2, list.getAdapter().getCount());
        // Past the last page the list shows a toast and adds no rows, so the count stays at 12 +
        // 2.
        list.mFooterView.performClick();
        settle();
        assertEquals("数据已全部加载！", toast());
        assertEquals(12 + 2, list.getAdapter().getCount());

        // Position 0 is the header, so position 2 is the second news row.
        list.performItemClick(list.getChildAt(2), 2, 0);
        Activity article = follow(main);
        assertEquals("详情", text(article, R.id.layout_topbar_textview_title));
        // The article arrives as HTML data loaded with a base URL, not as a URL, so its body is
        // read from the last loadDataWithBaseURL call.
        String html = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("冬季如何预防流感"));
        // coming back lists page 1 again, without the rows twice
        comeBackTo(main);
        assertEquals(10 + 2, list.getAdapter().getCount());
    }

    @Test
    public void personalCentreShowsTheUserAndItsEntriesOpenTheirScreens() throws Exception {
        MainActivity main = signIn();
        View me = tab(main, R.id.rb_home3, "home3");
        assertEquals("张伟", ((TextView) me.findViewById(R.id.tv_me_name)).getText().toString());
        assertEquals(TEL, ((TextView) me.findViewById(R.id.tv_me_phone)).getText().toString());
        // Checks that the head image shows the colour of the picture the backend seeds for this
        // user.
        assertShows((ImageView) me.findViewById(R.id.img_left_head), Color.parseColor("#2E7D32"));

        // entries and screens are parallel arrays: the entry at each index must open the screen at
        // the same index.
        int[] entries = {R.id.my_order, R.id.my_yy, R.id.tj, R.id.my_point, R.id.layout_coupon,
                R.id.home_me_jy, R.id.layout_check_in, R.id.ll_family, R.id.layout_Message,
                R.id.ll_message, R.id.layout_pj, R.id.layout_setting};
        Class<?>[] screens = {MyOrderActivity.class, BookingActivity.class, TijActivity.class,
                MyPointsActivity.class, CouponActivity.class, JyReportActivity.class, CheckInActivity.class,
                FamilyArchiveListActivity.class, ConversationListActivity.class, MessageActivity.class,
                EvaluateListActivity.class, SettingActivity.class};
        // fromPersonalCentre taps the tab again before each entry, so every round starts from the
        // personal centre whatever the last one opened.
        for (int i = 0; i < entries.length; i++) {
            assertEquals(screens[i], fromPersonalCentre(main, entries[i]).getClass());
        }
    }

    @Test
    public void newHeadImageFromTheGalleryOrTheCameraIsUploadedAndShown() throws Exception {
        MainActivity main = signIn();
        ImageView head = (ImageView) tab(main, R.id.rb_home3, "home3").findViewById(R.id.img_left_head);
        Application app = RuntimeEnvironment.getApplication();
        // With these permissions granted, the app's permission checks pass and no request dialog
        // stops the flow.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A phone with its storage card in.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        Intent pick = choose(main, app, R.id.addpic_bot_btn1);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A red 60x60 PNG in the cache directory plays the gallery's choice; its file URI is
        // returned as the pick result.
        Uri picked = Uri.fromFile(write(solid(Color.RED), new File(app.getCacheDir(), "picked.png")));
        // receiveResult delivers onActivityResult to main with the request code of the pick
        // intent, and the app answers by starting a crop on the picked URI.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(picked, crop.getData());
        // The crop returns its bitmap in the data extra; the upload it triggers is awaited by
        // settle.
        shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", solid(Color.RED)));
        settle();
        // The picture name the backend holds for account 10001 after the upload must match the
        // app's in-memory user.
        String first = backend.accounts.user("10001").picture;
        assertEquals(first, MyApplication.sApp.getUserInfo().getPicture());
        assertShows(head, Color.RED);

        Intent camera = choose(main, app, R.id.addpic_bot_btn2);
        // The camera intent names the file the app expects the photo in; writing a blue image
        // there is what a camera would do, so the result carries no data intent.
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        write(solid(Color.BLUE), new File(shot.getPath()));
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        settle();
        String second = backend.accounts.user("10001").picture;
        // A second upload must give a new picture name, or the checks below could pass on the
        // first one.
        assertNotEquals(first, second);
        assertEquals(second, MyApplication.sApp.getUserInfo().getPicture());
        // storedUser clears the DAO session's cache first, so this value comes from the database
        // and not from memory.
        assertEquals(second, storedUser().getPicture());
        assertShows(head, Color.BLUE);
    }

    /** Taps the head image and, in the box that pops up, gallery or camera; gives the started intent. */
    private static Intent choose(MainActivity main, Application app, int button) {
        // The tap opens a popup, whose gallery or camera button is then clicked;
        // getNextStartedActivityForResult takes the intent off the queue, so each call gives the
        // next one started.
        tap(main, R.id.img_left_head);
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        return shadowOf(main).getNextStartedActivityForResult().intent;
    }

    private static Bitmap solid(int colour) {
        // Every pixel gets the colour, so the centre pixel that assertShows reads is that colour
        // whatever scaling the loader does.
        Bitmap bitmap = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static File write(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless and ignores the quality value; try-with-resources closes the stream
            // before the file is read back.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Waits for the image loader until the view shows a picture of about this colour at its centre. */
    private static void assertShows(ImageView view, int colour) throws InterruptedException {
        // Keeps the last pixel read, so a failure reports what was shown; it stays 0 when no
        // bitmap ever appeared.
        int shown = 0;
        // Polls for up to 10 seconds, sleeping 50 ms between rounds, since image loading finishes
        // off the main thread.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            settle();
            // Lets the clock run, so the view is laid out and the loader learns its size.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Drawable drawable = view.getDrawable();
            // During a cross-fade the view holds a TransitionDrawable whose last layer is the new
            // picture.
            if (drawable instanceof TransitionDrawable) {
                TransitionDrawable layers = (TransitionDrawable) drawable;
                drawable = layers.getDrawable(layers.getNumberOfLayers() - 1);
            }
            // The loader wraps its bitmap (SquaringDrawable); getCurrent unwraps it.
            drawable = drawable == null ? null : drawable.getCurrent();
            // Any other kind of drawable, or none yet, gives no bitmap, and the round is tried
            // again.
            Bitmap bitmap = drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                    : drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            if (bitmap != null) {
                shown = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
                // The sum of the channel differences must be under 24: for red expected (255, 0,
                // 0) and shown (250, 6, 3) it is 5 + 6 + 3 = 14, a match.
                if (Math.abs(Color.red(shown) - Color.red(colour)) + Math.abs(Color.green(shown) - Color.green(colour))
                        + Math.abs(Color.blue(shown) - Color.blue(colour)) < 24) {
                    return;
                }
            }
        }
        // Reached only when no round found a close enough colour before the 10 seconds ran out.
        throw new AssertionError("head image shows " + Integer.toHexString(shown));
    }
}
