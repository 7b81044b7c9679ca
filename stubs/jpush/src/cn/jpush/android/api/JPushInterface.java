// Stand-in for the JPush SDK (not served by Maven Central), written for this project: there is no push service.
package cn.jpush.android.api;

import android.content.Context;

/**
 * The push alias of this device. With no push service to tell, setting or deleting it changes
 * nothing and no alias result is sent to the receiver (the app does not rely on one).
 */
public final class JPushInterface {

    private JPushInterface() {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }
}
