// Stand-in for the AMap SDK (map renderer and device location; not served by Maven Central), written for this project.
package com.amap.api.maps.model;

/** How the device's own position is drawn; the default look is the only one. */
public class MyLocationStyle {
}
