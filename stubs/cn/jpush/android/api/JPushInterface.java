package cn.jpush.android.api;

import android.content.Context;

/**
 * Stand-in for JPush's JPushInterface alias calls (cn.jpush.android.api; a push service that cannot
 * be reached here): keeps the device's alias, set or deleted, in the app's shared preferences
 * "jpush" under "alias".
 */
public class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String KEY_ALIAS = "alias";

    /**
     * The sequence is ignored; JPush reports the result to a receiver.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(KEY_ALIAS).apply();
    }
}
