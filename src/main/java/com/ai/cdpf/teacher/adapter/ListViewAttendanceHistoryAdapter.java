/*
 * Shows a class's attendance for one day, read-only. Each row has a title from rowTitle plus the
 * state label and colour set by ListViewAttendanceAdapter.showState. It reuses the attendance row
 * layout but binds only the name and state views. ListViewAttendanceHistoryStuAdapter overrides
 * rowTitle to show the date, giving one row per day for a single student.
 */
package com.ai.cdpf.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.model.RspStuAttendance;

import java.util.ArrayList;

/**
 * Adapter for a class's attendance on a chosen day: student and state, read-only.
 */
public class ListViewAttendanceHistoryAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList<RspStuAttendance.StudentAttend> list;

	public ListViewAttendanceHistoryAdapter(ArrayList<RspStuAttendance.StudentAttend> list, Context context) {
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
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		RspStuAttendance.StudentAttend data = list.get(position);
		holder.name.setText(rowTitle(data));
		// The state codes map as in showState: for example, 3 shows 出勤 in green and an unlisted
		// code shows 未知 in gray.
		ListViewAttendanceAdapter.showState(holder.state, data.getOffState());
		return convertView;
	}

	/** What the first column shows: the student. */
	protected String rowTitle(RspStuAttendance.StudentAttend data) {
		return data.getStudentName();
	}

	class ViewHolder {
		TextView name;
		TextView state;
	}
}
