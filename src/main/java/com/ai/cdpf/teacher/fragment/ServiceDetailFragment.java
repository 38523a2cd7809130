/*
 * Shows a service detail screen made of a buy button and a ListView of four hard-coded service
 * packages rendered by ListViewServiceAdapter. The package data is the same as in
 * ProServiceFragment but defined separately.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.ListViewServiceAdapter;
import com.ai.cdpf.teacher.model.ServiceModel;

import java.util.ArrayList;

public class ServiceDetailFragment extends BaseFragment {
	public final String TAG = "HospitalRegisterFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_service_detail, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// Both views are looked up in the inflated view, so the layout must contain these ids or
		// the casts below get null.
		Button buyBtn = (Button) view.findViewById(R.id.service_detail_buy);
		ListView listView = (ListView) view.findViewById(R.id.service_detail_listView);
		// A new list is built for each view creation, and nothing here selects the package that
		// was tapped on the list screen.
		listView.setAdapter(new ListViewServiceAdapter(getList(), getActivity()));
		buyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
	}

	/**
	 * The contents match ProServiceFragment's getList entry for entry, but the two are separate
	 * copies, so a change to one is not carried over to the other.
	 */
	private ArrayList<ServiceModel> getList() {
		ArrayList<ServiceModel> list = new ArrayList<>();
		ServiceModel serviceModel1 = new ServiceModel();
		serviceModel1.setName("初级听力障碍康复标准全套");
		// Prices are display strings that include the label and the unit, not numbers, so no total
		// can be computed from them here.
		serviceModel1.setPrice("合计：100元");
		serviceModel1.setIsMedicare("0");
		serviceModel1.setTag1("听力评估(3次)");
		serviceModel1.setTag2("言语矫治(10次)");
		serviceModel1.setTag3("随访(5次)");
		ServiceModel serviceModel2 = new ServiceModel();
		serviceModel2.setName("在线听力评测");
		serviceModel2.setPrice("合计：50元");
		serviceModel2.setIsMedicare("1");
		serviceModel2.setTag1("听力评测(3次)");
		serviceModel2.setTag2("");
		serviceModel2.setTag3("");
		ServiceModel serviceModel3 = new ServiceModel();
		serviceModel3.setName("专家一对一授课");
		serviceModel3.setPrice("合计：2000元");
		serviceModel3.setIsMedicare("0");
		serviceModel3.setTag1("专家授课(2次)");
		serviceModel3.setTag2("");
		serviceModel3.setTag3("");
		ServiceModel serviceModel4 = new ServiceModel();
		serviceModel4.setName("集体教学");
		serviceModel4.setPrice("合计：200元");
		serviceModel4.setIsMedicare("1");
		serviceModel4.setTag1("集体教学(2次)");
		serviceModel4.setTag2("");
		serviceModel4.setTag3("");
		// The order of the add calls is the row order in the list.
		list.add(serviceModel1);
		list.add(serviceModel2);
		list.add(serviceModel3);
		list.add(serviceModel4);
		return list;
	}
}
