// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions (no Baidu SDK is served on Maven Central):
// what a marker added with BaiduMap.addOverlay looks like and where it is.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {

    LatLng position;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
