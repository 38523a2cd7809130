// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch; no Baidu SDK is served on Maven Central
// and there is no Baidu search service here. It searches the "places" list of the stand-in data
// (StandInServer.load()): a place matches when it lies in the option's city (a
// trailing 市 is ignored, so 北京 matches 北京市) and its name or address contains the keyword. Like the SDK it
// answers later on the main thread, with at most PAGE_CAPACITY places (the SDK's default first page).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

public class PoiSearch {

    static final int PAGE_CAPACITY = 10;

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    /** The places of the stand-in data. */
    private static List<PoiInfo> places() {
        List<PoiInfo> places = new ArrayList<>();
        try {
            JsonArray list = StandInServer.load().getAsJsonArray("places");
            for (int i = 0; list != null && i < list.size(); i++) {
                JsonObject place = list.get(i).getAsJsonObject();
                PoiInfo info = new PoiInfo();
                info.city = text(place, "city");
                info.name = text(place, "name");
                info.address = text(place, "address");
                info.location = new LatLng(place.get("latitude").getAsDouble(), place.get("longitude").getAsDouble());
                places.add(info);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return places;
    }

    private static String text(JsonObject place, String key) {
        return place.has(key) ? place.get(key).getAsString() : null;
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
        for (PoiInfo place : places()) {
            if (found.size() == PAGE_CAPACITY) {
                break;
            }
            if (place.city != null && cityName(place.city).equals(city)
                    && (contains(place.name, keyword) || contains(place.address, keyword))) {
                found.add(place);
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
}
