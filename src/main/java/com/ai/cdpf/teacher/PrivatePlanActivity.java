/*
 * Works like the class plan screen but is keyed by student. It fetches the teacher's students into
 * a spinner, and choosing one queries that student's individual teaching plans created by the
 * current operator. Tapping a plan opens WebViewActivity on a print page built from the plan's
 * studentId and esTeachRecordId, with zooming enabled. The add button opens WebViewActivity on a
 * mobile menu page for the operator. Replies are routed by request code in onResponseSucc, and
 * tapping the tip retries with the stored stuId, or fetches the students again when none is
 * stored.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.adapter.ListViewPrivatePlanAdapter;
import com.ai.cdpf.teacher.model.RspPlanPrivateList;
import com.ai.cdpf.teacher.model.RspStudentsList;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.ArrayList;

public class PrivatePlanActivity extends BaseActivity {
	
	private TextView tip;
	private Spinner sppiner;
	/**
	 * Student whose plans were last requested; it is set only in getPlanList after the blank
	 * check.
	 */
	private String stuId;
	private ListView listView;
	private ImageView addPlan;
	/**
	 * Runs parallel to the spinner entries, so spinner position i maps to stuList.get(i).
	 */
	private ArrayList<RspStudentsList.StudentInfo> stuList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan);
		init();
	}
	
	private void init() {
		addPlan = (ImageView) findViewById(R.id.add_plan);
		TextView title = (TextView) findViewById(R.id.plan_title);
		tip = (TextView) findViewById(R.id.plan_tip);
		sppiner = (Spinner) findViewById(R.id.plan_spinner);
		listView = (ListView) this.findViewById(R.id.work_log_listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				RspPlanPrivateList.PrivatePlanInfo item = (RspPlanPrivateList.PrivatePlanInfo) parent.getItemAtPosition(position);
				Intent intent = new Intent(PrivatePlanActivity.this, WebViewActivity.class);
				// For example, studentId 5 and record 9 give
				// "print?studentId=5&esTeachRecordId=9".
				intent.putExtra("url", "http://www.rehab-platform.example/organization/customTeacher/teachPlan/print"+"?studentId="+item.getStudentId()+"&esTeachRecordId="+item.getEsTeachRecordId());
				intent.putExtra("isZoom", true);
				startActivity(intent);
			}
		});
		addPlan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PrivatePlanActivity.this, WebViewActivity.class);
				// The menu path is passed as the menuUrl query value together with the operator's
				// id.
				intent.putExtra("url", "http://www.rehab-platform.example/organization/systemMobile"+"?operatorId="+UserInfo.Companion.get().getOperatorId()+"&menuUrl=/customTeacher/teachPlan/indexBody");
				startActivity(intent);
				
			}
		});
		
		sppiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a position outside a student list that a later reply replaced.
				if(stuList != null && stuList.size() > position) {
					RspStudentsList.StudentInfo stuInfo = stuList.get(position);
					getPlanList(stuInfo.getStudentId());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
		});
		// Fetches the students when the screen opens; setting the spinner adapter on the reply
		// then selects the first student and loads that student's plans.
		post("http://www.rehab-platform.example/chinadeaf-api/api/homework/queryTeachStudent" + "?teacherId="+UserInfo.Companion.get().getOperatorId(),
				"", 
				Constants.GET_STUDENT_LIST, 
				"载入中...");
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A retry uses the stored stuId, not the spinner's current position.
				getPlanList(stuId);
			}
		});
		title.setText("个别化教学计划");
	}
	
	
	/**
	 * A blank id requests the student list again and keeps stuId unchanged. Otherwise the query
	 * carries the student and the operator as creator; for example, student 5 and operator 7 give
	 * "?studentId=5&createId=7".
	 */
	private void getPlanList(String stuId) {
		if(!StringUtil.isNotBlank(stuId)) { //学生ID为空，重新获取学生列表
			//获取教师学生列表信息
			post("http://www.rehab-platform.example/chinadeaf-api/api/homework/queryTeachStudent" + "?teacherId="+UserInfo.Companion.get().getOperatorId(),
					"", 
					Constants.GET_STUDENT_LIST, 
					"载入中...");
			return;
		}
		// The id is stored before the request is sent, so a retry after a failure queries the same
		// student.
		this.stuId = stuId;
		StringBuilder sb = new StringBuilder();
		sb.append("studentId=").append(stuId).append("&");
		sb.append("createId=").append(UserInfo.Companion.get().getOperatorId());
		String url = "http://www.rehab-platform.example/chinadeaf-api/api/teachPlan/queryTeachPlanList" + "?"+sb.toString();
		post(url,"", Constants.GET_PRIVATE_PLAN, "载入中...");
	}
	
	@Override
	public void onResponseSucc(int code, String rspInfo) {
		switch (code) {
		case Constants.GET_PRIVATE_PLAN:
			onGetPlanListRsp(rspInfo);
			break;
		case Constants.GET_STUDENT_LIST:
			onGetStudentListRsp(rspInfo);
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResponseError(int rspCode, String rspInfo) {
		super.onResponseError(rspCode, rspInfo);
		// Every failed request, whether for students or for plans, shows the same retry prompt.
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
	 * A "100" reply with students fills the spinner with their names in list order. An empty or
	 * null list leaves both the spinner and the tip unchanged. A non-"100" code or a body that
	 * does not parse makes the tip visible with whatever text it currently holds, plus the server
	 * message for a non-"100" code.
	 */
	private void onGetStudentListRsp(String rspInfo) {
		//解析学生信息
		RspStudentsList rsp = (RspStudentsList) ObjUtils.json2Obj(rspInfo, RspStudentsList.class);
		if(rsp != null) {
			if("100".equals(rsp.getCode())) {
				RspStudentsList.StuData data = rsp.getData();
				if(data != null) {
					// The list is replaced before it is checked, so the spinner listener's bounds
					// check sees the new size.
					stuList = data.getStudentList();
					if(stuList != null && stuList.size()>0) {
						String[] stuNames = new String[stuList.size()];
						for(int i=0; i<stuList.size(); i++) {
							stuNames[i] = stuList.get(i).getStudentName();
						}
						ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, stuNames);
						sppiner.setAdapter(adapter);
					} 
				}
			} else {
				tip.setVisibility(View.VISIBLE);
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			tip.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * A "100" reply hides the tip only when there is at least one plan. An empty list shows "no
	 * plan info", while a null list shows "no teaching plan" and keeps the previous adapter.
	 */
	private void onGetPlanListRsp(String rspInfo) {
		RspPlanPrivateList rsp = (RspPlanPrivateList) ObjUtils.json2Obj(rspInfo, RspPlanPrivateList.class);
		if(rsp != null) {
			if("100".equals(rsp.getCode())) {
				ArrayList<RspPlanPrivateList.PrivatePlanInfo> list = rsp.getList();
				if(list != null) {
					if(list.size()>0) {
						tip.setVisibility(View.GONE);
					} else {
						tip.setText("无计划信息");
						tip.setVisibility(View.VISIBLE);
					}
					// The adapter is replaced even for an empty list, which clears the previous
					// student's rows.
					ListViewPrivatePlanAdapter adapter = new ListViewPrivatePlanAdapter(list, this);
					listView.setAdapter(adapter);
				} else {
					tip.setText("无教学计划");
					tip.setVisibility(View.VISIBLE);
				}
			} else {
				tip.setText("查询失败，点击重新查询");
				tip.setVisibility(View.VISIBLE);
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			tip.setText("查询失败，点击重新查询");
			tip.setVisibility(View.VISIBLE);
		}
		
	}

}
