// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (no Baidu SDK is served on Maven Central). It
// keeps the map's state (centre, markers) in memory; nothing is rendered and no map tiles are fetched.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {

    private MapStatus mapStatus = new MapStatus(null);
    private final List<Marker> markers = new ArrayList<>();

    BaiduMap() {
    }

    /** Nothing is rendered, so there is no my-location layer to show. */
    public void setMyLocationEnabled(boolean enabled) {
    }

    /** Moves the map; with nothing drawn, the animation ends at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Adds a marker; like the SDK, refuses options without a position or an icon. */
    public Marker addOverlay(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("when you add marker, you must set the position");
        }
        if (options.icon == null) {
            throw new IllegalArgumentException("when you add marker, you must set the icon");
        }
        Marker marker = new Marker(options.position, options.icon);
        markers.add(marker);
        return marker;
    }

    /** Stand-in hook: the markers on the map, oldest first. */
    public List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    void clear() {
        markers.clear();
    }
}
