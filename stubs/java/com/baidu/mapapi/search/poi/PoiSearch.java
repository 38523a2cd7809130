// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch; no Baidu SDK is served on Maven Central
// and there is no Baidu search service here. It searches an in-memory list of places that the app or its tests
// register with addPlace(): a place matches when it lies in the option's city (a trailing 市 is ignored, so
// 北京 matches 北京市) and its name or address contains the keyword. Like the SDK it answers later on the main
// thread, with at most PAGE_CAPACITY places (the SDK's default first page).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    static final int PAGE_CAPACITY = 10;

    private static final List<PoiInfo> places = new ArrayList<>();

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** Stand-in hook: registers a place that searches can find. */
    public static void addPlace(String city, String name, String address, LatLng location) {
        PoiInfo info = new PoiInfo();
        info.city = city;
        info.name = name;
        info.address = address;
        info.location = location;
        synchronized (places) {
            places.add(info);
        }
    }

    /** Stand-in hook: forgets every registered place. */
    public static void clearPlaces() {
        synchronized (places) {
            places.clear();
        }
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Starts the search; false (and no answer) when the city or keyword is missing. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || isBlank(option.city) || isBlank(option.keyword)) {
            return false;
        }
        String city = cityName(option.city);
        String keyword = option.keyword.trim();
        final List<PoiInfo> found = new ArrayList<>();
        synchronized (places) {
            for (PoiInfo place : places) {
                if (found.size() == PAGE_CAPACITY) {
                    break;
                }
                if (place.city != null && cityName(place.city).equals(city)
                        && (contains(place.name, keyword) || contains(place.address, keyword))) {
                    found.add(copy(place));
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(new PoiResult(found));
                }
            }
        });
        return true;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String cityName(String city) {
        String name = city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    private static boolean contains(String text, String keyword) {
        return text != null && text.contains(keyword);
    }

    private static PoiInfo copy(PoiInfo place) {
        PoiInfo info = new PoiInfo();
        info.city = place.city;
        info.name = place.name;
        info.address = place.address;
        info.location = place.location;
        return info;
    }
}
