// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.location;

import android.location.Location;

/** A location result: a position when the error code is 0, else the code and its reason. */
public class AMapLocation extends Location {

    private int errorCode;
    private String errorInfo = "success";

    AMapLocation(String provider) {
        super(provider);
    }

    public int getErrorCode() {
        return errorCode;
    }

    void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    /** A one-line description for logs. */
    public String toStr() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#errorCode=" + errorCode
                + "#errorInfo=" + errorInfo;
    }
}
