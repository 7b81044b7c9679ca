// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/** A change of the camera: a new centre, a new zoom, or both; what it leaves null stays. */
public class CameraUpdate {

    private final LatLng target;
    private final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    CameraPosition applyTo(CameraPosition camera) {
        return new CameraPosition(target != null ? target : camera.target, zoom != null ? zoom : camera.zoom);
    }
}
