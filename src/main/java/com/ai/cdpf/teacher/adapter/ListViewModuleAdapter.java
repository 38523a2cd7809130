package com.ai.cdpf.teacher.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Community module rows: one post title per string.
 */
public class ListViewModuleAdapter extends ListViewChannelAdapter {

	public ListViewModuleAdapter(ArrayList<String> list, Context context) {
		super(list, context);
	}
}
