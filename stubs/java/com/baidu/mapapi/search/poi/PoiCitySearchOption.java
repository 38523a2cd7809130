// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiCitySearchOption (no Baidu SDK is served on
// Maven Central): a search for places in one city by keyword.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {

    String city;
    String keyword;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
