package com.ai.cdpf.teacher.publicside;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.ProLocationActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.utils.Constants;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.poi.PoiSearch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static org.junit.Assert.assertEquals;

/** Nearby fitting points (NOTES 10.3): locate, search hospitals in the city, show them on the map and as a list. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPointsTest {

    @Before
    public void setUp() {
        Constants.location = null;
        BDLocation here = new BDLocation();
        here.setLatitude(30.25);
        here.setLongitude(120.16);
        here.setCity("杭州市");
        LocationClient.setDeviceLocation(here);
        PoiSearch.addPlace("杭州市", "市第一人民医院", "上城区浣纱路261号", new LatLng(30.25, 120.17));
        PoiSearch.addPlace("杭州市", "西湖书店", "文三路1号", new LatLng(30.27, 120.13));
        PoiSearch.addPlace("北京市", "北京协和医院", "东城区帅府园1号", new LatLng(39.91, 116.41));
        PoiSearch.addPlace("杭州", "市儿童医院", "滨江区滨盛路3333号", new LatLng(30.21, 120.21));
    }

    @After
    public void tearDown() {
        Constants.location = null;
        LocationClient.setDeviceLocation(null);
        PoiSearch.clearPlaces();
    }

    @Test
    public void theCitysHospitalsAreMarkedOnTheMapAndListed() throws Exception {
        ProLocationActivity a = Robolectric.buildActivity(ProLocationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.location_listView);
        MapView mapView = a.findViewById(R.id.location_mapView);
        TestSupport.waitUntil(() -> list.getAdapter() != null, 5000);
        assertEquals(Arrays.asList("市第一人民医院 / 上城区浣纱路261号", "市儿童医院 / 滨江区滨盛路3333号"), rows(list));
        BaiduMap map = mapView.getMap();
        assertEquals(2, map.getMarkers().size());
        assertEquals(30.25, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.16, map.getMapStatus().target.longitude, 1e-9);

        TextView switchButton = HospitalBookingTest.clickable(a.getWindow().getDecorView(), "列表形式");
        a.switchModel(switchButton);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, mapView.getVisibility());
        assertEquals("地图形式", switchButton.getText().toString());
    }
}
