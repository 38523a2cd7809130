/*
 * Today's attendance screen for the logged-in teacher's classes. On creation it requests the class
 * list (GET_CLASS_LIST) and fills the spinner with class names in list order. Choosing a class
 * calls getStudentDetail, which clears the list and requests that class's attendance for today.
 * The attendance reply builds an adapter whose toggle callback sends a state change through
 * isAttend. A successful save reloads the same class. The fields classList, classInfo and item
 * hold the data shared between these steps. The tip view doubles as a retry button and as the
 * empty or error message.
 */
package com.ai.cdpf.teacher;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.ai.cdpf.teacher.adapter.ListViewAttendanceAdapter;
import com.ai.cdpf.teacher.model.ClassInfo;
import com.ai.cdpf.teacher.model.ClassItem;
import com.ai.cdpf.teacher.model.Rsp;
import com.ai.cdpf.teacher.model.RspClasseList;
import com.ai.cdpf.teacher.model.RspStuAttendance;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.model.ClassIdentify;

import java.util.ArrayList;

/**
 * 考勤
 */
public class AttendanceActivity extends BaseActivity {
	private final String TAG = "AttendanceActivity";
	private Spinner spinner;
	private ListView listView;
	private TextView title;
	private TextView tip;
	/**
	 * Same list as classInfo.getClassList(). Spinner position i maps to index i here.
	 */
	private ArrayList<ClassItem> classList;
	private ClassInfo classInfo;
	private Toolbar mToolbar;
	private TextView titleView;
	/**
	 * The class most recently requested. It stays null until the first selection, and the retry
	 * tip and the reload after saving both reuse it.
	 */
	private ClassItem item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_attendance);
		initView();
	}

	private void initView() {
		initToolbar();
		title = (TextView) findViewById(R.id.attendance_title);
		tip = (TextView) findViewById(R.id.attendance_tip);
		listView = (ListView) findViewById(R.id.attendance_listView);
		spinner = (Spinner) findViewById(R.id.attendance_spinner);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Guards against a selection firing before the class list has arrived, or at a
				// position past its end.
				if (classList != null) {
					if (position < classList.size()) {
						ClassItem item = classList.get(position);
						getStudentDetail(item);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		// Titles the screen with today's date, then starts the class-list request that fills the
		// spinner.
		title.setText(DateUtils.getCurrentYMD()+"考勤");
		get("http://api.example/chinadeaf-api/api/homework/queryTeachClass?teacherId="+ UserInfo.Companion.get().getOperatorId(),null, Constants.GET_CLASS_LIST, "载入中...",true);
		// Tapping the tip retries the last class. With no class chosen yet, it reloads the class
		// list instead.
		tip.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getStudentDetail(item);
			}
		});
	}

	private void initToolbar() {
		mToolbar = (Toolbar) findViewById(R.id.toolbar);
		titleView = (TextView) mToolbar.findViewById(R.id.title);
		mToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow));
		titleView.setText("考勤管理");
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		mToolbar.inflateMenu(R.menu.app_menu_attendance);
		mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// Only the history menu item is handled. Returning false for any other item leaves
				// it to default handling.
				if (R.id.menu_history == item.getItemId()) {
					history();
					return true;
				}
				return false;
			}
		});
	}

	/**
	 * A non-null class is remembered for later retries. The list is first cleared with an empty
	 * adapter so the previous class's rows do not stay visible while loading. A null class falls
	 * back to re-requesting the class list.
	 */
	private void getStudentDetail(ClassItem item) {
		if (item != null) {
			this.item = item;
			String classId = item.getClassId();
			listView.setAdapter(new ListViewAttendanceAdapter(new ArrayList<>(), AttendanceActivity.this));
			String params = "classId=" + classId + "&date=" + DateUtils.getCurrentYMD();
			get("http://api.example/chinadeaf-api/api/dayOffStudent/queryDayoffByClass?" + params, null, Constants.GET_STUDENT_ATTENDANCE, "载入中...",true);
		}else {
			get("http://api.example/chinadeaf-api/api/homework/queryTeachClass?teacherId="+ UserInfo.Companion.get().getOperatorId(),null, Constants.GET_CLASS_LIST, "载入中...",true);
		}
	}

	private void isAttend(boolean isAbsent, RspStuAttendance.StudentAttend item) {
		String params = "createId=" + item.getClassId() + "&studentId=" + item.getStudentId() + "&date=" + DateUtils.getCurrentYMD();
		// isAbsent picks between Constants.ATTENDANCE and Constants.IN_ATTENDANCE as the type
		// value. The result arrives as IS_ATTEND.
		if (isAbsent) {
			params += "&type=" + Constants.ATTENDANCE;
		} else {
			params += "&type=" + Constants.IN_ATTENDANCE;
		}
		get("http://api.example/chinadeaf-api/api/dayOffStudent/setStudentDayOffState?" + params, null, Constants.IS_ATTEND, "保存中...",true);
	}

	@Override
	public void onResponseSucc(int requestCode, String response) {
		// Each request code is sent to its own parser. Unknown codes are ignored.
		switch (requestCode) {
			case Constants.GET_CLASS_LIST:
				onGetClassesListRsp(response);
				break;
			case Constants.GET_STUDENT_ATTENDANCE:
				onGetStudentAttendanceRsp(response);
				break;
			case Constants.IS_ATTEND:
				onIsAttendanceRsp(response);
				break;
		}
	}

	@Override
	public void back(View v) {
		finish();
	}

	/**
	 * Without a loaded class list, history only shows a toast. Otherwise each class becomes an id
	 * and name pair, and the list travels as JSON in the "class_info" extra.
	 */
	public void history() {
		if (classInfo != null && classInfo.getClassList() != null) {
			Intent intent = new Intent(this, AttendanceHistoryActivity.class);
			// AttendanceHistoryActivity reads an array of {id, title}, the form the Kotlin AttendanceActivity writes.
			ArrayList<ClassIdentify> list = new ArrayList<>();
			for (ClassItem classItem : classInfo.getClassList()) {
				list.add(new ClassIdentify(classItem.getClassId(), classItem.getClassName()));
			}
			intent.putExtra("class_info", ObjUtils.toJson(list));
			startActivity(intent);
		} else {
			Toast.makeText(this, "无班级信息", Toast.LENGTH_SHORT).show();
		}
	}

	private void showTip(String tipText) {
		tip.setVisibility(View.VISIBLE);
		tip.setText(tipText);
	}

	/**
	 * After the base handling, the server message is shown and the tip is made visible as a retry
	 * prompt.
	 */
	@Override
	public void onResponseError(int requestCode, String message) {
		super.onResponseError(requestCode, message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		tip.setText("查询失败，点击重新查询");
		tip.setVisibility(View.VISIBLE);
	}

	@Override
	public void onResponseException(int requestCode, String message) {
		super.onResponseException(requestCode, message);
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
		tip.setText("查询失败，点击重新查询");
		tip.setVisibility(View.VISIBLE);
	}

	private void hideTip() {
		tip.setVisibility(View.GONE);
	}

	/**
	 * 获取班级信息
	 */
	private void onGetClassesListRsp(String response) {
		// Success requires a parsed reply, code "100", non-null data and at least one class. Each
		// failure path instead shows the tip, and a toast where a message exists.
		RspClasseList rspClasseList = (RspClasseList) ObjUtils.json2Obj(response, RspClasseList.class);
		if (rspClasseList != null) {
			if ("100".equals(rspClasseList.getCode())) {
				classInfo = rspClasseList.getData();
				if (classInfo != null) {
					classList = classInfo.getClassList();
					if (classList != null && classList.size() > 0) {
						// Class names are copied in list order, which keeps the spinner positions
						// aligned with classList indexes.
						String[] classes = new String[classList.size()];

						for (int i = 0; i < classList.size(); i++) {
							classes[i] = classList.get(i).getClassName();
						}
						spinner.setAdapter(new ArrayAdapter(AttendanceActivity.this, R.layout.spinner_item, classes));

					} else {
						showTip("无考勤信息");
					}
				} else {
					showTip("查询失败，点击重新查询");
				}
			} else {
				showTip("查询失败，点击重新查询");
				Toast.makeText(this, rspClasseList.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			showTip("查询失败，点击重新查询");
			Toast.makeText(this, "获取班级信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 解析班级考勤信息
	 */
	private void onGetStudentAttendanceRsp(String response) {
		// Non-null data always replaces the adapter, even when it is empty. In that case the tip
		// shows "no attendance" over an empty list.
		RspStuAttendance stuAttendance = (RspStuAttendance) ObjUtils.json2Obj(response, RspStuAttendance.class);
		if (stuAttendance != null) {
			if ("100".equals(stuAttendance.getCode())) {
				ArrayList<RspStuAttendance.StudentAttend> studentAttends = stuAttendance.getData();
				if (studentAttends != null) {
					hideTip();
					if (studentAttends.size() > 0) {
						hideTip();
					} else {
						showTip("无考勤信息");
					}
					ListViewAttendanceAdapter listViewAttendanceAdapter = new ListViewAttendanceAdapter(studentAttends, this);
					// Each toggle in a row is sent to the server at once through isAttend.
					listViewAttendanceAdapter.setOnAttendToggledListener(new ListViewAttendanceAdapter.OnAttendToggledListener() {
						@Override
						public void onAttendToggled(boolean isAbsent, RspStuAttendance.StudentAttend item) {
							isAttend(isAbsent, item);
						}
					});
					listView.setAdapter(listViewAttendanceAdapter);

				} else {
					showTip("无考勤信息");
				}
			} else {
				showTip("查询失败，点击重新查询");
				Toast.makeText(this, stuAttendance.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			showTip("查询失败，点击重新查询");
			Toast.makeText(this, "解析班级考勤信息失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 解析考勤提交结果
	 */
	private void onIsAttendanceRsp(String response) {
		// On success, the current class is reloaded so the list shows the state held by the
		// server. On failure, only a toast appears and the list is not refreshed.
		Rsp rsp = (Rsp) ObjUtils.json2Obj(response, Rsp.class);
		if (rsp != null) {
			if ("100".equals(rsp.getCode())) {
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
				getStudentDetail(item);
			} else {
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "考勤提交失败", Toast.LENGTH_SHORT).show();
		}
	}
}
