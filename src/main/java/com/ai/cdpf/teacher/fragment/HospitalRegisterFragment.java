/*
 * Shows a list of doctors that another component pushes in through updateListView; the fragment
 * loads nothing itself, and its response callbacks do no work of their own. Tapping a row opens
 * that doctor's detail screen.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewTeacher2Adapter;
import com.ai.cdpf.teacher.model.RspDoctorList;

import java.util.ArrayList;

public class HospitalRegisterFragment extends BaseFragment implements View.OnClickListener{
	public final String TAG = "HospitalRegisterFragment";
	private ListView listView;
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_register,null);
		initView(view);
		return view;
	}
	
	/**
	 * Only captures the list view; its adapter is set later, on the first updateListView call.
	 */
	private void initView(View view){
		listView = (ListView) view.findViewById(R.id.register_listView);
	}

	@Override
	public void onClick(View v) {
		// No view ids are matched, so every click falls to the default branch.
		switch (v.getId()) {

		default:
			break;
		}
	}

	/**
	 * Does nothing if the view has not been created yet (listView still null) or if items is null.
	 * Each call replaces the adapter with a new one over the given list. A tapped row sends the
	 * doctor's operator id to the detail screen under the key "id".
	 */
	public void updateListView(ArrayList<RspDoctorList.DoctorInfo> items) {
		if (listView != null && items != null) {
			listView.setAdapter(new ListViewTeacher2Adapter(
					items, getActivity()));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					RspDoctorList.DoctorInfo info = (RspDoctorList.DoctorInfo) parent.getItemAtPosition(position);
					Intent intent = new Intent(getActivity(), DoctorDetailActivity.class);
					intent.putExtra("id", info.getOperatorId());
					startActivity(intent);
				}
			});
		}
	}
	/**
	 * Replies are ignored here; the list is filled only through updateListView.
	 */
	@Override
	public void onResponseSucc(int tag, String result) {
		
	}
	@Override
	public void onResponseError(int tag, String msg) {
		super.onResponseError(tag, msg);
	}
}
