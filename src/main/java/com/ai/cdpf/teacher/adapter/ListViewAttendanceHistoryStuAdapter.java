package com.ai.cdpf.teacher.adapter;

import android.content.Context;

import com.ai.cdpf.teacher.model.RspStuAttendance;

import java.util.ArrayList;

/**
 * Adapter for one student's month: one row per day with the day's state.
 */
public class ListViewAttendanceHistoryStuAdapter extends ListViewAttendanceHistoryAdapter {

	public ListViewAttendanceHistoryStuAdapter(ArrayList<RspStuAttendance.StudentAttend> list, Context context) {
		super(list, context);
	}

	@Override
	protected String rowTitle(RspStuAttendance.StudentAttend data) {
		return data.getDate();
	}
}
