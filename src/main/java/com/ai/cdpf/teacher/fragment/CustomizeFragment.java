/*
 * Inflates the customisation layout and preselects one button in each of its three radio groups.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import com.ai.cdpf.teacher.R;

public class CustomizeFragment extends BaseFragment {
	public final String TAG = "HospitalRegisterFragment";




	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceStat) {
		View v = inflater.inflate(R.layout.fragment_customize, null);
		initView(v);
		return v;
	}

	private void initView(View v) {
		RadioGroup tabs1 = (RadioGroup) v.findViewById(R.id.cust_tabs1);
		RadioGroup tabs2 = (RadioGroup) v.findViewById(R.id.cust_tabs2);
		RadioGroup tabs3 = (RadioGroup) v.findViewById(R.id.cust_tabs3);
		// No change listeners are set on these groups, so these calls only set the initial
		// selection.
		tabs1.check(R.id.cust_tab1);
		tabs2.check(R.id.cust_tab2);
		tabs3.check(R.id.cust_tab3);
	}




}
