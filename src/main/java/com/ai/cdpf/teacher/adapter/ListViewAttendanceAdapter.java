package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspStuAttendance;
import com.ai.cdpf.teacher.utils.Constants;

import java.util.ArrayList;

/**
 * Adapter for a class's attendance of one day. Each row shows the student and the state; a
 * student who is not present can be signed in ("签到"), a present one revoked ("撤销").
 */
public class ListViewAttendanceAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspStuAttendance.StudentAttend> list;
	private OnAttendToggledListener listener;

	public ListViewAttendanceAdapter(ArrayList<RspStuAttendance.StudentAttend> list, Context context) {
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
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_item_attendance, null);
			holder.name = (TextView) convertView.findViewById(R.id.attendance_item_name);
			holder.state = (TextView) convertView.findViewById(R.id.attendance_item_state);
			holder.btn = (TextView) convertView.findViewById(R.id.attendance_item_btn);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RspStuAttendance.StudentAttend data = list.get(position);
		holder.name.setText(data.getStudentName());
		showState(holder.state, data.getOffState());
		// isAbsent is true when the student is not present yet, so the tap signs in; otherwise it revokes.
		final boolean isAbsent = data.getOffState() != Constants.ATTENDANCE;
		holder.btn.setText(isAbsent ? "签到" : "撤销");
		holder.btn.setVisibility(View.VISIBLE);
		holder.btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onAttendToggled(isAbsent, data);
				}
			}
		});
		return convertView;
	}

	/**
	 * 1 缺勤 (red), 2 请假, 3 出勤 (green), 4 节假日, 5 未签到, anything else 未知.
	 */
	static void showState(TextView state, int offState) {
		int color = R.color.gray;
		String text;
		switch (offState) {
			case 1:
				text = "缺勤";
				color = R.color.red;
				break;
			case 2:
				text = "请假";
				break;
			case 3:
				text = "出勤";
				color = R.color.green;
				break;
			case 4:
				text = "节假日";
				break;
			case 5:
				text = "未签到";
				break;
			default:
				text = "未知";
				break;
		}
		state.setText(text);
		state.setTextColor(ContextCompat.getColor(state.getContext(), color));
	}

	public void setOnAttendToggledListener(OnAttendToggledListener listener) {
		this.listener = listener;
	}

	class ViewHolder {
		TextView name;
		TextView state;
		TextView btn;
	}

	public interface OnAttendToggledListener {
		public void onAttendToggled(boolean isAbsent, RspStuAttendance.StudentAttend item);
	}
}
