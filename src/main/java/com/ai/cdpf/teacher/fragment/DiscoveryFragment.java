/*
 * Builds the discovery screen from a list of three fixed news records and a row of entry tiles.
 * The tiles all report clicks to this fragment's onClick, which starts the activity that matches
 * the tapped view's id.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.ai.cdpf.teacher.HearingTestActivity;
import com.ai.cdpf.teacher.ProActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.ReActivity;
import com.ai.cdpf.teacher.adapter.ListViewNewsAdapter;
import com.ai.cdpf.teacher.model.NewsRecord;

import java.util.ArrayList;

public class DiscoveryFragment extends BaseFragment implements View.OnClickListener {

	private final String TAG = DiscoveryFragment.class.getSimpleName();

	private ListView listView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStat) {
		View v = inflater.inflate(R.layout.fragment_discovery, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		listView = (ListView) v.findViewById(R.id.discovery_listView);
		// The news list comes from getList, which builds its records in memory rather than loading
		// them.
		ListViewNewsAdapter adapter = new ListViewNewsAdapter(getList(), getActivity());
		listView.setAdapter(adapter);
		LinearLayout llHearingTest = (LinearLayout) v.findViewById(R.id.discovery_hearingTest);
		LinearLayout llPro = (LinearLayout) v.findViewById(R.id.discovery_pro);
		LinearLayout llRe = (LinearLayout) v.findViewById(R.id.discovery_re);
		LinearLayout llKnowledge = (LinearLayout) v.findViewById(R.id.discovery_knowledge);
		// All four tiles share this fragment as their listener, so onClick must tell them apart by
		// view id.
		llHearingTest.setOnClickListener(this);
		llPro.setOnClickListener(this);
		llRe.setOnClickListener(this);
		llKnowledge.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each matched case starts a new activity with no extras and leaves this fragment in place
		// underneath.
		switch (v.getId()) {
			case R.id.discovery_hearingTest:
				startActivity(new Intent(getActivity(), HearingTestActivity.class));
				break;
			case R.id.discovery_pro:
				startActivity(new Intent(getActivity(), ProActivity.class));
				break;
			case R.id.discovery_re:
				startActivity(new Intent(getActivity(),ReActivity.class));
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns a new list on each call holding three records, added in the order item1, item2,
	 * item3.
	 */
	private ArrayList<NewsRecord> getList() {
		ArrayList<NewsRecord> list = new ArrayList<NewsRecord>();
		NewsRecord item1 = new NewsRecord();
		item1.setTitle("家庭听能管理，帮助孩子更的更好");
		item1.setContent("听能管理就是对听障儿童的听觉能力和声学环境进行动态评估和主动观察，使听障儿童的听觉能力得到改善");
		NewsRecord item2 = new NewsRecord();
		item2.setTitle("影响儿童语音发展的几种重要因素");
		item2.setContent("宝宝语言发展的年龄各有不同，有的在8个月龄就能开始说当个的词，不到一岁就能说简单的句子，也有到100岁都不能说的");
		NewsRecord item3 = new NewsRecord();
		item3.setTitle("\"助听计划\"呵护儿童听力健康");
		item3.setContent("时值国际爱耳日，博世家电联合中国扶贫基金会及儿童聋儿康复研究中心启动了为期三年的\"博世家电助听计划\"");
		list.add(item1);
		list.add(item2);
		list.add(item3);
		return list;
	}




}
