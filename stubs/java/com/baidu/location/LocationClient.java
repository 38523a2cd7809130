// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient; no Baidu SDK is served on Maven
// Central. There is no positioning device or Baidu location service here: the device's position is the system
// property standin.location ("latitude,longitude,city"), or else the "location" object of the stand-in data
// (StandInServer.load()). start() reports it once to the registered
// listeners on the main thread, as the SDK does; with neither given, no listener is called.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

public class LocationClient {

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Where the device is (city included); null when no fix can be had. */
    private static BDLocation deviceLocation() {
        BDLocation fix = new BDLocation();
        String setting = System.getProperty("standin.location");
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            fix.setLatitude(Double.parseDouble(parts[0].trim()));
            fix.setLongitude(Double.parseDouble(parts[1].trim()));
            fix.setCity(parts[2].trim());
            return fix;
        }
        try {
            JsonObject location = StandInServer.load().getAsJsonObject("location");
            if (location == null) {
                return null;
            }
            fix.setLatitude(location.get("latitude").getAsDouble());
            fix.setLongitude(location.get("longitude").getAsDouble());
            fix.setCity(location.get("city").getAsString());
            return fix;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Starts locating; the first call reports the device's position, if there is one, on the main thread. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        final BDLocation fix = deviceLocation();
        if (fix == null) {
            return;
        }
        if (!option.isNeedAddress()) {
            fix.setCity(null);
        }
        final List<BDLocationListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (BDLocationListener listener : targets) {
                    listener.onReceiveLocation(new BDLocation(fix));
                }
            }
        });
    }

    /** Stops locating; a later start() locates again. */
    public void stop() {
        started = false;
    }
}
