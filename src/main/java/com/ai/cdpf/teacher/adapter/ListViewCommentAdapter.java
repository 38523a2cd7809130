package com.ai.cdpf.teacher.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Comment rows: one comment text per string.
 */
public class ListViewCommentAdapter extends ListViewChannelAdapter {

	public ListViewCommentAdapter(ArrayList<String> list, Context context) {
		super(list, context);
	}
}
