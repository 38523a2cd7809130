package com.ai.cdpf.teacher.adapter;

import android.content.Context;

import java.util.ArrayList;

/**
 * Chat rows: one message text per string.
 */
public class ListViewChatAdapter extends ListViewChannelAdapter {

	public ListViewChatAdapter(ArrayList<String> list, Context context) {
		super(list, context);
	}
}
