// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatus (no Baidu SDK is served on Maven Central):
// what the map shows, here only its centre.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {

    /** The centre of the map; null until the app moves the map (the stand-in has no default place). */
    public final LatLng target;

    MapStatus(LatLng target) {
        this.target = target;
    }
}
