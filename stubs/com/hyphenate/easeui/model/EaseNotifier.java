package com.hyphenate.easeui.model;

import android.app.Activity;
import android.media.Ringtone;
import android.media.RingtoneManager;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseUI;

/**
 * Stand-in for EaseUI's EaseNotifier (com.hyphenate.easeui, not served): sounds the default
 * notification tone for a new message while a chat screen is in the foreground, at most once a
 * second. It does not vibrate: the app does not hold the vibrate permission.
 */
public class EaseNotifier {

    private final EaseUI easeUI;
    private long lastNotifyTime;

    public EaseNotifier(EaseUI easeUI) {
        this.easeUI = easeUI;
    }

    /** A new message for a conversation that is not on screen. */
    public void onNewMsg(EMMessage message) {
        vibrateAndPlayTone(message);
    }

    public void vibrateAndPlayTone(EMMessage message) {
        Activity activity = easeUI.getTopActivity();
        long now = System.currentTimeMillis();
        if (activity == null || now - lastNotifyTime < 1000) {
            return;
        }
        lastNotifyTime = now;
        Ringtone ringtone = RingtoneManager.getRingtone(activity.getApplicationContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
