/*
 * Loads one month plan by the "plan_id" extra, fills four text views with its theme, target,
 * environment and home-education text, and lists its week plans. Tapping a week turns it into JSON
 * with ObjUtils.toJson and passes it as "plan_day" to PlanDayActivity, which parses it back with
 * json2Obj. This means the two sides must agree on the PlanWeek JSON shape. Only GET_PLAN_MONTH
 * replies are handled, and failures of that request show a toast.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewPlanWeekAdapter;
import com.ai.cdpf.teacher.model.RspPlanMonth;
import com.ai.cdpf.teacher.model.RspPlans;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;

import java.util.ArrayList;

public class PlanMonthActivity extends BaseActivity{

	private TextView theme;
	private TextView target;
	private TextView environment;
	private TextView home;
	private ListView listView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_month);
		init();
	}
	
	private void init() {
		theme = (TextView) findViewById(R.id.plan_month_theme);
		target = (TextView) findViewById(R.id.plan_month_target);
		environment = (TextView) findViewById(R.id.plan_month_environment);
		home = (TextView) findViewById(R.id.plan_month_home);
		listView = (ListView) this.findViewById(R.id.plan_month_listView);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The cast relies on ListViewPlanWeekAdapter returning RspPlanMonth.PlanWeek
				// objects from getItem.
				RspPlanMonth.PlanWeek weekPlan = (RspPlanMonth.PlanWeek) parent.getItemAtPosition(position);
				Intent intent = new Intent(PlanMonthActivity.this, PlanDayActivity.class);
				// The week travels as a JSON string in the intent, not as an object, and
				// PlanDayActivity turns it back into a PlanWeek.
				intent.putExtra("plan_day", ObjUtils.toJson(weekPlan));
				startActivity(intent);
			}
		});
		
		// Without extras no request is sent, and the screen keeps its empty layout.
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			String planId = bundle.getString("plan_id");
			String url = "http://www.rehab-platform.example/chinadeaf-api/api/classTeachingPlan/queryTeachingMonthPlan"+"?monthPlanId="+planId;
			post(url, "", Constants.GET_PLAN_MONTH, "载入中...");
		}
		
	}
	
	@Override
	public void onResponseSucc(int rspCode, String rspInfo) {
		switch (rspCode) {
		case Constants.GET_PLAN_MONTH:
			RspPlanMonth rsp = (RspPlanMonth) ObjUtils.json2Obj(rspInfo, RspPlanMonth.class);
			if(rsp != null) {
				if("100".equals(rsp.getCode())) {
					RspPlanMonth.PlanMonth data = rsp.getData();
					// The header fields and the week list are filled separately, so either one can
					// appear when the other is missing from the reply.
					if(data != null) {
						RspPlans.PlanInfo plan = data.getMonthPlan();
						ArrayList<RspPlanMonth.PlanWeek> weekPlans = data.getWeekPlans();
						if(plan != null) {
							theme.setText(plan.getMonthTitle());
							target.setText(plan.getMonthTarget());
							environment.setText(plan.getEnvironment());
							home.setText(plan.getHomeEducation());
						}
						if(weekPlans != null) {
							ListViewPlanWeekAdapter adapter = new ListViewPlanWeekAdapter(weekPlans, this);
							listView.setAdapter(adapter);
						}
					}
				} else {
					// A code other than "100" shows the server's message. A body that does not
					// parse shows nothing at all.
					Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponseError(int rspCode, String rspInfo) {
		super.onResponseError(rspCode, rspInfo);
		// Failures are reported only for the month-plan request code; other codes get only the
		// base class's handling.
		if(rspCode == Constants.GET_PLAN_MONTH) {
			Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void onResponseException(int rspCode, String rspInfo) {
		super.onResponseException(rspCode, rspInfo);
		if(rspCode == Constants.GET_PLAN_MONTH) {
			Toast.makeText(this, "读取失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	@Override
	public void back(View v) {
		finish();
	}
}
