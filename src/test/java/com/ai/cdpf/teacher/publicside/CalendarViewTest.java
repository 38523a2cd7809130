package com.ai.cdpf.teacher.publicside;

import android.app.Activity;

import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import static com.ai.cdpf.teacher.publicside.HospitalBookingTest.dayCell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The booking calendar: month moves, and a free day is marked in its own month only. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    private static String ym(LocalDate day) {
        return day.toString().substring(0, 7);
    }

    @Test
    public void monthsMoveAndAFreeDayIsMarkedOnlyInItsMonth() {
        CalendarView calendar = new CalendarView(Robolectric.buildActivity(Activity.class).setup().get());
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        LocalDate next = now.plusMonths(1);
        assertEquals(ym(now), calendar.getYearAndmonth());
        assertEquals(ym(next), calendar.clickRightMonth());
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", TestSupport.visibleTexts(calendar).get(1));
        assertEquals(ym(now), calendar.clickLeftMonth());
        assertEquals(ym(now.minusMonths(1)), calendar.clickLeftMonth());

        LocalDate free = next.withDayOfMonth(15);
        calendar.setSche(new ArrayList<>(Arrays.asList(free.toString())));
        Date[] tapped = new Date[1];
        calendar.setOnItemClickListener(date -> tapped[0] = date);
        // the same day of month in this month is not free
        assertFalse(dayCell(calendar, now.withDayOfMonth(15)).isActivated());
        assertTrue(dayCell(calendar, free).isActivated());
        dayCell(calendar, free).performClick();
        assertEquals(free, tapped[0].toInstant().atZone(ZoneId.systemDefault()).toLocalDate());
        assertTrue(dayCell(calendar, free).isSelected());
    }
}
