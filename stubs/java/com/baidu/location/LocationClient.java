// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient; no Baidu SDK is served on Maven
// Central. There is no positioning device or Baidu location service here: the device's position is whatever the
// static setDeviceLocation() was given (none by default). start() reports it once to the registered listeners on
// the main thread, as the SDK does; with no position set, no listener is called.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static BDLocation deviceLocation;

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    /** Stand-in hook: where the device is (city included); null means no fix can be had. */
    public static synchronized void setDeviceLocation(BDLocation location) {
        deviceLocation = location == null ? null : new BDLocation(location);
    }

    private static synchronized BDLocation deviceLocation() {
        return deviceLocation == null ? null : new BDLocation(deviceLocation);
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
}
