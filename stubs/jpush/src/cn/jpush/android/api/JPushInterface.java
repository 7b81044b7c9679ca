// Stand-in for the JPush SDK (not served by Maven Central), written for this project: there is no push service.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push alias of this device. With no push service to tell, the alias is only kept on the
 * device (preferences "jpush", key "alias"; deleting removes it) and no alias result is sent to
 * the receiver (the app does not rely on one).
 */
public final class JPushInterface {

    private static final String PREFS = "jpush";
    private static final String ALIAS = "alias";

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(ALIAS, alias).apply();
    }

    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(ALIAS).apply();
    }
}
