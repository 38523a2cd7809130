// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.core.PoiInfo (no Baidu SDK is served on Maven Central):
// one place found by PoiSearch.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;
}
