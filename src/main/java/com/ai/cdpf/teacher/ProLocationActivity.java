/*
 * Finds points of interest with a Baidu city keyword search around the device's location and shows
 * them as map markers and as a list, with a toggle between the two views. The location comes from
 * the shared Constants.location. When it is absent, a LocationClient is started, and its fix is
 * stored there before init runs a second time, which centres the map and issues the search. Search
 * results arrive later in a listener that adds one marker per result and replaces the list
 * adapter. The MapView lifecycle is forwarded from onResume, onPause and onDestroy.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.adapter.ListViewLocationAdapter;
import com.ai.cdpf.teacher.model.LocationModel;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.Logs;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class ProLocationActivity extends BaseActivity {
	private ListView listView;
	private MapView mapView;
	private TextView model;
	private BaiduMap map;
	/**
	 * Tracks which view switchModel last showed; it starts true, so the first toggle shows the
	 * list and hides the map.
	 */
	private boolean isMap = true;
	/**
	 * Stays null unless initLocation ran, which happens only when no location was stored at
	 * startup.
	 */
	private LocationClient locClient = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location);
		init();
	}

	private void init() {
		listView = (ListView) findViewById(R.id.location_listView);
		mapView = (MapView) findViewById(R.id.location_mapView);
		// The search listener later adds its markers to this map, so it must be set before
		// initSearch runs.
		map=mapView.getMap();
		// If Constants.location is null, the map keeps its default centre and the search waits
		// for the fix that initLocation asks for.
		if(Constants.location!=null){
			map.setMyLocationEnabled(true);
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(
					Constants.location.getLatitude(),Constants.location.getLongitude()));
			map.animateMapStatus(u);
		}
		
		initSearch();
		// The listener in initLocation stores the fix and calls init again. On that second pass
		// Constants.location is set, so the map is centred, the search is issued and initLocation
		// is not entered again.
		if(Constants.location==null) initLocation();
	}
	private void initSearch(){
		// A new PoiSearch is made on each init pass; its listener writes into the shared map and
		// listView fields.
		PoiSearch mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
			
			@Override
			public void onGetPoiResult(PoiResult result) {
				// A non-null result with a null or empty POI list leaves the map and list
				// unchanged; only a null result is logged.
				if(result!=null){
					List<PoiInfo> poiList=result.getAllPoi();
					if(poiList!=null&&poiList.size()>0){
						// One bitmap descriptor is shared by every marker added for this result.
						BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pointer);
						for(PoiInfo info:poiList){
					        MarkerOptions option = new MarkerOptions()
					        	    .position(info.location)
					        	    .icon(bitmap);
					        map.addOverlay(option);
					        Logs.i("123", "POIINFO :"+info.address+","+info.name);
						}
						// The adapter is built from the same poiList, so the list rows and the
						// markers follow the same order.
						ListViewLocationAdapter adapter=new ListViewLocationAdapter(poiList, ProLocationActivity.this);
						listView.setAdapter(adapter);
					}
				}else{
					Logs.i("location", "location: null");
				}
					
			}
			
			@Override
			public void onGetPoiDetailResult(PoiDetailResult result) {
			}
		});
        // The city comes from the fix's address, which setIsNeedAddress(true) in initLocation asks
        // for; with no stored location no search is sent.
        if(Constants.location!=null)
        mPoiSearch
				.searchInCity((new PoiCitySearchOption().city(
								Constants.location.getCity())
								.keyword("医院")));

	}
	
	private void initLocation(){
		// 声明LocationClient类
		
		locClient = new LocationClient(getApplicationContext());

	// 注册监听函数
				locClient.registerLocationListener(new BDLocationListener() {
					
					@Override
					public void onReceiveLocation(BDLocation location) {
						// Each delivered location overwrites the shared value and runs the whole
						// init again, including a new search.
						Constants.location = location;
						init();
					}
				});
				LocationClientOption option = new LocationClientOption();
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
				option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度
				option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
				option.setOpenGps(true);// 打开gps
				option.setLocationNotify(true);
				option.setIsNeedLocationDescribe(true); // 返回的定位结果包含位置语义化信息
				option.setIsNeedLocationPoiList(true);// 返回的定位结果包含POI信息
				option.setIgnoreKillProcess(false); // 设置是否在stop的时候杀死定位进程
				option.SetIgnoreCacheException(false);
				option.setEnableSimulateGps(false);// 是否需要过滤gps仿真结果
				locClient.setLocOption(option);
				locClient.start();
	}

	/**
	 * The view passed in must be a TextView because of the cast; its text is changed on each
	 * switch along with which of listView and mapView is visible.
	 */
	public void switchModel(View view) {
		if (isMap) {
			isMap = false;
			((TextView) view).setText("地图形式");
			listView.setVisibility(View.VISIBLE);
			mapView.setVisibility(View.GONE);
		} else {
			isMap = true;
			((TextView) view).setText("列表形式");
			listView.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The map view is destroyed along with the activity so the SDK view does not outlive it.
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}
	@Override
	public void back(View view) {
		finish();
	}

	private ArrayList<LocationModel> getList() {
		ArrayList<LocationModel> list = new ArrayList<LocationModel>();

		LocationModel model1 = new LocationModel();
		model1.setName("朝阳区验配点");
		model1.setDistance("1.8 公里");
		model1.setDetail("111路 － 7个站 － 30分钟");

		LocationModel model2 = new LocationModel();
		model2.setName("海淀区验配点");
		model2.setDistance("3.4 公里");
		model2.setDetail("222路 － 9个站 － 45分钟");

		list.add(model1);
		list.add(model2);

		return list;
	}
}
