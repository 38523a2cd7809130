/*
 * Binds private plan entries to rows of the work-log row layout, writing each entry's creation
 * date into the title field after passing it through DateUtils.ymdhms2ymd. When no recycled view
 * is given, getView inflates the layout and caches its three TextViews in a ViewHolder tag. It
 * then reads the PrivatePlanInfo at that position. A position callback can be stored through
 * setAdvisoryListener.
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
import com.ai.cdpf.teacher.model.RspPlanPrivateList;
import com.ai.cdpf.teacher.utils.DateUtils;

import java.util.ArrayList;

public class ListViewPrivatePlanAdapter extends BaseAdapter {
	private ArrayList<RspPlanPrivateList.PrivatePlanInfo> list;
	private AdvisoryListener listener;
	/**
	 * Callback type that takes a row position; an instance is stored by setAdvisoryListener.
	 */
	public interface AdvisoryListener {
		public void onDoctorClicked(int position);
	}
	private LayoutInflater inflater;
	
	public ListViewPrivatePlanAdapter(ArrayList<RspPlanPrivateList.PrivatePlanInfo> list, Context context) {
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
			// Reuses the work-log row layout, so the holder fields map to the ids work_item_time,
			// work_item_content and work_item_title.
			convertView = inflater.inflate(R.layout.list_item_work_log, null);
			view.time = (TextView) convertView.findViewById(R.id.work_item_time);
			view.content = (TextView) convertView.findViewById(R.id.work_item_content);
			view.title = (TextView) convertView.findViewById(R.id.work_item_title);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		RspPlanPrivateList.PrivatePlanInfo model = list.get(position);
		// The create date string is converted by DateUtils.ymdhms2ymd before display, and the
		// title view is the one that receives it.
		view.title.setText(DateUtils.ymdhms2ymd(model.getCreateDate()));
		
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
