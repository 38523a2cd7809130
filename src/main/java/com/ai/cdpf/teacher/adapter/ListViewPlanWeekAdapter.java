/*
 * Binds a list of week entries to rows that show a week number, the week's title and target, four
 * activity fields and an "other" field. When no recycled view is passed, getView inflates the row
 * and caches its eight TextViews in a ViewHolder stored as the view's tag. On every call it then
 * fills all eight from the PlanWeekInfo that getWeekPlan returns for that position.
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
import com.ai.cdpf.teacher.model.RspPlanMonth;

import java.util.ArrayList;

public class ListViewPlanWeekAdapter extends BaseAdapter {
	/**
	 * Held by reference, and getCount and getView read it on every call. Each element's
	 * getWeekPlan must return non-null, or the first getter call in getView throws.
	 */
	private ArrayList<RspPlanMonth.PlanWeek> list;
	private LayoutInflater inflater;
	
	public ListViewPlanWeekAdapter(ArrayList<RspPlanMonth.PlanWeek> list, Context context) {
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
		// The id is the position itself, so an item's id changes when entries before it are
		// inserted or removed.
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder view;
		if (convertView == null) {
			view = new ViewHolder();
			// Inflated with a null root, so the item root's layout params are not resolved against
			// the list; the InflateParams lint warning is suppressed for that reason.
			convertView = inflater.inflate(R.layout.list_item_plan_week, null);
			view.title = (TextView) convertView.findViewById(R.id.plan_week_title);
			view.theme = (TextView) convertView.findViewById(R.id.plan_week_theme);
			view.target = (TextView) convertView.findViewById(R.id.plan_week_target);
			view.active1 = (TextView) convertView.findViewById(R.id.plan_week_active1);
			view.active2 = (TextView) convertView.findViewById(R.id.plan_week_active2);
			view.active3 = (TextView) convertView.findViewById(R.id.plan_week_active3);
			view.active4 = (TextView) convertView.findViewById(R.id.plan_week_active4);
			view.other = (TextView) convertView.findViewById(R.id.plan_week_other);
			convertView.setTag(view);
		} else {
			view = (ViewHolder) convertView.getTag();
		}
		
		RspPlanMonth.PlanWeekInfo model = list.get(position).getWeekPlan();
		// The label counts from one: position 0 reads "1周" and position 3 reads "4周".
		view.title.setText((position+1) + "周");
		view.theme.setText(model.getWeekTitle());
		view.target.setText(model.getWeekTarget());
		
		view.active1.setText(model.getNormalActivity());
		view.active2.setText(model.getLifeActivity());
		view.active3.setText(model.getCornerActivity());
		view.active4.setText(model.getOpenActivity());
		view.other.setText(model.getOther());
		return convertView;
	}
	
	class ViewHolder {
		TextView title;
		TextView theme;
		TextView target;
		TextView active1;
		TextView active2;
		TextView active3;
		TextView active4;
		TextView other;
	}
}
