// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share: a platform and a web link. share() sends nothing; it keeps this share as the last one
 * (see {@link #getLastShared()}) and then reports success on the main thread. A share with no
 * platform or no link fails instead.
 */
public class ShareAction {

    private static ShareAction lastShared;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA platform;
    private UMWeb media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** The last share that was made, or null. */
    public static ShareAction getLastShared() {
        return lastShared;
    }

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public UMWeb getMedia() {
        return media;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final boolean complete = platform != null && media != null;
        if (complete) {
            lastShared = this;
        }
        if (callback == null) {
            return;
        }
        final UMShareListener listener = callback;
        mainHandler.post(() -> {
            if (complete) {
                listener.onResult(platform);
            } else {
                listener.onError(platform, new IllegalStateException("a share needs a platform and a link"));
            }
        });
    }
}
