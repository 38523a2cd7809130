// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.BitmapDescriptor (no Baidu SDK is served on Maven
// Central): the image of a marker, here the drawable resource it comes from.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** Stand-in hook: the drawable resource id the descriptor was made from. */
    public int getResourceId() {
        return resourceId;
    }
}
