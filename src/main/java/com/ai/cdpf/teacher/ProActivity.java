/*
 * Shows a two-tab screen where a RadioGroup swaps one ListView between two fixed string lists
 * built in code. currentItem records which tab is showing: 0 for the first tab and 1 for the
 * second. Only on the second tab does tapping a row open DoctorDetailActivity, and no detail of
 * the tapped row is passed along.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.ai.cdpf.teacher.adapter.ListViewChannelAdapter;

import java.util.ArrayList;

public class ProActivity extends BaseActivity {
	
	private ListView listView;
	private RadioGroup tabs;
	/**
	 * Set by setMeListView to 0 and by setProListView to 1; the item click handler reads it to
	 * decide whether to navigate.
	 */
	private int currentItem = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pro);
		init();
	}
	
	private void init() {
		// The list view must be found before tabs.check runs, because check fires the change
		// listener, which sets the list's adapter.
		listView = (ListView) findViewById(R.id.pro_listView);
		tabs = (RadioGroup) findViewById(R.id.pro_tabs);
		tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				onTabChange(checkedId);
			}
		});
		// Checking the first tab fires onTabChange, which fills the list on startup.
		tabs.check(R.id.pro_me);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Rows on the first tab do nothing when tapped.
				if(currentItem == 1) {
					Intent intent = new Intent(ProActivity.this, DoctorDetailActivity.class);
					startActivity(intent);
				}
			}
		});
	}
	
	/**
	 * An id outside the two tabs is ignored, and the list keeps its current contents.
	 */
	private void onTabChange(int checkedId) {
		switch (checkedId) {
		case R.id.pro_me:
			setMeListView();
			break;
		case R.id.pro_pro:
			setProListView();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Each call builds a new adapter and replaces the old one, so switching tabs always rebuilds
	 * the list from scratch.
	 */
	public void setMeListView() {
		currentItem = 0;
		ArrayList<String> list = new ArrayList<String>();
		list.add("中国聋儿康复研究中心");
		list.add("北京市残疾人康复服务指导中心");
		list.add("北京全池博爱康复中心");
		list.add("北京第二聋人学校学前康复部");
		list.add("海淀区海伦聋儿康复园");
		list.add("东城区特殊教育学校启音班");
		ListViewChannelAdapter lva = new ListViewChannelAdapter(list, this);
		listView.setAdapter(lva);
	}
	
	public void setProListView() {
		currentItem = 1;
		ArrayList<String> list = new ArrayList<String>();
		list.add("专家甲");
		list.add("专家乙");
		list.add("专家丙");
		list.add("专家丁");
		list.add("专家戊");
		list.add("专家己");
		ListViewChannelAdapter lva = new ListViewChannelAdapter(list, this);
		listView.setAdapter(lva);
	}
	
	@Override
	public void back(View v) {
		finish();
	}
}
