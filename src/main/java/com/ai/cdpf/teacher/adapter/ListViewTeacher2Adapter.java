/*
 * Binds DoctorInfo entries to teacher rows, showing each entry's operator name and a cover image
 * chosen by position. When no recycled view is given, getView inflates the row and caches its four
 * child views in a ViewHolder tag. It then reads the DoctorInfo at that position and writes the
 * name and the cover.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspDoctorList;

import java.util.ArrayList;

public class ListViewTeacher2Adapter extends BaseAdapter {
	private ArrayList<RspDoctorList.DoctorInfo> list;
	private LayoutInflater inflater;

	public ListViewTeacher2Adapter(ArrayList<RspDoctorList.DoctorInfo> list, Context context) {
		this.list = list;
		inflater = LayoutInflater.from(context);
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

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			// Shares the teacher row layout and view ids with ListViewTeacherAdapter.
			convertView = inflater.inflate(R.layout.list_item_teacher, null);
			view.cover = (ImageView) convertView.findViewById(R.id.teacher_img);
			view.name = (TextView) convertView.findViewById(R.id.teacher_name);
			view.pro = (TextView) convertView.findViewById(R.id.teacher_pro);
			view.detail = (TextView) convertView.findViewById(R.id.teacher_detail);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}

		RspDoctorList.DoctorInfo model = list.get(position);
		view.name.setText(model.getOperatorName());
		// The cover depends only on position: row 0 gets the doc1 drawable and every other row
		// gets person_default, so moving an entry to the top changes its picture. Both branches
		// set an image, so a recycled view never carries row 0's picture to another row.
		if (position == 0) {
			view.cover.setImageResource(R.drawable.doc1);
		} else {
			view.cover.setImageResource(R.drawable.person_default);
		}

		return convertView;
	}

	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView pro;
		TextView detail;
	}
}
