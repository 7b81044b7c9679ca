// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.analytics;

/** Page statistics: nothing is collected or sent. */
public final class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
