/*
 * Shows three hard-coded comment and reply pairs for a service. It reuses ListViewAdvisoryAdapter
 * and its doctor callback in the same way as QAFragment, so a doctor tap opens
 * DoctorDetailActivity for any row.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewAdvisoryAdapter;
import com.ai.cdpf.teacher.model.AdvisoryRecord;

import java.util.ArrayList;

public class ServiceCommentFragment extends BaseFragment {
	public final String TAG = ServiceCommentFragment.class.getSimpleName();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_comment, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		ListView listView = (ListView) view.findViewById(R.id.service_comment_listView);
		ListViewAdvisoryAdapter listViewAdvisoryAdapter = new ListViewAdvisoryAdapter(getList(), getActivity());
		// The position passed to onDoctorClicked is not used, so every doctor tap leads to the
		// same screen.
		listViewAdvisoryAdapter.setAdvisoryListener(new ListViewAdvisoryAdapter.AdvisoryListener() {
			@Override
			public void onDoctorClicked(int position) {
				startActivity(new Intent(getActivity(), DoctorDetailActivity.class));
			}
		});
		listView.setAdapter(listViewAdvisoryAdapter);
	}

	/**
	 * AdvisoryRecord has no separate comment type, so each user comment goes in the question field
	 * and the reply in the answer field.
	 */
	private ArrayList<AdvisoryRecord> getList() {
		ArrayList<AdvisoryRecord> list = new ArrayList<>();
		AdvisoryRecord advisoryRecord1 = new AdvisoryRecord();
		advisoryRecord1.setQuestion("请问服务周期大概多长？");
		advisoryRecord1.setQuestionTime("2016-03-21 17:21");
		advisoryRecord1.setDoctor("林老师");
		advisoryRecord1.setAnswer("两到三个月左右");
		advisoryRecord1.setAnswerTime("2016-03-21 17:28");
		AdvisoryRecord advisoryRecord2 = new AdvisoryRecord();
		advisoryRecord2.setQuestion("是否可以上门服务");
		advisoryRecord2.setQuestionTime("2016-03-21 17:10");
		advisoryRecord2.setDoctor("陈教授");
		advisoryRecord2.setAnswer("可以");
		advisoryRecord2.setAnswerTime("2016-03-21 17:15");
		// The third record repeats the second record's doctor and both timestamps, 17:10 and
		// 17:15.
		AdvisoryRecord advisoryRecord3 = new AdvisoryRecord();
		advisoryRecord3.setQuestion("服务很好，很有效果");
		advisoryRecord3.setQuestionTime("2016-03-21 17:10");
		advisoryRecord3.setDoctor("陈教授");
		advisoryRecord3.setAnswer("谢谢");
		advisoryRecord3.setAnswerTime("2016-03-21 17:15");
		// The list is shown in add order, with no sorting.
		list.add(advisoryRecord1);
		list.add(advisoryRecord2);
		list.add(advisoryRecord3);
		return list;
	}
}
