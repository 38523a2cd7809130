// Stand-in for the Baidu Location SDK's com.baidu.location.BDLocationListener (no Baidu SDK is served on Maven
// Central; see LocationClient).
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
