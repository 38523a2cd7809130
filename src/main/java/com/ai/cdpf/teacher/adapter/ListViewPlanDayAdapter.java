/*
 * Shows a week of plan days, one row per inner list of PlanDay entries, each row headed by a
 * weekday name and a spinner of the entries' activity names. Picking a spinner item fills the
 * row's detail fields and nested target list from that entry through setData. getView sets the
 * heading from the first entry's dayNo and then selects the first spinner item.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspPlanMonth;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ai.cdpf.teacher.view.MyListView;

import java.util.ArrayList;

public class ListViewPlanDayAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Headings for dayNo 1 to 5, Monday to Friday; any other number leaves the title as it was.
	 */
	private String[] dayOfWeek = new String[] { "星期一", "星期二", "星期三", "星期四",
			"星期五" };
	/**
	 * Outer list holds the rows, and each inner list holds the entries that row's spinner chooses
	 * between; getView reads the first inner entry, so an empty inner list throws.
	 */
	private ArrayList<ArrayList<RspPlanMonth.PlanDay>> list;

	public ListViewPlanDayAdapter(ArrayList<ArrayList<RspPlanMonth.PlanDay>> list,
			Context context) {
		this.list = list;
		this.context = context;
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
			convertView = inflater.inflate(R.layout.list_item_plan_day, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.plan_item_title);
			holder.titleSpinner = (Spinner) convertView
					.findViewById(R.id.plan_item_titleSpinner);
			holder.date = (TextView) convertView
					.findViewById(R.id.plan_item_lessonDate);
			holder.lessonName = (TextView) convertView
					.findViewById(R.id.plan_item_lessonName);
			holder.acName = (TextView) convertView
					.findViewById(R.id.plan_item_activeName);
			holder.knowlega = (TextView) convertView
					.findViewById(R.id.plan_item_knowlega);
			holder.material = (TextView) convertView
					.findViewById(R.id.plan_item_material);
			holder.rate = (TextView) convertView.findViewById(R.id.plan_item_rate);
			holder.advise1 = (TextView) convertView
					.findViewById(R.id.plan_item_advise1);
			holder.advise2 = (TextView) convertView
					.findViewById(R.id.plan_item_advise2);
			holder.targetList = (MyListView) convertView
					.findViewById(R.id.plan_item_listView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final ArrayList<RspPlanMonth.PlanDay> dList = list.get(position);
		// One name per entry, in entry order, so spinner item k stands for dList.get(k).
		String[] names = new String[dList.size()];
		
		for (int k = 0; k < dList.size(); k++) {
			names[k] = dList.get(k).getDayPlan().getActivityName();
		}
		holder.titleSpinner.setAdapter(new ArrayAdapter<String>(context,
				R.layout.spinner_item, names));
		// The callback needs final references to this bind's holder and entries; as the listener
		// is replaced on every bind, a recycled row's spinner works on its current entries.
		final ViewHolder dayHolder = holder;
		holder.titleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						// This position is the spinner's, not the row's; the callback's parameter
						// shadows the outer one.
						setData(dayHolder, dList.get(position));
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		// dayNo is 1-based (1 = Monday)
		RspPlanMonth.PlanDay first = dList.get(0);
		if (StringUtil.isNotBlank(first.getDayNo())) {
			// parseInt throws NumberFormatException for a non-numeric dayNo. A dayNo of "3" gives
			// index 2, the third heading.
			int n = Integer.parseInt(first.getDayNo());
			if(n >= 1 && n <= dayOfWeek.length){
				holder.title.setText(dayOfWeek[n-1]);
			}
		}
		// Points the spinner at the first entry; the detail fields are filled only by setData,
		// which the item-selected listener calls.
		holder.titleSpinner.setSelection(0);

		return convertView;
	}

	/**
	 * Fills a row's detail fields from a single entry. The target list gets a new adapter each
	 * time, and none when there are no targets.
	 */
	public void setData(ViewHolder holder, RspPlanMonth.PlanDay data) {
		ArrayList<RspPlanMonth.PlanTarget> targets = data.getActionTargets();
		RspPlanMonth.PlanDayInfo day = data.getDayPlan();

		holder.date.setText(DateUtils.ymdhms2ymd(day.getClassDate()));
		holder.acName.setText(day.getActivityName());
		holder.knowlega.setText(day.getStuExperience());
		holder.material.setText(day.getTeachMaterial());
		holder.rate.setText(day.getActivityJudge());
		holder.advise1.setText(day.getTeachSuggestion());
		holder.advise2.setText(day.getFamilySuggestion());

		if (targets != null) {
			holder.targetList.setAdapter(new ListViewPlanTargetAdapter(targets,
					context));
		} else {
			holder.targetList.setAdapter(null);
		}
	}

	class ViewHolder {
		TextView title;
		TextView date;
		TextView lessonName;
		TextView acName;
		TextView knowlega;
		TextView material;
		TextView rate;
		TextView advise1;
		TextView advise2;
		MyListView targetList;
		Spinner titleSpinner;
	}
}
