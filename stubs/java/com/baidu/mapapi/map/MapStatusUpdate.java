// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapStatusUpdate (no Baidu SDK is served on Maven
// Central): a change of the map's status, made by MapStatusUpdateFactory.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusUpdate {

    final LatLng target;

    MapStatusUpdate(LatLng target) {
        this.target = target;
    }
}
