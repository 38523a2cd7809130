/*
 * A leave-request form for the logged-in teacher. The start and end dates default to today and the
 * day count to "1". The phone number is prefilled when a login token exists. The date pickers keep
 * the start date no later than the end date and recompute the day count from the two dates on
 * screen. On submit, the form is copied into ReqAskForLeave and posted as JSON under request code
 * ASK_FOR_LEAVE. BaseActivity then delivers the reply to one of the three onResponse callbacks.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.cdpf.teacher.model.Rsp;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.utils.ObjUtils;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.ry.cdpf.teacher.event.UserInfo;

import java.util.Calendar;

/**
 * 请假
 */
public class AskForLeaveActivity extends BaseActivity implements View.OnClickListener {
	private final String TAG = "LessonActivity";
	private TextView start;
	private TextView end;
	private TextView days;
	private EditText contact;
	/**
	 * Captured once in initView and never moved afterwards, so every date picker opens on the date
	 * the screen was created, not on the last date picked.
	 */
	private Calendar calendar;
	private EditText reason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_for_leave);

		initView();
	}

	private void initView() {
		start = (TextView) findViewById(R.id.leave_start);
		end = (TextView) findViewById(R.id.leave_end);
		days = (TextView) findViewById(R.id.leave_days);
		contact = (EditText) findViewById(R.id.leave_contact);
		reason = (EditText) findViewById(R.id.leave_reason);

		// The phone is prefilled only when a non-empty token shows the user is logged in.
		// Otherwise the field is left for the user to type.
		if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())) {
			contact.setText(UserInfo.Companion.get().getTelNo());
		}

		calendar = Calendar.getInstance();
		// Calendar.MONTH counts from zero, so one is added. Single-digit months and days are
		// zero-padded, for example month index 2 and day 7 become "03" and "07".
		String month = "" + (calendar.get(Calendar.MONTH) + 1);
		if ((calendar.get(Calendar.MONTH) + 1) < 10) {
			month = "0" + month;
		}

		int day = calendar.get(Calendar.DAY_OF_MONTH);
		String date = calendar.get(Calendar.YEAR) + "-" + month + "-" + (day < 10 ? "0" + day : "" + day);
		start.setText(date);
		end.setText(date);
		// Set directly rather than computed by DateUtils.daysBetween, because start and end begin
		// equal.
		days.setText("1");
		start.setOnClickListener(this);
		end.setOnClickListener(this);
	}

	/**
	 * The dates and phone are sent exactly as displayed. Only the reason is checked, and a blank
	 * reason stops the submit with a toast.
	 */
	public void submit(View view) {
		String startDate = start.getText().toString();
		String endDate = end.getText().toString();
		String contactTel = contact.getText().toString();
		String reasonText = reason.getText().toString();

		if (!StringUtil.isNotBlank(reasonText)) {
			Toast.makeText(this, "请假原因不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		// With no login token, nothing is posted and no message appears, so the button silently
		// does nothing.
		if (!TextUtils.isEmpty(UserInfo.Companion.get().getToken())) {
			ReqAskForLeave reqLeave = new ReqAskForLeave();
			// The logged-in operator id fills both the teacher and the creator fields.
			reqLeave.setTeacherId(UserInfo.Companion.get().getOperatorId());
			reqLeave.setCreateId(UserInfo.Companion.get().getOperatorId());
			reqLeave.setDateStart(startDate);
			reqLeave.setDateEnd(endDate);
			reqLeave.setTel(contactTel);
			reqLeave.setRemark(reasonText);

			// The reply comes back through onResponseSucc, or through one of the error callbacks,
			// tagged with ASK_FOR_LEAVE.
			post("http://api.example/chinadeaf-api/api/dayOffTeacher/save", ObjUtils.toJson(reqLeave), Constants.ASK_FOR_LEAVE, "提交中...");
		}
	}

	@Override
	public void back(View view) {
		finish();
	}

	/**
	 * Both failure callbacks show the same toast and leave the screen open, so the user can
	 * resubmit without re-entering anything.
	 */
	@Override
	public void onResponseError(int requestCode, String message) {
		Toast.makeText(this, "请假提交失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponseException(int requestCode, String message) {
		Toast.makeText(this, "请假提交失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onResponseSucc(int requestCode, String response) {
		// This screen sends only one kind of request, so any other request code is ignored.
		if (requestCode == Constants.ASK_FOR_LEAVE) {
			onSubmitAskForLeaveRsp(response);
		}
	}

	/**
	 * 解析请假
	 */
	private void onSubmitAskForLeaveRsp(String response) {
		// A null result from json2Obj is treated as a failed submission. Only code "100" counts as
		// success; it shows the server message and closes the form.
		Rsp rsp = (Rsp) ObjUtils.json2Obj(response, Rsp.class);
		if (rsp != null) {
			if ("100".equals(rsp.getCode())) {
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, rsp.getMessage(), Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this, "请假提交失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * @param type 0：开始时间 1：结束时间
	 */
	public void pickDate(final int type) {
		if (calendar == null) {
			calendar = Calendar.getInstance();
		}

		new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Pre-increment makes the month 1-based before the padding check. Index 8 becomes
				// "9" and is padded to "09", while index 9 becomes "10" and stays as it is.
				String month = "" + (++monthOfYear);
				if (monthOfYear < 10) {
					month = "0" + month;
				}
				String date = year + "-" + month + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth);
				if (type == 0) {
					// A new start date is rejected with a toast when DateUtils.isAfter reports the
					// current end as earlier than it. The on-screen value then stays unchanged.
					if (!DateUtils.isAfter(end.getText().toString(), date)) {
						start.setText(date);
						try {
							// The count is recomputed from the text views after the change. If
							// daysBetween throws, the error is only logged and the old count
							// stays.
							days.setText("" + DateUtils.daysBetween(start.getText().toString(), end.getText().toString()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(AskForLeaveActivity.this, "开始日期不能大于结束日期", Toast.LENGTH_SHORT).show();
					}

				} else {
					// Mirror of the start-date rule: an end date that would fall before the
					// current start is refused.
					if (!DateUtils.isAfter(date, start.getText().toString())) {
						end.setText(date);

						try {
							days.setText("" + DateUtils.daysBetween(start.getText().toString(), end.getText().toString()));
						} catch (Exception e) {
							e.printStackTrace();
						}
					} else {
						Toast.makeText(AskForLeaveActivity.this, "结束日期不能小于开始日期", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	@Override
	public void onClick(View v) {
		// The start and end text views act as buttons that open the picker for their own field.
		switch (v.getId()) {
			case R.id.leave_start:
				pickDate(0);
				break;
			case R.id.leave_end:
				pickDate(1);
				break;
		}
	}

	/**
	 * 请假请求
	 */
	public class ReqAskForLeave {
		/**
		 * Fields filled from the form in submit and converted to JSON with ObjUtils.toJson before
		 * posting.
		 */
		private String teacherId;
		private String createId;
		private String dateStart;
		private String dateEnd;
		private String tel;
		private String remark;

		public String getTeacherId() {
			return teacherId;
		}

		public void setTeacherId(String teacherId) {
			this.teacherId = teacherId;
		}

		public String getCreateId() {
			return createId;
		}

		public void setCreateId(String createId) {
			this.createId = createId;
		}

		public String getDateStart() {
			return dateStart;
		}

		public void setDateStart(String dateStart) {
			this.dateStart = dateStart;
		}

		public String getDateEnd() {
			return dateEnd;
		}

		public void setDateEnd(String dateEnd) {
			this.dateEnd = dateEnd;
		}

		public String getTel() {
			return tel;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public String getRemark() {
			return remark;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}
	}
}
