package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Hyphenate chat SDK's EMClient (com.hyphenate.chat; the served SDK needs native
 * code and its own server): an in-process chat service with one signed-in user at a time.
 * An account is made by its first sign-in and then needs the same password. Signing in as another
 * user replaces the one signed in; messages sent to a user while someone else was signed in reach
 * the message listeners when that user signs in. Everything lives as long as the process.
 */
public class EMClient {

    /** Error codes of the chat service. */
    static final int INVALID_USER_NAME = 101;
    static final int USER_AUTHENTICATION_FAILED = 202;

    private static final EMClient instance = new EMClient();

    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();
    private final Map<String, String> passwords = new HashMap<>();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            fail(callback, INVALID_USER_NAME, "invalid user name");
            return;
        }
        String known = passwords.get(userName);
        if (known != null && !known.equals(password)) {
            fail(callback, USER_AUTHENTICATION_FAILED, "invalid password");
            return;
        }
        passwords.put(userName, password);
        currentUser = userName;
        succeed(callback);
        chatManager.deliverPending(userName);
    }

    /**
     * unbindToken is ignored here; the SDK unbinds the device's push token when it is true.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        succeed(callback);
    }

    /** The signed-in user's name, or null when nobody is signed in. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }

    private static void succeed(final EMCallBack callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    private static void fail(final EMCallBack callback, final int code, final String error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(code, error);
            }
        });
    }
}
