// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.commonsdk;

import android.content.Context;

/** SDK set-up: there is no service to register with, so it only accepts the settings. */
public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }

    public static void setLogEnabled(boolean enabled) {
    }
}
