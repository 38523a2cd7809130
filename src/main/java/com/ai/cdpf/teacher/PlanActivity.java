/*
 * Lists a teacher's classes in a spinner and, for the chosen class, that class's month teaching
 * plans in a list. Each request goes out through BaseActivity's get or post together with a
 * request code. The reply comes back to onResponseSucc, which uses that code to pick the
 * class-list parser or the plan-list parser. Choosing a class fetches its plans, and tapping a
 * plan opens PlanMonthActivity with that plan's month plan id. The tip view is both a status line
 * and a retry button: it re-runs the plan query for the stored classId, or fetches the class list
 * again when no classId is stored.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewPlanAdapter;
import com.ai.cdpf.teacher.model.ClassInfo;
import com.ai.cdpf.teacher.model.ClassItem;
import com.ai.cdpf.teacher.model.RspClasseList;
import com.ai.cdpf.teacher.model.RspPlans;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

public class PlanActivity extends BaseActivity{
	
	/**
	 * Status line shown for empty or failed results and hidden once plans arrive; tapping it
	 * retries through getPlanList.
	 */
	private TextView tip;
	private Spinner spinner;
	private ListView listView;
	/**
	 * Class whose plans were last requested; it is set only in getPlanList after the blank check,
	 * so it stays null until the first class is selected.
	 */
	private String classId;
	/**
	 * Runs parallel to the spinner entries: the names adapter is built in this list's order, so
	 * spinner position i maps to classList.get(i).
	 */
	private ArrayList<ClassItem> classList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ing_plan);
		init();
	}
	
	private void init() {
		tip = (TextView) findViewById(R.id.plan_tip);
		spinner = (Spinner) findViewById(R.id.plan_spinner);
		listView = (ListView) this.findViewById(R.id.work_log_listView);
		// The cast relies on ListViewPlanAdapter returning RspPlans.PlanInfo objects from getItem,
		// since getItemAtPosition reads from the adapter.
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RspPlans.PlanInfo item = (RspPlans.PlanInfo) parent.getItemAtPosition(position);
				String planId = item.getMonthPlanId();
				Intent intent = new Intent(PlanActivity.this, PlanMonthActivity.class);
				intent.putExtra("plan_id", planId);
				startActivity(intent);
			}
		});
		// When onGetClassesListRsp sets the adapter, the spinner selects position 0 and fires this
		// listener, so the first class's plans load with no user action.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a position that no longer matches classList, for example after a
				// later class reply replaced the list with a shorter or null one.
				if(classList != null && position < classList.size()) {
					ClassItem classInfo = classList.get(position);
					getPlanList(classInfo.getClassId());
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		//获取用户班级列表信息
		String url = "http://www.rehab-platform.example/chinadeaf-api/api/homework/queryTeachClass?teacherId=" + UserInfo.Companion.get().getOperatorId();
		get(url, null, Constants.GET_CLASS_LIST, 
				"载入中...", 
				true);
		// A retry uses the stored classId, not the spinner's current position, so it repeats the
		// last plan query that was actually sent.
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPlanList(classId);
			}
		});
	}
	
	
	/**
	 * A blank id means no class is known yet, so the class list is requested again and classId
	 * stays unchanged. Otherwise the id is stored and sent in the query string with an empty body;
	 * for example, operator 7 and class 3 give "?teacherId=7&classId=3".
	 */
	private void getPlanList(String classId) {
		if(!StringUtil.isNotBlank(classId)) { //班级ID为空，重新获取班级列表
			//获取用户班级列表信息
			String url = "http://www.rehab-platform.example/chinadeaf-api/api/homework/queryTeachClass?teacherId=" + UserInfo.Companion.get().getOperatorId();
			get(url, null, Constants.GET_CLASS_LIST, 
					"载入中...", 
					true);
			return;
		}
		// The id is stored before the request is sent, so a tap on the tip after a failed request
		// retries the same class.
		this.classId = classId;
		StringBuilder sb = new StringBuilder();
		sb.append("teacherId=").append(UserInfo.Companion.get().getOperatorId()).append("&");
		sb.append("classId=").append(classId);
		String url = "http://www.rehab-platform.example/chinadeaf-api/api/classTeachingPlan/queryClassTeachingMonthPlanList" + "?"+sb.toString();
		// The reply is routed back through onResponseSucc under GET_PLAN_MONTH_LIST.
		post(url,"", Constants.GET_PLAN_MONTH_LIST, "载入中...");
	}
	
	@Override
	public void onResponseSucc(int code, String rspInfo) {
		// Replies are told apart only by the request code passed to get or post; any code not
		// listed here is ignored.
		switch (code) {
		case Constants.GET_PLAN_MONTH_LIST:
			onGetPlanListRsp(rspInfo);
			break;
		case Constants.GET_CLASS_LIST:
			onGetClassesListRsp(rspInfo);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponseError(int rspCode, String rspInfo) {
		// Every failed request, whether for classes or for plans, shows the same retry prompt
		// after the base class has done its own handling.
		super.onResponseError(rspCode, rspInfo);
		tip.setText("查询失败，点击重新查询");
		tip.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void onResponseException(int rspCode, String rspInfo) {
		super.onResponseException(rspCode, rspInfo);
		tip.setText("查询失败，点击重新查询");
		tip.setVisibility(View.VISIBLE);
	}
	
	@Override
	public void back(View v) {
		finish();
	}
	
	/**
	 * The reply is accepted only when it parses and its code equals "100". The class names are
	 * then copied into an array in list order for the spinner. An empty or null list shows "no
	 * plan info", and every other failure shows the retry prompt, with the server's message as a
	 * toast when the code differs.
	 */
	private void onGetClassesListRsp(String rspInfo) {
		RspClasseList rspClasseList = (RspClasseList) ObjUtils.json2Obj(rspInfo, RspClasseList.class);
		if(rspClasseList != null) {
			if("100".equals(rspClasseList.getCode())) {
				ClassInfo classInfo = rspClasseList.getData();
				if(classInfo != null) {
					// The list is replaced before it is checked, so even a null or empty result
					// replaces the previous classes that the spinner listener would index.
					classList = classInfo.getClassList();
					if(classList != null && classList.size() > 0) {
						String[] classNames = new String[classList.size()];
						for(int i=0; i<classList.size(); i++) {
							classNames[i] = classList.get(i).getClassName();
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, classNames);
						spinner.setAdapter(adapter);
					} else {
						tip.setText("无计划信息");
						tip.setVisibility(View.VISIBLE);
					}
				}else {
					tip.setText("查询失败，点击重新查询");
					tip.setVisibility(View.VISIBLE);
				}
			} else {
				tip.setText("查询失败，点击重新查询");
				tip.setVisibility(View.VISIBLE);
				Toast.makeText(this, rspClasseList.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			tip.setText("查询失败，点击重新查询");
			tip.setVisibility(View.VISIBLE);
			Toast.makeText(this, "获取班级信息失败", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	/**
	 * On a "100" reply the tip is hidden only when there is at least one plan; an empty list shows
	 * "no plan info" instead.
	 */
	private void onGetPlanListRsp(String rspInfo) {
		RspPlans rspPlans = (RspPlans) ObjUtils.json2Obj(rspInfo, RspPlans.class);
		if(rspPlans != null) {
			if("100".equals(rspPlans.getCode())) {
				ArrayList<RspPlans.PlanInfo> list = rspPlans.getList();
				if(list != null) {
					if(list.size()>0) {
						tip.setVisibility(View.GONE);
					} else {
						tip.setText("无计划信息");
						tip.setVisibility(View.VISIBLE);
					}
					// The adapter is replaced even for an empty list, which clears the previous
					// class's rows. A null list leaves the old adapter and its rows in place.
					ListViewPlanAdapter adapter = new ListViewPlanAdapter(list, this);
					listView.setAdapter(adapter);
				} else {
					tip.setText("无计划信息");
					tip.setVisibility(View.VISIBLE);
				}
			} else {
				tip.setText("查询失败，点击重新查询");
				tip.setVisibility(View.VISIBLE);
				Toast.makeText(this, rspPlans.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			tip.setText("查询失败，点击重新查询");
			tip.setVisibility(View.VISIBLE);
		}
		
	}

}
