package com.ai.cdpf.teacher.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

/**
 * 月份选择
 * */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        super(context, callBack, year, monthOfYear, dayOfMonth);
        // monthOfYear is zero-based, hence +1 for the title.
        this.setTitle(year+"年"+(monthOfYear+1)+"月");

        // This depends on the picker's internal view tree: the third child of the first nested
        // group is taken as the day column.
        ViewGroup rootView = (ViewGroup) getDatePicker().getChildAt(0);
        ViewGroup firstChild= (ViewGroup) rootView.getChildAt(0);
        View dayView = firstChild.getChildAt(2);
        dayView.setVisibility(View.GONE);
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        super.onDateChanged(datePicker, year, month, day);
        // Keeps the title in step with the selection.
        this.setTitle(year+"年"+(month+1)+"月");
    }
}
