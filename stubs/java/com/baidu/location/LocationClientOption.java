// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClientOption (no Baidu SDK is served on Maven
// Central; see LocationClient). Only setIsNeedAddress changes what the stand-in reports; the other settings steer
// GPS, caching and the location service process, which the stand-in does not have, so they are accepted and have
// no effect.
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy, Battery_Saving, Device_Sensors
    }

    private boolean needAddress;

    public void setLocationMode(LocationMode mode) {
    }

    /** The coordinate system of the fixes; the stand-in reports its fix unchanged, in whatever was asked for. */
    public void setCoorType(String coorType) {
    }

    /** Whether fixes carry the address (the city); off by default, as in the SDK. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    boolean isNeedAddress() {
        return needAddress;
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean locationNotify) {
    }

    public void setIsNeedLocationDescribe(boolean needLocationDescribe) {
    }

    public void setIsNeedLocationPoiList(boolean needLocationPoiList) {
    }

    public void setIgnoreKillProcess(boolean ignoreKillProcess) {
    }

    /** Spelled with a capital S, as in the SDK. */
    public void SetIgnoreCacheException(boolean ignoreCacheException) {
    }

    public void setEnableSimulateGps(boolean enableSimulateGps) {
    }
}
