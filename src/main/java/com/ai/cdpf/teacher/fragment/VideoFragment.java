/*
 * Supplies the video tab's view by inflating fragment_video, with no further behaviour.
 */
package com.ai.cdpf.teacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ai.cdpf.teacher.R;

/**
 * 视频
 */
public class VideoFragment extends BaseFragment {
	public final String TAG = "VideoFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null root and not attached here; the returned view is
		// placed by the fragment manager.
		return inflater.inflate(R.layout.fragment_video, null);
	}
}
