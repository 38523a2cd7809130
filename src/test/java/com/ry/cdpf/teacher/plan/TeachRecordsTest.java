/*
 * Robolectric tests for the teach-record list screen and the student picker it opens. Each test
 * starts from a fresh server, whose JSON the test may edit while holding the server's lock. It
 * then closes any Room database left by an earlier test and signs in as teacher1. Tests open
 * TeachPlanRecordActivity and wait until its refresh has written the server's records into Room
 * and the list shows the default filter. They then click rows, chips, menu items and buttons,
 * checking Room through Screens.count, the server data, toasts, and the url extras of the pages
 * started. The picker tests run StudentListActivity from the intent the add button starts and pass
 * its result back.
 */
package com.ry.cdpf.teacher.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.google.android.material.chip.Chip;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;
import com.ry.cdpf.teacher.ui.activity.MainActivity;
import com.ry.cdpf.teacher.ui.activity.StudentListActivity;
import com.ry.cdpf.teacher.ui.activity.TeachPlanRecordActivity;
import com.ry.cdpf.teacher.ui.activity.WebViewActivity;
import com.ry.cdpf.teacher.ui.adapter.StudentListAdapter;
import com.ry.cdpf.teacher.ui.fragment.PersonalFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area 5.3-5.5: daily teach records (refresh into Room, paging, filters, drawer, actions) and choosing a student. */
@RunWith(RobolectricTestRunner.class)
public class TeachRecordsTest {
    /**
     * Prefix of every page url the record actions start. Each expectation appends a route and its
     * query.
     */
    private static final String VUE = "https://www.app-host.example/app/#/hearservice/";
    /**
     * Kept so tests can read and edit its data, always inside synchronized (server).
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        // Must run before signing in or opening any activity; otherwise the Room singleton would
        // still point at an earlier test's database.
        Screens.forgetRoom();
        TestSupport.signIn("teacher1", "123456");
    }

    private TeachPlanRecordActivity open() throws Exception {
        // Both conditions are awaited: Room must hold all 5 rows and the adapter must show the
        // default filter's 2, because storing and listing finish at different times.
        TeachPlanRecordActivity a = Robolectric.buildActivity(TeachPlanRecordActivity.class).setup().get();
        // teacher1 owns 5 records: 2 not executed (shown by default), 3 executed
        TestSupport.waitUntil(() -> Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData") == 5
                && list(a).getAdapter().getItemCount() == 2, 10000);
        return a;
    }

    private static RecyclerView list(Activity a) {
        // The record list's RecyclerView sits under the id swipe_target.
        return a.findViewById(R.id.swipe_target);
    }

    private static View firstRow(Activity a) {
        // Screens.rows lays the list out again on each call, so the first row reflects the
        // adapter's current contents.
        return Screens.rows(list(a)).get(0);
    }

    @Test
    public void refreshStoresTheServerPageInRoomAndListsTheUnexecutedRecords() throws Exception {
        TeachPlanRecordActivity a = open();
        assertEquals("日常教学计划执行", TestSupport.visibleTexts(a.findViewById(R.id.title)).get(0));
        List<String> texts = TestSupport.visibleTexts(firstRow(a));
        assertTrue(texts.toString(), texts.contains("王丽华"));
        assertTrue(texts.toString(), texts.contains("张子涵"));
        // The first default row is a not-executed record, so its "off" status view is shown.
        assertEquals(View.VISIBLE, firstRow(a).findViewById(R.id.tv_status_off).getVisibility());
        // Tapping the card opens the record's info page, with teacher, record and student ids
        // taken from that row.
        firstRow(a).findViewById(R.id.cv_root).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(VUE + "teach-record-info?teacherId=T1001&recordId=TR9002&studentId=S3001", next.getStringExtra("url"));
    }

    @Test
    public void filterChipsChooseExecutedUnexecutedOrAll() throws Exception {
        TeachPlanRecordActivity a = open();
        Chip on = a.findViewById(R.id.chip_execute_on);
        Chip off = a.findViewById(R.id.chip_execute_off);
        // Chip rules traced through this test: off only gives 2 rows, both give 5, on only gives
        // 3, and neither gives 5.
        on.setChecked(true);   // both checked: everything
        TestSupport.waitUntil(() -> list(a).getAdapter().getItemCount() == 5, 5000);
        off.setChecked(false); // executed only
        TestSupport.waitUntil(() -> list(a).getAdapter().getItemCount() == 3, 5000);
        for (View row : Screens.rows(list(a))) {
            assertEquals(View.VISIBLE, row.findViewById(R.id.tv_status_on).getVisibility());
        }
        on.setChecked(false);  // neither checked: everything
        TestSupport.waitUntil(() -> list(a).getAdapter().getItemCount() == 5, 5000);
    }

    @Test
    public void loadMoreAsksForTheNextTenAndRefreshStartsAgainAtZero() throws Exception {
        // Seven copies of the second record, with new ids, are appended under the lock. This
        // raises teacher1's server total from 5 to 12, so a first page of ten leaves two rows for
        // load more.
        synchronized (server) {
            JsonArray records = server.data().getAsJsonArray("teachRecords");
            JsonObject model = records.get(1).getAsJsonObject();
            for (int i = 0; i < 7; i++) {
                JsonObject copy = model.deepCopy();
                copy.addProperty("esTeachRecordId", "TRX0" + i);
                copy.addProperty("classTime", "2000-01-0" + (i + 1) + " 09:00:00");
                records.add(copy);
            }
        }
        TeachPlanRecordActivity a = Robolectric.buildActivity(TeachPlanRecordActivity.class).setup().get();
        // The first page stores 10 of the 12 rows.
        TestSupport.waitUntil(() -> Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData") == 10, 10000);
        // Asks for the next page, which adds the remaining 2 for 12 stored rows.
        a.onLoadMore();
        TestSupport.waitUntil(() -> Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData") == 12, 10000);
        // A refresh goes back to page zero, and Room drops to 10 again, so refresh replaces the
        // stored rows rather than adding to them.
        a.onRefresh();
        TestSupport.waitUntil(() -> Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData") == 10, 10000);
    }

    @Test
    public void filterMenuOpensTheDrawerAndBackClosesItBeforeLeaving() throws Exception {
        TeachPlanRecordActivity a = open();
        DrawerLayout drawer = a.findViewById(R.id.drawer);
        // performIdentifierAction returns true only when the filter item's action was handled.
        assertTrue(a.getMToolbar().getMenu().performIdentifierAction(R.id.menu_filter, 0));
        // Draws frames for a second of app time so the drawer's slide animation finishes before
        // its state is read.
        Screens.settle(a.getWindow().getDecorView());
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));
        // The first back press closes the open drawer and leaves the activity running. Only the
        // second back press finishes it.
        a.onBackPressed();
        Screens.settle(a.getWindow().getDecorView());
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void recordActionsOpenTheirPages() throws Exception {
        TeachPlanRecordActivity a = open();
        View row = firstRow(a);
        // Each case pairs a view id, stored as a string, with the route and query its click must
        // open on the first row.
        String[][] cases = {
                {String.valueOf(R.id.tv_status_off), "teach-record-info?teacherId=T1001&recordId=TR9002&studentId=S3001"},
                {String.valueOf(R.id.tv_plan_detail), "planDetail?operatorId=T1001&esTeachPlanId=TP9501"},
                {String.valueOf(R.id.tv_edit), "editTeachRecord?operatorId=T1001&esTeachRecordId=TR9002"},
        };
        for (String[] c : cases) {
            row.findViewById(Integer.parseInt(c[0])).performClick();
            // getNextStartedActivity consumes the intent, so each case checks only the start
            // caused by its own click.
            assertEquals(VUE + c[1], Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        }
        ((Chip) a.findViewById(R.id.chip_execute_on)).setChecked(true);
        ((Chip) a.findViewById(R.id.chip_execute_off)).setChecked(false);
        // With only executed records shown, the first row becomes TR9001, whose "on" status opens
        // the execute detail page.
        TestSupport.waitUntil(() -> list(a).getAdapter().getItemCount() == 3, 5000);
        firstRow(a).findViewById(R.id.tv_status_on).performClick();
        assertEquals(VUE + "executeDetail?operatorId=T1001&esTeachRecordId=TR9001",
                Shadows.shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void deleteRemovesTheRecordOnTheServerAndInRoomOrReportsTheRefusal() throws Exception {
        TeachPlanRecordActivity a = open();
        // Deletes the first default row, TR9002.
        firstRow(a).findViewById(R.id.tv_delete).performClick();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("删除教学记录成功")
                && Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData WHERE esTeachRecordId = ?", "TR9002") == 0, 10000);
        // The default list drops from 2 rows to 1 once the deletion reaches Room.
        TestSupport.waitUntil(() -> list(a).getAdapter().getItemCount() == 1, 5000);
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.data().getAsJsonArray("teachRecords")) {
                JsonObject r = e.getAsJsonObject();
                if ("TR9002".equals(r.get("esTeachRecordId").getAsString())) {
                    // The server marks the record state "7" instead of removing it from its data.
                    assertEquals("7", r.get("state").getAsString()); // the server's "deleted" state
                }
                if ("TR9004".equals(r.get("esTeachRecordId").getAsString())) {
                    // Giving TR9004 another teacher as creator makes the next delete request fail
                    // on the server.
                    r.addProperty("createId", "T1002"); // now another teacher's: the server refuses
                }
            }
        }
        // TR9004 is now the only default row, so the first row is the record that will be refused.
        firstRow(a).findViewById(R.id.tv_delete).performClick();
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(a.getWindow().getDecorView()).contains("删除教学记录失败"), 10000);
        // A refused delete leaves the record in Room.
        assertEquals(1, Screens.count("SELECT COUNT(*) FROM TeachPlanRecordData WHERE esTeachRecordId = ?", "TR9004"));
    }

    private static View rowNamed(RecyclerView list, String name) {
        // Returns the first laid-out row whose visible texts include the name. If none matches, it
        // fails with an AssertionError so the test stops at once.
        for (View row : Screens.rows(list)) {
            if (TestSupport.visibleTexts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void choosingAStudentNeedsOneWithAFinishedFirstAssessmentAndOpensTheCreatePage() throws Exception {
        TeachPlanRecordActivity records = open();
        records.findViewById(R.id.fab_add).performClick();
        // The add button starts the picker for a result and asks, through need_first, for students
        // who have finished their first assessment.
        Intent pick = Shadows.shadowOf(records).getNextStartedActivityForResult().intent;
        assertTrue(pick.getBooleanExtra("need_first", false));
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class, pick).setup().get();
        RecyclerView list = students.findViewById(R.id.recycler);
        // Waits until all 5 students are loaded and the named student's row has been laid out.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5 && names(list).contains("李浩然"), 10000);

        students.findViewById(R.id.fab_choose).performClick();
        // Choosing with nothing selected only shows a toast.
        assertEquals("请选择一位学生", ShadowToast.getTextOfLatestToast());

        rowNamed(list, "李浩然").findViewById(androidx.appcompat.R.id.checkbox).performClick();
        students.findViewById(R.id.fab_choose).performClick();
        // The selected student has not finished a first assessment, so the choice is refused and
        // the picker stays open.
        TestSupport.waitUntil(() -> "该学生尚未完成首次评估".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(students.isFinishing());

        rowNamed(list, "张子涵").findViewById(androidx.appcompat.R.id.checkbox).performClick();
        // Checking a second student unchecks the first, so only one student can be selected at a
        // time.
        assertFalse(((android.widget.CheckBox) rowNamed(list, "李浩然").findViewById(androidx.appcompat.R.id.checkbox)).isChecked());
        students.findViewById(R.id.fab_choose).performClick();
        TestSupport.waitUntil(students::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(students).getResultCode());
        Intent result = Shadows.shadowOf(students).getResultIntent();
        // The picker returns RESULT_OK with the chosen student's id in student_id.
        assertEquals("S3001", result.getStringExtra("student_id"));

        // Hands the result back to the record list, which then opens the create page for that
        // student.
        Shadows.shadowOf(records).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals(VUE + "teach-record-create?teacherId=T1001&studentId=S3001", Screens.startedUrl(records));
    }

    @Test
    public void aPickerRowReusedForTheChosenStudentKeepsTheChoice() throws Exception {
        RecyclerView list = picker(open());
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 5 && names(list).contains("李浩然"), 10000);
        rowNamed(list, "张子涵").findViewById(androidx.appcompat.R.id.checkbox).performClick();
        // scrolling reuses 李浩然's row for 张子涵
        list.getAdapter().bindViewHolder(list.getChildViewHolder(rowNamed(list, "李浩然")),
                list.getChildAdapterPosition(rowNamed(list, "张子涵")));
        // After a row is rebound to the other position, only the chosen student's model is still
        // selected, so the choice is kept in the data rather than in the row view.
        for (com.ry.cdpf.teacher.model.Student s : ((StudentListAdapter) list.getAdapter()).getMData()) {
            assertEquals(s.getName(), "张子涵".equals(s.getName()), s.isSelected());
        }
    }

    /** The student picker that the record list's add button opens, with its list. */
    private static RecyclerView picker(TeachPlanRecordActivity records) {
        // Clicks add, takes the intent it started for a result, and builds the picker from it.
        records.findViewById(R.id.fab_add).performClick();
        Intent pick = Shadows.shadowOf(records).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(StudentListActivity.class, pick).setup().get().findViewById(R.id.recycler);
    }

    private static List<String> names(RecyclerView list) {
        // Collects every visible text of the laid-out rows, not only names, so callers test with
        // contains.
        List<String> out = new ArrayList<>();
        for (View row : Screens.rows(list)) {
            out.addAll(TestSupport.visibleTexts(row));
        }
        return out;
    }

    @Test
    public void afterAnotherTeacherLogsInThePickerListsOnlyTheirStudents() throws Exception {
        RecyclerView first = picker(open());
        TestSupport.waitUntil(() -> first.getAdapter().getItemCount() == 5, 10000);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the fragment manager holds a PersonalFragment whose view exists, then taps
        // its logout button.
        TestSupport.waitUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PersonalFragment && f.getView() != null) {
                    f.getView().findViewById(R.id.btn_logout).performClick();
                    return true;
                }
            }
            return false;
        }, 5000);
        // Logging out starts LoginActivity, where the second teacher then signs in.
        LoginActivity login = TestSupport.nextStarted(main, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText("teacher2");
        ((EditText) login.findViewById(R.id.login_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // The login has finished once UserInfo carries the second teacher's operator id.
        TestSupport.waitUntil(() -> "T1002".equals(UserInfo.Companion.get().getOperatorId()), 10000);

        // A new record screen and picker, built after the switch, so the list is loaded for the
        // new operator.
        RecyclerView second = picker(Robolectric.buildActivity(TeachPlanRecordActivity.class).setup().get());
        TestSupport.waitUntil(() -> names(second).contains("王梓萱"), 10000);
        List<String> names = names(second);
        // The second teacher also has 5 students, and teacher1's student does not appear among
        // them.
        assertEquals(names.toString(), 5, second.getAdapter().getItemCount());
        assertFalse(names.toString(), names.contains("张子涵"));
        assertTrue(names.toString(), names.containsAll(Arrays.asList("陈思彤", "赵雨桐", "黄宇航", "周欣怡")));
    }
}
