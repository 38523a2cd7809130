/*
 * Drives the booking calendar view one month at a time, both forwards and backwards. It compares
 * the yyyy-MM string the view reports with LocalDate arithmetic. It also checks the visible month
 * header once the calendar has moved forward.
 */
package com.ai.cdpf.teacher.publicside;

import android.app.Activity;

import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.view.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

/** The booking calendar: month moves. */
@RunWith(RobolectricTestRunner.class)
public class CalendarViewTest {

    /**
     * First seven characters of the ISO yyyy-MM-dd form, giving yyyy-MM, the format
     * getYearAndmonth returns.
     */
    private static String ym(LocalDate day) {
        return day.toString().substring(0, 7);
    }

    @Test
    public void monthsMoveBothWays() {
        CalendarView calendar = new CalendarView(Robolectric.buildActivity(Activity.class).setup().get());
        // Anchored to the first of the month, so plusMonths and minusMonths land in the expected
        // month.
        LocalDate now = LocalDate.now().withDayOfMonth(1);
        LocalDate next = now.plusMonths(1);
        assertEquals(ym(now), calendar.getYearAndmonth());
        assertEquals(ym(next), calendar.clickRightMonth());
        // The second visible text is the header, with the month unpadded: month 3 shows as 3月, not
        // 03月.
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", TestSupport.visibleTexts(calendar).get(1));
        // One step left returns to the starting month, and another goes one month before it.
        assertEquals(ym(now), calendar.clickLeftMonth());
        assertEquals(ym(now.minusMonths(1)), calendar.clickLeftMonth());
    }
}
