/*
 * Builds its whole UI in code: a header row, a weekday row and six rows of seven day cells, all
 * created once in the constructor and reused. month holds the first day of the shown month;
 * navigation moves it and showMonth rewrites every cell from it, from the setSche dates and from
 * the selected date. Each live cell's tag is its Date, which the shared click handler reads back
 * to set selected, redraw and notify the listener.
 */
package com.ai.cdpf.teacher.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ai.cdpf.teacher.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 月历：标题行（上月、年月、下月）、星期行和6行日期格。setSche给出的有空档的日期（yyyy-MM-dd）标为activated，
 * 点中的日期标为selected，点日期时回调OnItemClick。
 */
public class CalendarView extends LinearLayout {
    /**
     * Starts on Sunday, matching the offset showMonth computes from Calendar.SUNDAY.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    /**
     * Kept on day 1, so DAY_OF_WEEK in showMonth gives the weekday the month starts on, and adding
     * months never clamps a day such as the 31st.
     */
    private final Calendar month = Calendar.getInstance();
    private final SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
    private final TextView title;
    /**
     * 6 rows × 7 days = 42, enough for any month: at most 6 leading blanks plus 31 days is 37.
     */
    private final TextView[] cells = new TextView[42];
    /**
     * Compared by exact yyyy-MM-dd text against ymd.format of each cell's date.
     */
    private ArrayList<String> sche = new ArrayList<>();
    /**
     * Kept across month changes, so it is highlighted again whenever its month is shown.
     */
    private Date selected;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void OnItemClick(Date selectedStartDate);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pins month to day 1 before the first showMonth; see the month field.
        month.set(Calendar.DAY_OF_MONTH, 1);

        LinearLayout head = row();
        TextView left = cell(head, "<");
        title = cell(head, "");
        TextView right = cell(head, ">");
        ((LayoutParams) title.getLayoutParams()).weight = 5;
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickLeftMonth();
            }
        });
        right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRightMonth();
            }
        });

        LinearLayout week = row();
        for (String w : WEEK) {
            cell(week, w).setTextColor(Color.GRAY);
        }
        OnClickListener dayClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the Date set by showMonth; blank cells have clickability turned off.
                selected = (Date) v.getTag();
                showMonth();
                if (listener != null) {
                    listener.OnItemClick(selected);
                }
            }
        };
        for (int i = 0; i < cells.length; i++) {
            // A new row starts at each multiple of 7; otherwise the last child added, the row this
            // loop just made, takes the cell.
            LinearLayout line = i % 7 == 0 ? row() : (LinearLayout) getChildAt(getChildCount() - 1);
            cells[i] = cell(line, "");
            cells[i].setBackgroundResource(R.drawable.calendar_day);
            cells[i].setOnClickListener(dayClick);
        }
        showMonth();
    }

    /** 当前显示的年月，yyyy-MM */
    public String getYearAndmonth() {
        return new SimpleDateFormat("yyyy-MM").format(month.getTime());
    }

    /** 显示上个月，返回其年月 yyyy-MM */
    public String clickLeftMonth() {
        // Adding to MONTH on day 1 also carries the year, e.g. January minus one gives December of
        // the prior year.
        month.add(Calendar.MONTH, -1);
        showMonth();
        return getYearAndmonth();
    }

    /** 显示下个月，返回其年月 yyyy-MM */
    public String clickRightMonth() {
        month.add(Calendar.MONTH, 1);
        showMonth();
        return getYearAndmonth();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 有空档的日期，yyyy-MM-dd */
    public void setSche(ArrayList<String> days) {
        // Null becomes an empty list so contains() in showMonth needs no null check; the given
        // list is kept, not copied, so later edits to it appear on the next redraw.
        sche = days == null ? new ArrayList<String>() : days;
        showMonth();
    }

    private void showMonth() {
        title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
        Calendar day = (Calendar) month.clone();
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so offset counts blank cells before
        // day 1, e.g. a month starting on Wednesday gives 4 - 1 = 3.
        int offset = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // 28 to 31 for the shown month, leap years included.
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            TextView cell = cells[i];
            // Maps cell index to day number, e.g. with offset 3, cell 3 is day 1 and cell 0 gives
            // -2, left blank.
            int d = i - offset + 1;
            if (d < 1 || d > days) {
                // Blank cells lose text, tag, clickability and both states, so nothing from a
                // longer or differently aligned month is left behind.
                cell.setText("");
                cell.setTag(null);
                cell.setClickable(false);
                cell.setActivated(false);
                cell.setSelected(false);
                continue;
            }
            // Moves only the clone, leaving month on day 1.
            day.set(Calendar.DAY_OF_MONTH, d);
            Date date = day.getTime();
            cell.setText(String.valueOf(d));
            cell.setTag(date);
            cell.setClickable(true);
            // activated and selected are separate view states, so the calendar_day background can
            // style a scheduled day and the chosen day independently, or both at once.
            cell.setActivated(sche.contains(ymd.format(date)));
            // Compared as yyyy-MM-dd text so the time of day each Date carries does not matter.
            cell.setSelected(selected != null && ymd.format(selected).equals(ymd.format(date)));
        }
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        // Rows are appended in build order: header, weekdays, then the six day rows.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView cell(LinearLayout row, String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // 40dp converted to pixels for this screen; width 0 with weight 1 splits each row equally
        // among its cells.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        row.addView(cell, new LayoutParams(0, height, 1));
        return cell;
    }
}
