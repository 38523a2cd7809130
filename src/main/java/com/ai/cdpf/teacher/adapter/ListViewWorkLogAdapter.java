/*
 * Binds WorkLogInfo entries to work-log rows showing a creation date, a title and content. When no
 * recycled view is passed, getView inflates the row and caches the three TextViews in a ViewHolder
 * tag. It then writes all three fields from the entry at that position. A callback that takes a
 * position can be stored through setAdvisoryListener.
 */
package com.ai.cdpf.teacher.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspWorkLog;

import java.util.ArrayList;

public class ListViewWorkLogAdapter extends BaseAdapter {
	private ArrayList<RspWorkLog.WorkLogInfo> list;
	private AdvisoryListener listener;
	/**
	 * Callback type that receives a row position.
	 */
	public interface AdvisoryListener {
		public void onDoctorClicked(int position);
	}
	private LayoutInflater inflater;
	
	public ListViewWorkLogAdapter(ArrayList<RspWorkLog.WorkLogInfo> list, Context context) {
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
			convertView = inflater.inflate(R.layout.list_item_work_log, null);
			view.time = (TextView) convertView.findViewById(R.id.work_item_time);
			view.content = (TextView) convertView.findViewById(R.id.work_item_content);
			view.title = (TextView) convertView.findViewById(R.id.work_item_title);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		RspWorkLog.WorkLogInfo model = list.get(position);
		// The create date is shown as the model's raw string, while the private-plan rows pass the
		// same kind of date through DateUtils.ymdhms2ymd.
		view.time.setText(model.getCreateDate());
		view.title.setText(model.getWorkLogTitle());
		view.content.setText(model.getWorkLogContent());
		
		return convertView;
	}
	
	class ViewHolder {
		TextView time;
		TextView title;
		TextView content;
	}
	
	public void setAdvisoryListener(AdvisoryListener listener) {
		this.listener = listener;
	}
}
