/*
 * Lists the targets of one plan day as numbered rows, each showing its position plus one and the
 * target text from the entry's PlanTargetInfo. ListViewPlanDayAdapter.setData creates a new one
 * each time it shows an entry that has targets.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspPlanMonth;

import java.util.ArrayList;

public class ListViewPlanTargetAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Must not be null; getCount reads its size directly.
	 */
	private ArrayList<RspPlanMonth.PlanTarget> list;

	public ListViewPlanTargetAdapter(ArrayList<RspPlanMonth.PlanTarget> list, Context context) {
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
			convertView = inflater.inflate(R.layout.list_item_plan_target, null);
			holder.num = (TextView) convertView.findViewById(R.id.target_item_num);
			holder.content = (TextView) convertView.findViewById(R.id.target_item_content);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspPlanMonth.PlanTarget target = list.get(position);
		RspPlanMonth.PlanTargetInfo data = target.getActionTarget();
		
		// Numbering follows the position, not any field of the target: position 0 shows "1.",
		// position 2 shows "3.".
		holder.num.setText((position+1) + ".");
		// Content is cleared when the entry holds no target info.
		if(data != null){
			holder.content.setText(data.getActionTarget());
		}else{
			holder.content.setText("");
		}

		return convertView;
	}

	class ViewHolder {
		TextView num;
		TextView content;
	}
}
