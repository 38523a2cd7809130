/*
 * Checks the nearby fitting points screen: it locates the device, finds the city's hospitals,
 * marks them on the Baidu map and lists them. The test waits for the list adapter to appear, then
 * checks the rows, the markers and the map centre. Last, it switches to list mode and checks which
 * view is visible and the button's new label.
 */
package com.ai.cdpf.teacher.publicside;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.ProLocationActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static org.junit.Assert.assertEquals;

/**
 * Nearby fitting points (NOTES 10.3): locate, search hospitals in the city, show them on the map and as a list; the
 * device's position and the places are the stand-in data's (stubs/server/data.json), as in the started app.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyPointsTest {

    @Test
    public void theCitysHospitalsAreMarkedOnTheMapAndListed() throws Exception {
        ProLocationActivity a = Robolectric.buildActivity(ProLocationActivity.class).setup().get();
        ListView list = a.findViewById(R.id.location_listView);
        MapView mapView = a.findViewById(R.id.location_mapView);
        // The adapter is set only after location and search have finished, so its presence marks
        // the results as ready.
        TestSupport.waitUntil(() -> list.getAdapter() != null, 5000);
        // Each row is the hospital name and its address, joined with " / ".
        assertEquals(Arrays.asList("市第一人民医院耳鼻喉科 / 上城区浣纱路261号", "市儿童医院听力中心 / 滨江区滨盛路3333号"), rows(list));
        BaiduMap map = mapView.getMap();
        // One marker for each listed hospital.
        assertEquals(2, map.getMarkers().size());
        // Map centre checked to 1e-9 degrees, so it must match the located position exactly.
        assertEquals(30.25, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(120.16, map.getMapStatus().target.longitude, 1e-9);

        // The switch button is found from the decor view by its label, since the search starts at
        // the window's root.
        TextView switchButton = HospitalBookingTest.clickable(a.getWindow().getDecorView(), "列表形式");
        // switchModel is the click handler, called directly with the button it relabels.
        a.switchModel(switchButton);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, mapView.getVisibility());
        // After switching to the list, the button offers the map form.
        assertEquals("地图形式", switchButton.getText().toString());
    }
}
