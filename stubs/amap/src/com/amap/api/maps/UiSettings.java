// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps;

/** The map's own controls. */
public class UiSettings {

    private boolean zoomControlsEnabled = true;

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    /** The same as {@link #isZoomControlsEnabled()}; callers read it under both names. */
    public boolean getZoomControlsEnabled() {
        return zoomControlsEnabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }
}
