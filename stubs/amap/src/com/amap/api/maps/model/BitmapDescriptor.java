// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/** A marker icon. */
public class BitmapDescriptor {

    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /** The icon's bitmap, or null once recycled. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** Lets go of the bitmap; markers already added keep their place on the map. */
    public void recycle() {
        bitmap = null;
    }
}
