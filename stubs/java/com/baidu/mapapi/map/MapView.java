// Stand-in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (no Baidu SDK is served on Maven Central). A plain
// FrameLayout with no map renderer: it holds a BaiduMap whose state the app changes. The lifecycle calls the SDK
// requires are accepted; onDestroy removes the map's markers.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered, so there is no drawing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered, so there is no drawing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
