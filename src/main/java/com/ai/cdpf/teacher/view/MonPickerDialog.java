package com.ai.cdpf.teacher.view;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.DatePicker;

/**
 * 月份选择
 * */
public class MonPickerDialog extends DatePickerDialog {

    public MonPickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        // The Holo theme gives the spinner picker; the default calendar picker has no day column.
        super(context, AlertDialog.THEME_HOLO_LIGHT, callBack, year, monthOfYear, dayOfMonth);
        // monthOfYear is zero-based, hence +1 for the title.
        this.setTitle(year+"年"+(monthOfYear+1)+"月");

        // The day column is found by its framework id: the column order follows the locale.
        View dayView = getDatePicker().findViewById(Resources.getSystem().getIdentifier("day", "id", "android"));
        if (dayView != null) {
            dayView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDateChanged(DatePicker datePicker, int year, int month, int day) {
        super.onDateChanged(datePicker, year, month, day);
        // Keeps the title in step with the selection.
        this.setTitle(year+"年"+(month+1)+"月");
    }
}
