/*
 * Turns each homework assignment into one line of text naming the student and whether the work is
 * done. Completion is judged only by whether getFeedbackId is non-blank; no other field of the
 * assignment is consulted.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspHomeWork;
import com.ai.cdpf.teacher.utils.StringUtil;

import java.util.ArrayList;

/**
 * Adapter for the students a homework was given to: "<name>已完成" once feedback exists, else
 * "<name>未完成".
 */
public class ListViewFeedbackAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspHomeWork.Assign> list;

	public ListViewFeedbackAdapter(ArrayList<RspHomeWork.Assign> list, Context context) {
		this.list = list;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView title;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.app_item_feedback, null);
			title = (TextView) convertView.findViewById(R.id.feedback_item_title);
			// The tag stores the TextView itself rather than a holder object, since the row has
			// only this one view to update.
			convertView.setTag(title);
		} else {
			title = (TextView) convertView.getTag();
		}

		RspHomeWork.Assign data = list.get(position);
		// For example, an assignment for a student whose feedback id is blank reads the name
		// followed by 未完成, whatever its other fields hold.
		if (StringUtil.isNotBlank(data.getFeedbackId())) {
			title.setText(data.getStudentName() + "已完成");
		} else {
			title.setText(data.getStudentName() + "未完成");
		}
		return convertView;
	}
}
