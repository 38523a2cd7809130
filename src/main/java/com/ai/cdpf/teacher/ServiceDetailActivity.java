/*
 * Two-page screen where a radio tab group and a ViewPager follow each other. Checking a tab moves
 * the pager, and swiping the pager checks the matching tab. The pager holds a detail fragment at
 * index 0 and a comment fragment at index 1, paired with tab1 and tab2. advisory opens
 * AdvisoryActivity.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ai.cdpf.teacher.adapter.FragmentViewPagerAdapter;
import com.ai.cdpf.teacher.fragment.ServiceCommentFragment;
import com.ai.cdpf.teacher.fragment.ServiceDetailFragment;

import java.util.ArrayList;

public class ServiceDetailActivity extends BaseActivity {
	private RadioGroup tabs;
	private ViewPager viewPager;
	private final String TAG = "HospitalDetailActivity";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_service_detail);
		init();
	}

	private void init() {
		viewPager=(ViewPager) findViewById(R.id.service_detail_viewPager);
		tabs=(RadioGroup) findViewById(R.id.service_detail_tabs);
		// Both listeners are registered before the adapter is set and tab1 is checked, so that
		// first check goes through onTabChange.
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChange(checkedId);
			}		});
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				onViewPagerChange(position);
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		
		ArrayList<Fragment> list=new ArrayList<Fragment>();
		list.add(new ServiceDetailFragment());
		list.add(new ServiceCommentFragment());
		FragmentViewPagerAdapter adapter=new FragmentViewPagerAdapter(getSupportFragmentManager(), list);
		viewPager.setAdapter(adapter);
		// Checking tab1 calls setCurrentItem(0) on the pager, which the adapter has just filled.
		tabs.check(R.id.service_detail_tab1);
	}
	private void onTabChange(int checkId) {
		// The two handlers call each other but do not loop. For example, checking tab2 calls
		// setCurrentItem(1), onPageSelected(1) then checks tab2, and RadioGroup does not fire
		// again for the id that is already checked.
		switch (checkId) {
		case R.id.service_detail_tab1:
			viewPager.setCurrentItem(0);
			break;
		case R.id.service_detail_tab2:
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	/**
	 * Indexes other than 0 and 1 are ignored; the adapter holds only two pages.
	 */
	private void onViewPagerChange(int index) {
		switch (index) {
		case 0:
			tabs.check(R.id.service_detail_tab1);
			break;
		case 1:
			tabs.check(R.id.service_detail_tab2);
			break;
		default:
			break;
		}
	}

	public void advisory(View view) {
		startActivity(new Intent(ServiceDetailActivity.this,AdvisoryActivity.class));
	}

	@Override
	public void back(View view) {
		finish();
	}
}
