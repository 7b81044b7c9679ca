// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps.model;

/** What a marker to be added looks like and where it goes. */
public class MarkerOptions {

    private LatLng position;
    private boolean draggable;
    private boolean flat;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public LatLng getPosition() {
        return position;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isDraggable() {
        return draggable;
    }

    /** Whether the marker lies flat on the map rather than facing the viewer. */
    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isFlat() {
        return flat;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
