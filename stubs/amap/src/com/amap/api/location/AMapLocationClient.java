// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Locates the device. Each startLocation() gives one result on the main thread: the position set on
 * this machine by the system property {@code amap.location} = "latitude,longitude", or, when it is
 * unset or unreadable, error code 13 (no position could be had).
 */
public class AMapLocationClient {

    private static final String LOCATION_PROPERTY = "amap.location";
    private static final int ERROR_NO_POSITION = 13;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final AMapLocation location = locate();
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        });
    }

    /** Ends the client: a result not yet delivered is dropped. */
    public void onDestroy() {
        listener = null;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation("amap");
        String[] parts = System.getProperty(LOCATION_PROPERTY, "").split(",");
        try {
            if (parts.length == 2) {
                double latitude = Double.parseDouble(parts[0].trim());
                double longitude = Double.parseDouble(parts[1].trim());
                location.setLatitude(latitude);
                location.setLongitude(longitude);
                return location;
            }
        } catch (NumberFormatException ignored) {
            // An unreadable setting counts as no setting.
        }
        location.setErrorCode(ERROR_NO_POSITION);
        location.setErrorInfo("no position: set " + LOCATION_PROPERTY + " to \"latitude,longitude\"");
        return location;
    }
}
