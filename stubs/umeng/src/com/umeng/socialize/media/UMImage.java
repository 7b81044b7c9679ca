// Stand-in for the Umeng SDK (analytics, common, share; not served by Maven Central), written for this project: it contacts no service.
package com.umeng.socialize.media;

import android.content.Context;

/** An image to share, given by its URL. */
public class UMImage {

    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
