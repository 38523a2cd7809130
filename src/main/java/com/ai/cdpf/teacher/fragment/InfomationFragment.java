/*
 * Shows a news list built from three fixed records, each holding a title and a content text. It
 * binds them to the list view through the news adapter as soon as the view is created. There is no
 * network request, refresh or click handling, so the list stays the same for the life of the
 * fragment.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewNewsAdapter;
import com.ai.cdpf.teacher.model.NewsRecord;

import java.util.ArrayList;

/**
 * 资讯
 */
public class InfomationFragment extends BaseFragment {
	public final String TAG = "InfomationFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_infomation, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		ListView listView = (ListView) view.findViewById(R.id.info_listView);
		listView.setAdapter(new ListViewNewsAdapter(getList(), getActivity()));
	}

	/**
	 * Returns the three records in display order; the adapter receives a new list on each call.
	 */
	private ArrayList<NewsRecord> getList() {
		ArrayList<NewsRecord> list = new ArrayList<>();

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
