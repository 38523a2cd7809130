/*
 * Binds TeacherModel items to teacher rows with a photo, a name, a pro line and a description. On
 * a new row, getView inflates the layout and caches the four views in a ViewHolder tag. On every
 * call it sets all four from the model at that position. It uses the same row layout and ids as
 * the DoctorInfo adapter.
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
import com.ai.cdpf.teacher.model.TeacherModel;

import java.util.ArrayList;

public class ListViewTeacherAdapter extends BaseAdapter {
	private ArrayList<TeacherModel> list;
	private LayoutInflater inflater;
	
	public ListViewTeacherAdapter(ArrayList<TeacherModel> list, Context context) {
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
			convertView = inflater.inflate(R.layout.list_item_teacher, null);
			view.cover = (ImageView) convertView.findViewById(R.id.teacher_img);
			view.name = (TextView) convertView.findViewById(R.id.teacher_name);
			view.pro = (TextView) convertView.findViewById(R.id.teacher_pro);
			view.detail = (TextView) convertView.findViewById(R.id.teacher_detail);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		TeacherModel model = list.get(position);
		view.name.setText(model.getName());
		// getImg must be a drawable resource id, since it goes straight to setImageResource.
		view.cover.setImageResource(model.getImg());
		view.pro.setText(model.getPro());
		// The description gets the "简介：" label in front; through string concatenation a null
		// detail prints as "简介：null".
		view.detail.setText("简介：" + model.getDetail());
		
		return convertView;
	}
	
	class ViewHolder {
		ImageView cover;
		TextView name;
		TextView pro;
		TextView detail;
	}
}
