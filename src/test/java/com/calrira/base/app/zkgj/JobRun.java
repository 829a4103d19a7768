package com.calrira.base.app.zkgj;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.calrira.base.app.zkgj.bean.UserBean;
import com.calrira.base.app.zkgj.constant.Const;
import com.calrira.base.app.zkgj.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URI;
import java.util.Map;

import standin.StandInBackend;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: a fresh stand-in backend per test with Const pointed at it, and the
 * steps a user takes (open a screen, type, tap, wait for the replies, follow to the next screen).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobRun {

    /** The user that the stand-in backend seeds. */
    protected static final String TEL = "13800000000";
    protected static final String PASSWORD = "123456";

    protected StandInBackend backend;

    @Before
    public void startBackend() throws IOException, ReflectiveOperationException {
        // A new process starts with FileProvider's static roots unread; this JVM keeps the last test's.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private, hence setAccessible. Without the clear, content URIs built in this
        // test resolve against roots cached by an earlier test in the same JVM.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Port 0 takes any free port, so the Const fields can only be pointed at the backend after
        // it has started. serverBack later reads that port back from Const.serviceUrl.
        backend = StandInBackend.start(0);
        Const.serviceUrl = backend.url();
        Const.sServiceUrl = backend.url();
        // This one takes root(), not url(). Tests build file addresses as root() plus
        // "mecapp/files/...".
        Const.sResgistUrl = backend.root();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Runs the main thread until every request has come back and its reply is handled. */
    protected static void settle() {
        // Gives up after 10 s with an AssertionError rather than hanging the run.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idle first, so replies already posted to the main thread get handled before the HTTP
            // queue is judged.
            if (BaseAutoActivity.HTTP.dispatcher().runningCallsCount() == 0
                    && BaseAutoActivity.HTTP.dispatcher().queuedCallsCount() == 0) {
                // Handling a reply can start a follow-up request, so idle once more and check
                // again before returning.
                shadowOf(Looper.getMainLooper()).idle();
                if (BaseAutoActivity.HTTP.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            try {
                // Gives the HTTP threads time to finish while the main thread waits.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("requests did not come back");
    }

    /** Signs in the seeded user from the launcher, as a user would, and gives the main screen. */
    protected static MainActivity signIn() {
        return (MainActivity) signInWith(TEL, PASSWORD);
    }

    /** Signs in on the launcher's screen; gives the screen it leads to, or null if it stays. */
    protected static Activity signInWith(String tel, String password) {
        Activity login = open(LoginActivity.class, (Bundle) null);
        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, password);
        tap(login, R.id.btn_login);
        // peek leaves the intent in place for follow to take. Null means the login screen started
        // nothing, for example on refused details.
        return shadowOf(login).peekNextStartedActivity() == null ? null : follow(login);
    }

    /** From the main screen: opens the personal centre's tab and taps one of its entries. */
    protected static Activity fromPersonalCentre(MainActivity main, int entry) {
        tap(main, R.id.rb_home3);
        tap(main, entry);
        return follow(main);
    }

    protected static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return open(cls, intent);
    }

    protected static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start and resume. settle() then waits for the requests the screen
        // fires as it opens.
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static Activity follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), next);
        // Android hands the intent over in a Parcel: extras arrive as copies (a List as ArrayList).
        android.os.Parcel parcel = android.os.Parcel.obtain();
        next.writeToParcel(parcel, 0);
        // The parcel must be rewound before reading, or the intent is read from its end.
        parcel.setDataPosition(0);
        next = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            // Only explicit intents can be followed, since the screen class comes from the
            // component name.
            return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The user as stored in the database, read back as after a restart. */
    protected static UserBean storedUser() {
        // Clearing the session's cached entities makes loadAll read the rows from the database.
        // get(0) needs at least one stored user.
        MyApplication.sApp.getDaoSession().clear();
        return MyApplication.sApp.getDaoSession().getUserBeanDao().loadAll().get(0);
    }

    /** The push alias the device holds (kept by the push stand-in), or null. */
    protected static String pushAlias() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", null);
    }

    /** The user comes back to a screen: Android pauses and resumes it. */
    protected static void comeBackTo(Activity activity) {
        // Pause then resume, so work the screen does on resume (such as reloading its list) runs.
        // settle() waits for it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
        settle();
    }

    /** The connection drops: every request fails until the server is back. */
    protected void serverDown() {
        // @After stops the backend again; serverBack in between puts a running one back in the
        // field.
        backend.stop();
    }

    /** The server is back at its address, with the data it starts with. */
    protected void serverBack() throws IOException {
        // Same port, so the addresses already in Const and in the app still reach it. Its data
        // starts over from the seed.
        backend = StandInBackend.start(URI.create(Const.serviceUrl).getPort());
    }

    protected static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to tap", view);
        // performClick runs the listener at once; settle() waits for any request it starts.
        view.performClick();
        settle();
    }

    /**
     * No settle: typing starts no request. The view must be a TextView.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The latest toast of the whole test; a step that shows none leaves the earlier text in place.
     */
    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
