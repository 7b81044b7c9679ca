// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.location;

/** Told each location result, a fix or an error. */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
