/*
 * Lists monthly plans, one row per PlanInfo, in the work-log row layout. The time shows the
 * creation time, the title joins the plan date with a month-theme label and the month title, and
 * the content repeats the month title. Row views are recycled through a ViewHolder on the tag.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspPlans;

import java.util.ArrayList;

public class ListViewPlanAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspPlans.PlanInfo> list;
	private AdvisoryListener listener;

	public ListViewPlanAdapter(ArrayList<RspPlans.PlanInfo> list, Context context) {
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
		ViewHolder holder = null;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_work_log, null);
			holder.time = (TextView) convertView.findViewById(R.id.work_item_time);
			holder.content = (TextView) convertView
					.findViewById(R.id.work_item_content);
			holder.title = (TextView) convertView
					.findViewById(R.id.work_item_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspPlans.PlanInfo data = list.get(position);
		holder.time.setText(data.getCreateTime());
		// The values are joined as plain strings: a plan date of "3" and a month title of "Spring"
		// give "3月主题 Spring".
		holder.title.setText(data.getPlanDate() + "月主题 " + data.getMonthTitle());
		holder.content.setText(data.getMonthTitle());

		return convertView;
	}
	
	
	public void setAdvisoryListener(AdvisoryListener listener){
		this.listener = listener;
	}

	class ViewHolder {
		TextView title;
		TextView content;
		TextView time;
	}
	
	public interface AdvisoryListener{
		public void onDoctorClicked(int position);
	}
}
