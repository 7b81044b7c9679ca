// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map of a TextureMapView. Nothing is drawn: it keeps the camera, the markers and the
 * listeners. It counts as loaded once its view's onCreate has run; map-loaded listeners are then
 * told on the main thread (at once, if they come later).
 */
public class AMap {

    private static final String KEY_LATITUDE = "amap.camera.latitude";
    private static final String KEY_LONGITUDE = "amap.camera.longitude";
    private static final String KEY_ZOOM = "amap.camera.zoom";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private final List<OnMapLoadedListener> loadedListeners = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10f);
    private boolean myLocationEnabled;
    private MyLocationStyle myLocationStyle;
    private OnMarkerClickListener onMarkerClickListener;
    private boolean loaded;
    private boolean destroyed;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap() {
    }

    void create(Bundle savedState) {
        if (savedState != null && savedState.containsKey(KEY_ZOOM)) {
            camera = new CameraPosition(new LatLng(savedState.getDouble(KEY_LATITUDE),
                    savedState.getDouble(KEY_LONGITUDE)), savedState.getFloat(KEY_ZOOM));
        }
        mainHandler.post(() -> {
            if (destroyed) {
                return;
            }
            loaded = true;
            for (OnMapLoadedListener listener : new ArrayList<>(loadedListeners)) {
                listener.onMapLoaded();
            }
        });
    }

    void saveState(Bundle outState) {
        outState.putDouble(KEY_LATITUDE, camera.target.latitude);
        outState.putDouble(KEY_LONGITUDE, camera.target.longitude);
        outState.putFloat(KEY_ZOOM, camera.zoom);
    }

    void destroy() {
        destroyed = true;
        loadedListeners.clear();
        markers.clear();
        onMarkerClickListener = null;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.applyTo(camera);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        this.myLocationEnabled = enabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void addOnMapLoadedListener(final OnMapLoadedListener listener) {
        loadedListeners.add(listener);
        if (loaded) {
            mainHandler.post(() -> {
                if (!destroyed) {
                    listener.onMapLoaded();
                }
            });
        }
    }

    /** Replaces every map-loaded listener with this one. */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        loadedListeners.clear();
        addOnMapLoadedListener(listener);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    /** The markers on the map, in the order they were added. */
    public List<Marker> getMapScreenMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.onMarkerClickListener = listener;
    }
}
