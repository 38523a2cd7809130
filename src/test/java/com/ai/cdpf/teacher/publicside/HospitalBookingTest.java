/*
 * Walks the booking flow against the test server's data, with teacher1 signed in before each test.
 * The flow runs from the home hospital list to a hospital, a doctor and a booking calendar.
 * dayCell and clickable locate day cells in the CalendarView: a cell counts as bookable when it is
 * activated. Results are read back from the server's orders array. The first test books tomorrow
 * and checks the stored order. The second checks which days are marked, and refuses a booking with
 * no date, with a full day, or with a day filled on the server after the calendar loaded.
 */
package com.ai.cdpf.teacher.publicside;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ai.cdpf.teacher.DoctorDetailActivity;
import com.ai.cdpf.teacher.DoctorRegisterActivity;
import com.ai.cdpf.teacher.HospitalDetailActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.fragment.HomeFragment;
import com.ai.cdpf.teacher.view.CalendarView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

import standin.server.StandInServer;

import static com.ai.cdpf.teacher.publicside.PublicSide.attach;
import static com.ai.cdpf.teacher.publicside.PublicSide.rows;
import static com.ai.cdpf.teacher.publicside.PublicSide.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Hospital → doctor → booking (NOTES 10.1) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class HospitalBookingTest {
    /**
     * Server returned by freshServer; its data() JSON is read, and edited, directly by the tests.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    /** The calendar cell of the day, moving the calendar forward to the day's month. */
    static TextView dayCell(CalendarView calendar, LocalDate day) {
        // yyyy-MM from the ISO date, matching the form getYearAndmonth returns.
        String month = day.toString().substring(0, 7);
        // Moves forward only, so the day must fall in the calendar's current month or a later one.
        while (!calendar.getYearAndmonth().equals(month)) {
            calendar.clickRightMonth();
        }
        // Null if no clickable cell shows that day number.
        return clickable(calendar, String.valueOf(day.getDayOfMonth()));
    }

    /** The clickable TextView showing the text, searched from v down. */
    static TextView clickable(View v, String text) {
        // Depth-first search, so the first matching TextView in child order wins; non-clickable
        // labels with the same text are skipped.
        if (v instanceof TextView && v.isClickable() && text.equals(((TextView) v).getText().toString())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // No match anywhere under v.
        return null;
    }

    /**
     * Orders stored on the server; a successful booking adds one.
     */
    private JsonArray orders() {
        return server.data().getAsJsonArray("orders");
    }

    @Test
    public void homeHospitalDoctorAndAFreeDayMakeABooking() throws Exception {
        HomeFragment home = attach(new HomeFragment());
        ListView hospitals = home.requireView().findViewById(R.id.home_listView);
        TestSupport.waitUntil(() -> hospitals.getAdapter() != null, 10000);
        assertEquals(Arrays.asList("市第一人民医院耳鼻喉科 / 联系电话：0571-87065432",
                "市儿童医院听力中心 / 联系电话：0571-88873321"), rows(hospitals));

        tapRow(hospitals, 0);
        // nextStarted is expected to build the activity the last tap asked to open, so the flow
        // continues on a real instance of it.
        HospitalDetailActivity hospital = TestSupport.nextStarted(home.requireActivity(), HospitalDetailActivity.class);
        assertEquals("市第一人民医院耳鼻喉科", ((TextView) hospital.findViewById(R.id.hospital_name)).getText().toString());
        ListView doctors = hospital.findViewById(R.id.register_listView);
        TestSupport.waitUntil(() -> doctors.getAdapter() != null, 10000);
        assertEquals(Arrays.asList("孙建国", "郑敏"), rows(doctors));

        tapRow(doctors, 0);
        DoctorDetailActivity doctor = TestSupport.nextStarted(hospital, DoctorDetailActivity.class);
        // register and registered are click handlers called directly with a null view.
        doctor.register(null);
        DoctorRegisterActivity booking = TestSupport.nextStarted(doctor, DoctorRegisterActivity.class);
        CalendarView calendar = booking.findViewById(R.id.calendar);
        LocalDate day = LocalDate.now().plusDays(1);
        // The cell becomes activated only once the doctor's schedule has loaded. dayCell runs
        // inside the wait because it may have to move the calendar to the next month first.
        TestSupport.waitUntil(() -> dayCell(calendar, day).isActivated(), 10000);
        dayCell(calendar, day).performClick();
        booking.registered(null);

        TestSupport.waitUntil(() -> "预约成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A successful booking toasts 预约成功 and finishes the booking screen.
        assertTrue(booking.isFinishing());
        // The first and only order holds the doctor, the patient and the chosen day.
        JsonObject order = orders().get(0).getAsJsonObject();
        assertEquals("D5001", order.get("doctorId").getAsString());
        assertEquals("T1001", order.get("patientId").getAsString()); // the signed-in user
        // orderDate is stored in ISO yyyy-MM-dd form, as LocalDate.toString gives it.
        assertEquals(day.toString(), order.get("orderDate").getAsString());
    }

    @Test
    public void onlyDaysWithFreePlacesAreMarkedAndAFullDayCannotBeBooked() throws Exception {
        Intent intent = new Intent().putExtra("id", "D5001");
        DoctorRegisterActivity booking = Robolectric.buildActivity(DoctorRegisterActivity.class, intent).setup().get();
        CalendarView calendar = booking.findViewById(R.id.calendar);
        LocalDate today = LocalDate.now();
        TestSupport.waitUntil(() -> dayCell(calendar, today.plusDays(1)).isActivated(), 10000);
        // D5001: today+1 (3 of 10) and today+5 (2 of 8) have places, today+2 (10 of 10) is full
        for (int i = 0; i <= 6; i++) {
            // The message names the offset, so a failure reports which day was marked wrongly;
            // only offsets 1 and 5 may be activated.
            assertEquals("today+" + i, i == 1 || i == 5, dayCell(calendar, today.plusDays(i)).isActivated());
        }

        // no day chosen yet: nothing is booked
        booking.registered(null);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        // Tapping a full day toasts 无空档 and does not select it, so the next registered still asks
        // for a date.
        dayCell(calendar, today.plusDays(2)).performClick();
        assertEquals("无空档", ShadowToast.getTextOfLatestToast());
        booking.registered(null);
        assertEquals("请选择日期", ShadowToast.getTextOfLatestToast());
        assertFalse(booking.isFinishing());
        // None of the refused attempts reached the server as an order.
        assertEquals(0, orders().size());

        // a day taken up since the calendar was loaded: the server refuses the booking
        synchronized (server) {
            JsonObject slot = server.data().getAsJsonArray("schedules").get(0).getAsJsonObject();
            // Setting orderCnt to orderMax fills the first schedule entry, the today+1 slot, which
            // the calendar still shows as free.
            slot.add("orderCnt", slot.get("orderMax"));
        }
        dayCell(calendar, today.plusDays(1)).performClick();
        booking.registered(null);
        // Only the end of the message is checked.
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast().endsWith("的号源已约满，请选择其他日期"), 10000);
        assertFalse(booking.isFinishing());
        // The booking was refused, so no order is stored and the screen stays open.
        assertEquals(0, orders().size());
    }
}
