/*
 * Drives the teacher app's plan screens under Robolectric against a fresh server signed in as
 * teacher1, and checks what each screen lists and which page a tap starts. Each screen test builds
 * an activity, waits for its list to fill from the server, then reads the bound rows and the next
 * started Intent. Some tests edit the server's JSON before the screen opens, or while it is open,
 * to force an empty class or a second page. Two tests use Room directly: one reads the database
 * the long-term plan screen filled, and the other builds its own in-memory database to check
 * replace and clear behaviour.
 */
package com.ry.cdpf.teacher.plan;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;
import androidx.room.paging.LimitOffsetDataSource;

import com.ai.cdpf.teacher.PlanDayActivity;
import com.ai.cdpf.teacher.PlanMonthActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ry.cdpf.teacher.model.ClassIdentify;
import com.ry.cdpf.teacher.model.Plan;
import com.ry.cdpf.teacher.model.Student;
import com.ry.cdpf.teacher.model.TeachPlan;
import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase;
import com.ry.cdpf.teacher.ui.activity.PlanActivity;
import com.ry.cdpf.teacher.ui.activity.PrivatePlanActivity;
import com.ry.cdpf.teacher.ui.activity.TeachPlanActivity;
import com.ry.cdpf.teacher.ui.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Area 5.1, 5.2, 5.6-5.8: class plans, individual plans, long-term plans, Room, and the old Java plan screens. */
@RunWith(RobolectricTestRunner.class)
public class TeachingPlansTest {

    /**
     * A fresh server per test; the tests change its data() JSON only inside synchronized (server)
     * blocks.
     */
    private standin.server.StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server is created first, then Room state is dropped and sign-in runs, so each test's
        // screens load from this server's data.
        server = TestSupport.freshServer();
        Screens.forgetRoom();
        TestSupport.signIn("teacher1", "123456");
    }

    @Test
    public void classPlansOfTheFirstClassAreListedAndATapOpensTheGroupPlanPage() throws Exception {
        PlanActivity a = Robolectric.buildActivity(PlanActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_class_plan);
        // The adapter can still be null right after setup, so it is checked before the count; 2 is
        // the number of plans of the first class.
        TestSupport.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 10000);
        View first = Screens.rows(list).get(0);
        List<String> texts = TestSupport.visibleTexts(first);
        assertTrue(texts.toString(), texts.contains("大自然的秘密") && texts.contains("大一班"));
        // The first plan's status_on marker is shown, and the empty-list text stays hidden while
        // plans exist.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_status_on).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_no_class_plan).getVisibility());
        first.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The month is zero-padded by %02d and the year is printed whole, so in March the URL
        // carries month=03 together with the current year.
        LocalDate now = LocalDate.now();
        assertEquals(String.format("https://www.app-host.example/app/#/hearservice/group-plan-info?planId=MP8001&classId=C2001"
                        + "&teacherId=T1001&month=%02d&year=%d", now.getMonthValue(), now.getYear()),
                next.getStringExtra("url"));
        // Index 2 is removed under the lock, so the reply for the second class comes back empty
        // when the spinner switches to it below.
        synchronized (server) {
            server.data().getAsJsonArray("monthPlans").remove(2); // MP8003, the only plan of 中二班
        }
        ((android.widget.Spinner) a.findViewById(R.id.spinner_choose_class_plan)).setSelection(1);
        // Selecting spinner entry 1 asks for that class's plans; with none, the empty text becomes
        // visible and the list itself is set to GONE.
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_no_class_plan).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void individualPlansOfTheFirstStudentOpenThePrintPageZoomable() throws Exception {
        PrivatePlanActivity a = Robolectric.buildActivity(PrivatePlanActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_private_plan);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2, 10000);
        Screens.rows(list).get(0).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.ai.cdpf.teacher.WebViewActivity.class.getName(), next.getComponent().getClassName());
        // Either record id, TR9001 or TR9002, is accepted, so the test does not depend on which of
        // the student's two plans is listed first.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").matches(
                "https://www\\.teachplan\\.example/organization/customTeacher/teachPlan/print\\?studentId=S3001&esTeachRecordId=TR900[12]"));
        // The print page is opened with isZoom set; the default of false makes a missing extra
        // fail.
        assertTrue(next.getBooleanExtra("isZoom", false));
    }

    @Test
    public void longTermPlansRefreshIntoRoomAndShowAsCards() throws Exception {
        synchronized (server) {
            com.google.gson.JsonArray plans = server.data().getAsJsonArray("teachPlans");
            for (int i = 0; i < 9; i++) { // older than teacher1's three: 12 plans, a page of 10 and one of 2
                // Each copy is a deep copy of plan 2, so changing its id, date and six-tone field
                // leaves the original entry untouched.
                com.google.gson.JsonObject copy = plans.get(2).getAsJsonObject().deepCopy();
                copy.addProperty("esTeachPlanId", "TPX0" + i);
                // For i from 0 to 8 the day is i + 1, a single digit, so the string keeps the same
                // shape as the seeded createDate values.
                copy.addProperty("createDate", "2000-01-0" + (i + 1) + " 10:00:00");
                copy.addProperty("sixToneJsonConfig", ""); // plans without six-tone settings load too
                plans.add(copy);
            }
        }
        TeachPlanActivity a = Robolectric.buildActivity(TeachPlanActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.swipe_target);
        // The first page holds 10 of the 12 plans.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        // Offset 10 with 12 stored leaves 2 rows for the second page, so the count must reach 12.
        a.onLoadMore(); // asks from offset 10: the last two are appended
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 12, 10000);
        boolean found = false;
        for (View row : Screens.rows(list)) {
            List<String> texts = TestSupport.visibleTexts(row);
            if (texts.contains("张子涵")) {
                found = true;
                // The row for 张子涵 shows a duration of 2小时 and the name 王丽华; found guards against
                // that row being absent.
                assertTrue(texts.toString(), texts.contains("2小时") && texts.contains("王丽华"));
            }
        }
        assertTrue(found);
        a.findViewById(R.id.fab_add).performClick();
        // The add button starts the student picker for a result, with request code 2456 and
        // need_first set.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(com.ry.cdpf.teacher.ui.activity.StudentListActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(2456, pick.requestCode);
        assertTrue(pick.intent.getBooleanExtra("need_first", false));
        // This is the shared database from Companion.get, the one the screen's refresh wrote into,
        // not a fresh one.
        RuiyunDataBase db = RuiyunDataBase.Companion.get(RuntimeEnvironment.getApplication());
        // Room refuses queries on the main thread: read the page on another thread, as the paged list does
        List<TeachPlan> rows = Executors.newSingleThreadExecutor().submit(() ->
                ((LimitOffsetDataSource<TeachPlan>) db.teachPlanDao().queryTeachPlans().create()).loadRange(0, 10)).get();
        // queryTeachPlans gives a paging factory; loadRange(0, 10) returns the first 10 of the 12
        // stored rows.
        assertEquals(10, rows.size());
        for (TeachPlan p : rows) {
            if ("张子涵".equals(p.getStudentName())) {
                assertEquals(2, p.getListen().size()); // listenRemark went through the Room type converter
            }
        }
    }

    /**
     * Registers a permanent observer and returns the first non-null value it sees; the one-element
     * array lets the lambda store that value. An empty list is non-null, so the checks after
     * removeAll still return.
     */
    private static <T> T valueOf(LiveData<T> live) throws Exception {
        Object[] box = new Object[1];
        live.observeForever(v -> box[0] = v);
        TestSupport.waitUntil(() -> box[0] != null, 5000); // Room computes LiveData on its own thread
        @SuppressWarnings("unchecked") T out = (T) box[0];
        return out;
    }

    @Test
    public void roomDaosReplaceRowsWithTheSameIdAndClearTheirTables() throws Exception {
        // An in-memory database with main-thread queries allowed, so the DAO writes below run
        // directly on the test thread.
        RuiyunDataBase db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RuiyunDataBase.class)
                .allowMainThreadQueries().build();
        try {
            db.studentDao().insertAll(Arrays.asList(new Student("S1", "甲", false), new Student("S2", "乙", false)));
            // S1 is inserted again with the flag changed; the count staying at 2 and the new flag
            // being present show that a row with the same id is replaced.
            db.studentDao().insertAll(Arrays.asList(new Student("S1", "甲", true)));
            List<Student> students = valueOf(db.studentDao().queryAllStudens());
            assertEquals(2, students.size());
            assertTrue(students.contains(new Student("S1", "甲", true)));
            db.classDao().insertAll(Arrays.asList(new ClassIdentify("C1", "大一班")));
            assertEquals(Arrays.asList(new ClassIdentify("C1", "大一班")), valueOf(db.classDao().queryAll()));
            db.classPlanDao().insertAll(Arrays.asList(new Plan("P1", "计划", "2026-12")));
            assertEquals(Arrays.asList(new Plan("P1", "计划", "2026-12")), valueOf(db.classPlanDao().queryAllPlans()));
            // Each removeAll empties its own table; the three queries below then return empty
            // lists of size 0.
            db.studentDao().removeAll();
            db.classDao().removeAll();
            db.classPlanDao().removeAll();
            assertEquals(0, valueOf(db.studentDao().queryAllStudens()).size());
            assertEquals(0, valueOf(db.classDao().queryAll()).size());
            assertEquals(0, valueOf(db.classPlanDao().queryAllPlans()).size());
        } finally {
            // Closed in finally so the database is released even when an assertion fails.
            db.close();
        }
    }

    @Test
    public void javaClassPlanOpensTheMonthAndTheMonthOpensTheWeeksDays() throws Exception {
        com.ai.cdpf.teacher.PlanActivity plans = Robolectric.buildActivity(com.ai.cdpf.teacher.PlanActivity.class).setup().get();
        ListView list = plans.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> {
            // The window is laid out on every check so the list's views are measured before its
            // count is read.
            Screens.layout((android.view.ViewGroup) plans.getWindow().getDecorView());
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        }, 10000);
        // A click on position 0 picks the first plan, and its id, MP8001, is passed on as plan_id.
        list.performItemClick(null, 0, 0);
        Intent month = Shadows.shadowOf(plans).getNextStartedActivity();
        assertEquals("MP8001", month.getStringExtra("plan_id"));

        // The month page is built from the Intent the plan page started, so it receives the same
        // plan_id.
        PlanMonthActivity monthPage = Robolectric.buildActivity(PlanMonthActivity.class, month).setup().get();
        ListView weeks = monthPage.findViewById(R.id.plan_month_listView);
        TestSupport.waitUntil(() -> weeks.getAdapter() != null && weeks.getAdapter().getCount() == 2, 10000);
        assertEquals("大自然的秘密", ((android.widget.TextView) monthPage.findViewById(R.id.plan_month_theme)).getText().toString());
        weeks.performItemClick(null, 0, 0);
        Intent day = Shadows.shadowOf(monthPage).getNextStartedActivity();
        assertEquals(PlanDayActivity.class.getName(), day.getComponent().getClassName());

        PlanDayActivity dayPage = Robolectric.buildActivity(PlanDayActivity.class, day).setup().get();
        ListView days = dayPage.findViewById(R.id.plan_day_listView);
        assertEquals(3, days.getAdapter().getCount()); // Monday, Tuesday and Wednesday have plans
        Screens.layout((android.view.ViewGroup) dayPage.getWindow().getDecorView());
        List<String> texts = TestSupport.visibleTexts(days);
        // YearMonth.now() prints as year-month, so appending -03 gives the third day of the
        // current month, shown as the date of one row.
        assertTrue(texts.toString(), texts.contains("认识桃花") && texts.contains("迎春花开了")
                && texts.contains(java.time.YearMonth.now() + "-03")); // the day's date
    }

    @Test
    public void javaIndividualPlanListsTheStudentsPlansAndOpensPrintAndAddPages() throws Exception {
        com.ai.cdpf.teacher.PrivatePlanActivity a =
                Robolectric.buildActivity(com.ai.cdpf.teacher.PrivatePlanActivity.class).setup().get();
        ListView list = a.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> {
            Screens.layout((android.view.ViewGroup) a.getWindow().getDecorView());
            return list.getAdapter() != null && list.getAdapter().getCount() == 2;
        }, 10000);
        list.performItemClick(null, 0, 0);
        Intent print = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(com.ai.cdpf.teacher.WebViewActivity.class.getName(), print.getComponent().getClassName());
        assertTrue(print.getStringExtra("url"), print.getStringExtra("url").matches(
                "http://www\\.rehab-platform\\.example/organization/customTeacher/teachPlan/print\\?studentId=S3001&esTeachRecordId=TR900[12]"));
        assertTrue(print.getBooleanExtra("isZoom", false));
        a.findViewById(R.id.add_plan).performClick();
        // The add button opens a URL carrying teacher1's operator id T1001, which the started
        // WebViewActivity then loads.
        assertEquals("http://www.rehab-platform.example/organization/systemMobile?operatorId=T1001&menuUrl=/customTeacher/teachPlan/indexBody",
                Screens.startedUrl(a));
        assertEquals(com.ai.cdpf.teacher.WebViewActivity.class.getName(),
                Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
