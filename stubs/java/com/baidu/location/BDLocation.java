// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocation (no Baidu SDK is served on Maven Central;
// see LocationClient): a position fix with the city it lies in.
package com.baidu.location;

public class BDLocation {

    private double latitude;
    private double longitude;
    private String city;

    public BDLocation() {
    }

    public BDLocation(BDLocation other) {
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.city = other.city;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** The city of the address; null unless the client's option asked for the address. */
    public String getCity() {
        return city;
    }

    /** Stand-in hook for building a fix (the SDK fills the address itself). */
    public void setCity(String city) {
        this.city = city;
    }
}
