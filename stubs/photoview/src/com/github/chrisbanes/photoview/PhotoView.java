// Stand-in for com.github.chrisbanes.photoview.PhotoView (that package is not served), written for this project: it hands on to the served uk.co.senab.photoview.PhotoView.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

/** A zoomable ImageView; all behaviour comes from the served photoview 1.2.4 library. */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
