// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiResult (no Baidu SDK is served on Maven
// Central): one page of places found by PoiSearch.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final List<PoiInfo> pois;

    PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
    }

    /** The places found; null when nothing matched, as in the SDK. */
    public List<PoiInfo> getAllPoi() {
        return pois.isEmpty() ? null : new ArrayList<>(pois);
    }
}
