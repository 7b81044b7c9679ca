// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in with a platform. WeChat sign-in answers with the user named on this machine by the
 * system property {@code umeng.wechat.user} = "openid[,name[,iconurl]]" (keys "openid", "name",
 * "iconurl" of the result map); with no such setting, or for another platform, it fails. Results
 * arrive on the main thread, after the call returns.
 */
public final class UMShareAPI {

    private static final String WECHAT_USER_PROPERTY = "umeng.wechat.user";

    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static final String[] PROFILE_KEYS = {"openid", "name", "iconurl"};

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform screen is ever opened, so no result comes back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        String user = platform == SHARE_MEDIA.WEIXIN ? System.getProperty(WECHAT_USER_PROPERTY, "").trim() : "";
        if (user.isEmpty()) {
            onMainThread(() -> listener.onError(platform, ACTION_GET_PROFILE,
                    new IllegalStateException("no " + platform + " user is set on this machine")));
            return;
        }
        String[] parts = user.split(",", -1);
        final Map<String, String> data = new HashMap<>();
        for (int i = 0; i < PROFILE_KEYS.length && i < parts.length; i++) {
            data.put(PROFILE_KEYS[i], parts[i].trim());
        }
        onMainThread(() -> listener.onComplete(platform, ACTION_GET_PROFILE, data));
    }

    /** Nothing is kept between sign-ins, so removing the grant always succeeds. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart(platform);
        onMainThread(() -> listener.onComplete(platform, ACTION_DELETE, new HashMap<>()));
    }

    /** Runs {@code result} on the main thread after the current call returns, as an answer would come. */
    private static void onMainThread(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
