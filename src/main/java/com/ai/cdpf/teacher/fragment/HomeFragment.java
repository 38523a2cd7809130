/*
 * Builds the home screen: a banner pager that advances one page every ten seconds, a grid of tiles
 * that each open an activity, a city label fed by a location client, and a list of at most five
 * organisations fetched from a remote endpoint. initView wires the clicks, starts the banner loop
 * and the location client, then posts the organisation request. The reply comes back through
 * onResponseSucc under the same tag. The banner loop lives on delayed messages that handMsg
 * re-posts itself. The location client started in initLocation is stopped in onDestroyView.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ai.cdpf.teacher.CityActivity;
import com.ai.cdpf.teacher.ConsultationActivity;
import com.ai.cdpf.teacher.DocRegisterActivity;
import com.ai.cdpf.teacher.DoctorActivity;
import com.ai.cdpf.teacher.HearingTestActivity;
import com.ai.cdpf.teacher.HelpActivity;
import com.ai.cdpf.teacher.HospitalDetailActivity;
import com.ai.cdpf.teacher.LessonActivity;
import com.ai.cdpf.teacher.ProductDetailActivity;
import com.ai.cdpf.teacher.QAActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.SearchActivity;
import com.ai.cdpf.teacher.ServiceActivity;
import com.ai.cdpf.teacher.adapter.ListViewHospitalAdapter;
import com.ai.cdpf.teacher.adapter.MyHotViewPagerAdapter;
import com.ai.cdpf.teacher.model.Hospital;
import com.ai.cdpf.teacher.model.RspProList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.Logs;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.view.DBTestPopupWindow;
import com.ai.cdpf.teacher.view.MoreMenuPopupWindow;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener{
	/**
	 * Log tag, also captured by the banner click listeners.
	 */
	private final String TAG = "HomeFragment";

	private ViewPager viewPager;
	private RadioGroup indicator;
	private ListView listView;
	private TextView loc;
	private LocationClient locationClient;
	/**
	 * Message code for the banner auto-advance; handMsg only acts on this value.
	 */
	private final int REFRESH_WALL = 111;
	/**
	 * Delay between banner advances, 10 000 ms.
	 */
	private final long REFRESH_TIME = 10 * 1000;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so layout params from the fragment's container are not applied
		// to the root.
		View view = inflater.inflate(R.layout.fragment_home,null);
		initView(view);
		return view;
	}
	
	/**
	 * Finds every tile, points its click at this fragment's onClick, and then starts three
	 * independent jobs: the banner pager, location, and the organisation request.
	 */
	private void initView(View view){
		ImageView more = (ImageView) view.findViewById(R.id.home_more);
		loc = (TextView) view.findViewById(R.id.home_location);

		LinearLayout consultation = (LinearLayout) view.findViewById(R.id.home_consultation);
		LinearLayout help = (LinearLayout) view.findViewById(R.id.home_help);
		LinearLayout register = (LinearLayout) view.findViewById(R.id.home_register);
		LinearLayout advisory = (LinearLayout) view.findViewById(R.id.home_advisory);
		LinearLayout service = (LinearLayout) view.findViewById(R.id.home_service);
		LinearLayout hearingTest = (LinearLayout) view.findViewById(R.id.home_hearingTest);
		LinearLayout classTV = (LinearLayout) view.findViewById(R.id.home_class);
		LinearLayout qa = (LinearLayout) view.findViewById(R.id.home_qa);
		LinearLayout product1 = (LinearLayout) view.findViewById(R.id.home_product1);
		LinearLayout product2 = (LinearLayout) view.findViewById(R.id.home_product2);
		LinearLayout product3 = (LinearLayout) view.findViewById(R.id.home_product3);
		LinearLayout product4 = (LinearLayout) view.findViewById(R.id.home_product4);
		listView = (ListView) view.findViewById(R.id.home_listView);
		TextView nearbyPro = (TextView) view.findViewById(R.id.home_nearbyPro);
		
		EditText search = (EditText) view.findViewById(R.id.home_search);
		consultation.setOnClickListener(this);
		help.setOnClickListener(this);
		register.setOnClickListener(this);
		advisory.setOnClickListener(this);
		service.setOnClickListener(this);
		hearingTest.setOnClickListener(this);
		classTV.setOnClickListener(this);
		qa.setOnClickListener(this);
		product1.setOnClickListener(this);
		product2.setOnClickListener(this);
		product3.setOnClickListener(this);
		product4.setOnClickListener(this);
		
		search.setOnClickListener(this);
		loc.setOnClickListener(this);
		more.setOnClickListener(this);
		
		nearbyPro.setOnClickListener(this);
		initViewPager(view);
		
		initLocation();
		
		// The reply is matched in onResponseSucc by Constants.GET_PRO_LIST; the empty strings are
		// the remaining arguments BaseFragment.post takes.
		post("http://www.service.example/chinadeaf-api/api/order/getOrgs", "", Constants.GET_PRO_LIST, "");		
	}

	/**
	 * The first indicator dot is checked before any page event, so the dots show page 0 until the
	 * first swipe or timer tick.
	 */
	private void initViewPager(View view) {
		indicator = (RadioGroup) view.findViewById(R.id.home_indicator);
		indicator.check(indicator.getChildAt(0).getId());
		viewPager = (ViewPager) view.findViewById(R.id.home_viewPager);
		setFlipperImgLocal();
		// Starts the self-repeating advance; handMsg posts the next message each time one arrives.
		sendEmptyMessageDelayed(REFRESH_WALL, REFRESH_TIME);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				// Maps the page to one of three dots with % 3, matching the three banner images;
				// e.g. page 4 gives 4 % 3 = 1, the second dot. The child-count check skips the
				// update if the layout has fewer dots.
				if (indicator.getChildCount() > viewPager.getCurrentItem() % 3)
					indicator.check(indicator.getChildAt(
							viewPager.getCurrentItem() % 3).getId());
			}

			@Override
			public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int index) {
			}
		});
	}
	//调用定时消息
		@Override
		public void handMsg(Message msg) {
			super.handMsg(msg);
			// Moves forward by one page and schedules the next tick, so the banner keeps advancing
			// every REFRESH_TIME until messages stop. Other message codes are left to the base
			// handler.
			if (msg.what == REFRESH_WALL) {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				sendEmptyMessageDelayed(REFRESH_WALL, REFRESH_TIME);
			}

		}
		@Override
		public void onClick(View v) {
			// Each tile maps to one activity. The four product tiles all open
			// ProductDetailActivity with no extras, and the nearby-organisation link opens the
			// same screen as the register tile. Unmatched ids do nothing.
			switch (v.getId()) {
			case R.id.home_more:
				morePop(v);
				break;
			case R.id.home_location:
				startActivity(new Intent(getActivity(), CityActivity.class));
				break;
			case R.id.home_consultation:
				startActivity(new Intent(getActivity(), ConsultationActivity.class));
				break;
			case R.id.home_help:
				startActivity(new Intent(getActivity(), HelpActivity.class));
				break;
			case R.id.home_register:
				startActivity(new Intent(getActivity(), DocRegisterActivity.class));
				break;
			case R.id.home_advisory:
				startActivity(new Intent(getActivity(), DoctorActivity.class));
				break;
			case R.id.home_service:
				startActivity(new Intent(getActivity(), ServiceActivity.class));
				break;
			case R.id.home_hearingTest:
				startActivity(new Intent(getActivity(), HearingTestActivity.class));
				break;
			case R.id.home_class:
				startActivity(new Intent(getActivity(), LessonActivity.class));
				break;
			case R.id.home_qa:
				startActivity(new Intent(getActivity(), QAActivity.class));
				break;
			case R.id.home_product1:
				startActivity(new Intent(getActivity(), ProductDetailActivity.class));
				break;
			case R.id.home_product2:
				startActivity(new Intent(getActivity(), ProductDetailActivity.class));
				break;
			case R.id.home_product3:
				startActivity(new Intent(getActivity(), ProductDetailActivity.class));
				break;
			case R.id.home_product4:
				startActivity(new Intent(getActivity(), ProductDetailActivity.class));
				break;
			case R.id.home_nearbyPro:
				startActivity(new Intent(getActivity(), DocRegisterActivity.class));
				break;
				
			case R.id.home_search:
				startActivity(new Intent(getActivity(), SearchActivity.class));
				break;

			default:
				break;
			}
		}
		@Override
		public void onResponseSucc(int tag, String result) {
			super.onResponseSucc(tag, result);
			// Only the organisation-list reply is handled here; other tags fall through to the
			// base class.
			if (tag == Constants.GET_PRO_LIST && result != null){
				RspProList list = (RspProList) ObjUtils.json2Obj(result, RspProList.class);
				ArrayList<RspProList.ProInfo> hospitalList = list.getList();//医院列表 
				// Trims the list to its first five entries by removing from the end. With 8
				// entries, i runs 8, 7, 6 and removes indices 7, 6, 5, leaving indices 0–4.
				if (hospitalList.size() > 5) {
					for (int i = hospitalList.size(); i > 5; i--) {
						hospitalList.remove(i - 1);
					}
				}
				listView.setAdapter(new ListViewHospitalAdapter(hospitalList, getActivity()));
				// A tapped row passes the organisation's name, id and contact phone to the detail
				// screen under the keys "name", "id" and "phone".
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						RspProList.ProInfo info = (RspProList.ProInfo) parent.getItemAtPosition(position);
						Intent intent = new Intent(getActivity(), HospitalDetailActivity.class);
						intent.putExtra("name", info.getOrgName());
						intent.putExtra("id", info.getOrgId());
						intent.putExtra("phone", info.getContactTel());
						startActivity(intent);
					}
				});
			}
		}
		/**
		 * 点击更多弹窗
		 * 
		 * @param v
		 */
		public void morePop(View v) {
			// The menu is anchored below the tapped view. Its click listener opens a second popup
			// centred over this fragment's root view.
			MoreMenuPopupWindow popWin = new MoreMenuPopupWindow(getActivity());
			popWin.showAsDropDown(v);
			popWin.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					DBTestPopupWindow dbTestPopupWindow = new DBTestPopupWindow(getActivity());
					dbTestPopupWindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
				}
			});
		}
		/**
		 * 轮播图
		 */
		private void setFlipperImgLocal() {
			// Builds a two-row grid of ImageViews, each row holding the three banners in order. It
			// hands the grid and the image count (3) to the pager adapter, then shows page 0.
			ImageView imageView;
			int[] id = new int[] { R.drawable.banner, R.drawable.banner2, R.drawable.banner3 };
			ImageView[][] imgs = new ImageView[2][id.length];
			for (int x = 0; x < imgs.length; x++) {
				for (int y = 0; y < imgs[x].length; y++) {
					imageView = new ImageView(getActivity());
					imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
					imageView.setImageResource(id[y]);
					// A final copy of the column index, so each listener logs its own banner
					// number, 0 to 2.
					final int index = y;
					imageView.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Logs.i(TAG, "image click--->" + index);
						}
					});
					imgs[x][y] = imageView;
				}
			}
			MyHotViewPagerAdapter adapter = new MyHotViewPagerAdapter(imgs,id.length);
			viewPager.setAdapter(adapter);
			viewPager.setCurrentItem(0);
		}
		@Override
		public void onResume() {
			super.onResume();
		}
		/**
		 * 定位初始化
		 */
		public void initLocation() {
			// Uses the application context so the client does not hold the hosting activity.
			locationClient = new LocationClient(getActivity()
					.getApplicationContext());
			locationClient.registerLocationListener(new BDLocationListener() {

				@Override
				public void onReceiveLocation(BDLocation location) {
					// Every fix is stored in the shared Constants.location, even one without a
					// city. The label is updated only when the city name is not blank.
					Constants.location = location;
					String cityName = location.getCity();
					if(StringUtil.isNotBlank(cityName)){
						Logs.i(TAG, "loc succ:" + cityName);
						loc.setText(cityName);
					}
				}
			});
			// Requests high-accuracy fixes in bd09ll coordinates, with address, location
			// description and nearby points of interest, so getCity can return a name.
			LocationClientOption option = new LocationClientOption();
			option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
			option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
			option.setIsNeedAddress(true);
			option.setOpenGps(true);// 设置是否使用gps
			option.setLocationNotify(true);// 设置是否当gps有效时输出GPS结果
			option.setIsNeedLocationDescribe(true);// 设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
			option.setIsNeedLocationPoiList(true);// 设置是否需要POI结果，可以在BDLocation.getPoiList里得到
			option.setIgnoreKillProcess(false);// 设置是否在stop的时候杀死定位进程
			option.SetIgnoreCacheException(false);// 设置是否收集CRASH信息
			option.setEnableSimulateGps(false);// 设置是否需要过滤gps仿真结果
			locationClient.setLocOption(option);
			// Fixes arrive asynchronously in the listener registered above.
			locationClient.start();
			
			
		}

		@Override
		public void onDestroyView() {
			super.onDestroyView();
			// initLocation starts a new client with each view; this one's listener writes to loc.
			locationClient.stop();
		}

		/**
		 * Builds five fixed Hospital records in a set order, each with a name, contact number, two
		 * staff counts and a service description.
		 */
		private ArrayList<Hospital> getList() {
			ArrayList<Hospital> list = new ArrayList<>();
			
			Hospital item1 = new Hospital();
			item1.setName("中国聋儿康复研究中心");
			item1.setContactNum("400-000-0001");
			item1.setExpertNum("1000");
			item1.setMasterNum("500");
			item1.setService("耳聋基因检测鱼诊断、言语矫正、语言训练等");
			
			Hospital item2 = new Hospital();
			item2.setName("北京市残疾人康复服务指导中心");
			item2.setContactNum("010－00000001-0001");
			item2.setExpertNum("100");
			item2.setMasterNum("20");
			item2.setService("耳聋基因检测鱼诊断、言语矫正、语言训练等");
			
			Hospital item3 = new Hospital();
			item3.setName("北京全池博爱康复中心");
			item3.setContactNum("010－00000002");
			item3.setExpertNum("80");
			item3.setMasterNum("40");
			item3.setService("耳聋基因检测鱼诊断、言语矫正、语言训练等");
			
			Hospital item4 = new Hospital();
			item4.setName("北京第二聋人学校学前康复部");
			item4.setContactNum("010－00000003");
			item4.setExpertNum("60");
			item4.setMasterNum("10");
			item4.setService("耳聋基因检测鱼诊断、言语矫正、语言训练等");
			
			Hospital item5 = new Hospital();
			item5.setName("海淀区海伦聋儿康复园");
			item5.setContactNum("010－00000003");
			item5.setExpertNum("50");
			item5.setMasterNum("15");
			item5.setService("耳聋基因检测鱼诊断、言语矫正、语言训练等");
			
			list.add(item1);
			list.add(item2);
			list.add(item3);
			list.add(item4);
			list.add(item5);
			
			return list;
		}
}
