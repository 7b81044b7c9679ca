// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.socialize;

/** App keys of the share platforms: accepted and not needed, as no platform is contacted. */
public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setQQFileProvider(String authority) {
    }
}
