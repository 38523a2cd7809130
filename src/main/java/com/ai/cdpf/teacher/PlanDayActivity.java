/*
 * Shows the day entries of one week plan, which arrives as JSON in the "plan_day" extra set by
 * PlanMonthActivity. The JSON is parsed back into a PlanWeek. The one-to-five day lists of each
 * PlanDays entry are then flattened, in that order, into a single list of non-empty day groups for
 * ListViewPlanDayAdapter. Nothing is fetched from the network.
 */
package com.ai.cdpf.teacher;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ai.cdpf.teacher.adapter.ListViewPlanDayAdapter;
import com.ai.cdpf.teacher.model.RspPlanMonth;
import com.ai.cdpf.teacher.utils.ObjUtils;

import java.util.ArrayList;

public class PlanDayActivity extends BaseActivity {
	
	private ListView listView ;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_day);
		init();
	}
	
	private void init() {
		listView = (ListView) this.findViewById(R.id.plan_day_listView);
		// Rows have no tap action; the listener body is empty.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
			}
		});
		// If the extras are missing, the JSON does not parse or there are no days, no adapter is
		// set and the list stays empty.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			String planDayStr = bundle.getString("plan_day");
			RspPlanMonth.PlanWeek weekPlan = (RspPlanMonth.PlanWeek) ObjUtils.json2Obj(planDayStr, RspPlanMonth.PlanWeek.class);
			if(weekPlan != null) {
				ArrayList<RspPlanMonth.PlanDays> days = weekPlan.getDays();
				if(days != null) {
					// Each outer element is one day's entries. For example, if the first PlanDays
					// has entries only on days one and three, and the second has entries only on
					// day two, the result holds three groups in that order.
					ArrayList<ArrayList<RspPlanMonth.PlanDay>> list = new ArrayList<ArrayList<RspPlanMonth.PlanDay>>();
					for(int i=0; i<days.size(); i++) {
						RspPlanMonth.PlanDays planDays = days.get(i);
						// Empty days are skipped, so rows exist only for days that have entries.
						if(planDays.getOneDay().size() > 0) {
							list.add(planDays.getOneDay());
						}
						if(planDays.getTwoDay().size() > 0) {
							list.add(planDays.getTwoDay());
						}
						if(planDays.getThreeDay().size() > 0) {
							list.add(planDays.getThreeDay());
						}
						if(planDays.getFourDay().size() > 0) {
							list.add(planDays.getFourDay());
						}
						if(planDays.getFiveDay().size() > 0) {
							list.add(planDays.getFiveDay());
						}
					}
					ListViewPlanDayAdapter adapter = new ListViewPlanDayAdapter(list, this);
					listView.setAdapter(adapter);
				}
			}
		}
	}
	
	@Override
	public void back(View v) {
		finish();
	}

}
