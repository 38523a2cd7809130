// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiDetailResult (no Baidu SDK is served on Maven
// Central). The stand-in offers no detail search, so none is ever delivered; the type exists for the listener.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {

    private PoiDetailResult() {
    }
}
