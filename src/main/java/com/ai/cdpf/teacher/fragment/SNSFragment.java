/*
 * Shows six fixed drawable tiles in a GridView through GridViewImgAdapter. Tapping any tile opens
 * ModuleActivity.
 */
package com.ai.cdpf.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ai.cdpf.teacher.ModuleActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.adapter.GridViewImgAdapter;

public class SNSFragment extends BaseFragment {
	public final String TAG = "VideoFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sns, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		GridView gridView = (GridView) view.findViewById(R.id.sns_gridView);
		// The order of the array is the order of the grid cells. The adapter receives resource
		// ids, not bitmaps.
		int[] imgs = {R.drawable.u60, R.drawable.u62, R.drawable.u66,
				R.drawable.u70, R.drawable.u74, R.drawable.u78};
		gridView.setAdapter(new GridViewImgAdapter(imgs, getActivity()));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The position i is ignored, so every tile opens the same activity with no extras.
				startActivity(new Intent(getActivity(), ModuleActivity.class));
			}
		});
	}
}
