/*
 * Runs the app's own launch path inside one Robolectric test and reports what each screen shows.
 * start wires Const to a local backend and fakes the storage and downloader service that the app
 * expects from the device. It then builds the manifest's launcher activity and passes it to show,
 * which prints the visible texts through print and saves a picture. With sign-in properties it
 * finds the fields through editTexts, taps the button through clickText, and waits with settle. It
 * then builds whatever activity the sign-in started.
 */
package com.calrira.base.app.zkgj;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calrira.base.app.zkgj.constant.Const;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app with Robolectric as its host (mvn test -Dtest=Start): the stand-in backend on
 * 127.0.0.1 with Const pointed at it, then the launcher activity of the manifest with
 * MyApplication; prints the texts on the screen and writes target/start.png. With -Dtel and
 * -Dpassword it signs in and shows the main screen too (target/start-main.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInBackend backend = StandInBackend.start(0);
        // These are set before any activity is built, so screens that read Const while starting
        // already get the local backend's addresses.
        Const.serviceUrl = backend.url();
        Const.sServiceUrl = backend.url();
        Const.sResgistUrl = backend.root();

        // The host's part that Android does by itself: storage, and the file downloader's service.
        Application app = RuntimeEnvironment.getApplication();
        // A mounted state and a temporary directory give code that writes to external storage a
        // writable place.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sdcard"));
        // Robolectric starts no second process, so binding to the downloader's service would never
        // connect on its own. The shadow answers that exact intent with the binder of a service
        // set up in this process.
        Intent bind = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(bind));

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // found.get(0) takes the first launcher match; a manifest with none makes it throw.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        Class<? extends Activity> cls = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        // setup() drives the activity to resumed and visible, so its views are laid out before
        // show draws them.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        show(activity, "target/start.png");

        String tel = System.getProperty("tel");
        String password = System.getProperty("password");
        if (tel != null && password != null) {
            View root = activity.getWindow().getDecorView();
            // The first two shown fields in tree order are taken as phone and password; fewer than
            // two makes the indexing throw.
            EditText[] edits = editTexts((ViewGroup) root, new ArrayList<EditText>()).toArray(new EditText[0]);
            edits[0].setText(tel);
            edits[1].setText(password);
            clickText((ViewGroup) root, "登录");
            settle();
            // Robolectric records the started intent but does not run it. It is null if sign-in
            // started nothing, and then the next line throws.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Building from the recorded intent passes its extras to the main activity.
            Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            settle();
            show(main, "target/start-main.png");
        }
        // Reached only when nothing above throws.
        backend.stop();
    }

    /** Lets the replies of the stand-in come back to the main thread. */
    private static void settle() throws InterruptedException {
        // Each of the 20 rounds sleeps 100 ms of real time so background replies can arrive. It
        // then runs 100 ms of main-looper time, including delayed messages falling due, about two
        // seconds of each in all.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Depth-first in child order. A matching EditText is not searched further, and hidden fields
     * are skipped because isShown also checks every ancestor.
     */
    private static ArrayList<EditText> editTexts(ViewGroup group, ArrayList<EditText> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof EditText && child.isShown()) {
                out.add((EditText) child);
            } else if (child instanceof ViewGroup) {
                editTexts((ViewGroup) child, out);
            }
        }
        return out;
    }

    /**
     * Buttons extend TextView and match; EditTexts are excluded so a typed value equal to the
     * label is never tapped. A match returns performClick's result directly, but a nested search
     * returning false lets the loop try later siblings.
     */
    private static boolean clickText(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof TextView && !(child instanceof EditText)
                    && text.equals(((TextView) child).getText().toString().trim())) {
                return child.performClick();
            } else if (child instanceof ViewGroup && clickText((ViewGroup) child, text)) {
                return true;
            }
        }
        return false;
    }

    private static void show(Activity activity, String png) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        // createBitmap rejects a zero size, so an unmeasured 0×0 view still yields a 1×1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ when it does not exist yet.
        new File(png).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png);
    }

    private static void print(View view) {
        // A hidden view ends the walk for its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // EditText is a TextView too, so fields print their typed value, or their hint in brackets
        // when empty.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0) {
                System.out.println(text);
            } else if (hint != null && hint.length() > 0) {
                System.out.println("[" + hint + "]");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
