// Stand-in for the Baidu Map SDK's com.baidu.mapapi.search.poi.PoiSearch; no Baidu SDK is served on Maven Central
// and there is no Baidu search service here. It searches the "places" list of the stand-in data (the JSON file the
// system property standin.data names, as for stubs/server): a place matches when it lies in the option's city (a
// trailing 市 is ignored, so 北京 matches 北京市) and its name or address contains the keyword. Like the SDK it
// answers later on the main thread, with at most PAGE_CAPACITY places (the SDK's default first page).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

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
        String path = System.getProperty("standin.data", "stubs/server/data.json");
        List<PoiInfo> places = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .optJSONArray("places");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject place = list.getJSONObject(i);
                PoiInfo info = new PoiInfo();
                info.city = place.optString("city", null);
                info.name = place.optString("name", null);
                info.address = place.optString("address", null);
                info.location = new LatLng(place.getDouble("latitude"), place.getDouble("longitude"));
                places.add(info);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("stand-in data " + path, e);
        }
        return places;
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
