/*
 * Exercises the attendance screens under Robolectric against a fresh server signed in as teacher1:
 * today's class list, sign-in through a faked barcode scanner, revoking a mark, history by class
 * and date, one student's month, and the com.ai.cdpf.teacher attendance screen. Results are read
 * in three ways: texts of rows bound through their adapters, toasts and dialogs through
 * Robolectric shadows, and the offState the server stored in its attendance JSON. Records and
 * classes are added to the server data under its lock before an activity opens, so the first fetch
 * already sees them. Date strings come from DateUtils and Calendar at run time, so the expected
 * values follow the current day and month.
 */
package com.ry.cdpf.teacher.ui;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.AttendanceHistoryActivity;
import com.ai.cdpf.teacher.AttendanceHistoryStudentActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceAdapter;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceHistoryAdapter;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceHistoryStuAdapter;
import com.ai.cdpf.teacher.utils.DateUtils;
import com.ai.cdpf.teacher.view.MonPickerDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.integration.android.IntentIntegrator;
import com.ry.cdpf.teacher.ui.activity.AttendanceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Attendance (area 3): today's list, scan, revoke, history by class and date, a student's month, the Java screen. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceScreensTest {
    private StandInServer server;
    /**
     * Today's date string from DateUtils; screen titles and the date field of stored records are
     * compared against it.
     */
    private String today;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
        today = DateUtils.getCurrentYMD();
    }

    // ------------------------------------------------------------------ helpers

    /** Texts of row i of a RecyclerView, bound as the list binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static List<String> row(RecyclerView recycler, int i) {
        // Delegates to boundRow, so the texts come from a freshly bound holder and not from views
        // already on screen.
        return TestSupport.visibleTexts(boundRow(recycler, i));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static View boundRow(RecyclerView recycler, int i) {
        // A new holder is created for the row's view type and bound at position i; this works for
        // rows that are not laid out, and each call makes a new view.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** Texts of each row of a ListView's adapter. */
    static List<List<String>> rows(ListView list) {
        List<List<String>> out = new ArrayList<>();
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // getView is passed a null convertView, so each row is inflated fresh and reflects the
            // adapter's current data.
            out.add(TestSupport.visibleTexts(adapter.getView(i, null, list)));
        }
        return out;
    }

    private static List<String> spinnerItems(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return out;
    }

    /**
     * Scans the server's attendance records for the first one matching both student and date and
     * returns its offState; null means no record exists. After S3001 is scanned today, this
     * returns 3.
     */
    private Integer storedState(String studentId, String date) {
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("attendance")) {
                JsonObject a = e.getAsJsonObject();
                if (studentId.equals(a.get("studentId").getAsString()) && date.equals(a.get("date").getAsString())) {
                    return a.get("offState").getAsInt();
                }
            }
        }
        return null;
    }

    private AttendanceActivity openAttendance() throws Exception {
        AttendanceActivity activity = Robolectric.buildActivity(AttendanceActivity.class).setup().get();
        RecyclerView students = activity.findViewById(R.id.rv_students);
        // Four students of the first class must be listed before the screen is used.
        TestSupport.waitUntil(() -> students.getAdapter().getItemCount() == 4, 10000);
        long settled = System.currentTimeMillis() + 500; // the first list is asked for twice: let the second reply arrive too
        TestSupport.waitUntil(() -> System.currentTimeMillis() > settled, 5000);
        return activity;
    }

    /** Taps fab_scan with the camera allowed; the scanner app IntentIntegrator starts answers with the given result. */
    private static void deliverScan(Activity activity, int resultCode, Intent data) throws Exception {
        // The camera permission is granted before the tap, so the scan is not held up waiting for
        // a permission answer.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Registers an activity that answers the zxing SCAN intent, so IntentIntegrator finds a
        // scanner and starts it for a result.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        Shadows.shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        activity.findViewById(R.id.fab_scan).performClick();
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(activity).getNextStartedActivityForResult();
        // REQUEST_CODE confirms the started activity came from IntentIntegrator, and receiveResult
        // hands the given result back to the screen.
        assertEquals(IntentIntegrator.REQUEST_CODE, scan.requestCode);
        Shadows.shadowOf(activity).receiveResult(scan.intent, resultCode, data);
    }

    /**
     * Returns today shifted by plusDays; Calendar.add carries over month ends, so -1 on the 1st of
     * a month gives the last day of the month before.
     */
    private static String today(int plusDays) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plusDays);
        return DateUtils.getYMD(c.getTime());
    }

    // ------------------------------------------------------------------ K-AttendanceActivity

    @Test
    public void todaysAttendanceListsTheFirstClassWithStates() throws Exception {
        synchronized (server) {
            // An extra class, 空班, taught by T1001 with no students, added before the screen loads;
            // it becomes the third spinner entry.
            JsonObject empty = new JsonObject();
            empty.addProperty("classId", "C2099");
            empty.addProperty("className", "空班");
            JsonArray teachers = new JsonArray();
            teachers.add("T1001");
            empty.add("teacherIds", teachers);
            server.data().getAsJsonArray("classes").add(empty);
        }
        AttendanceActivity activity = openAttendance();
        assertEquals("考勤管理", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals(today + "考勤", ((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
        Spinner spinner = activity.findViewById(R.id.spinner_choose_class);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Three entries: the two seeded classes plus 空班.
        assertEquals(3, spinner.getAdapter().getCount());
        assertEquals("大一班", TestSupport.visibleTexts(spinner.getAdapter().getView(0, null, spinner)).get(0));
        RecyclerView students = activity.findViewById(R.id.rv_students);
        // Row 0 has no mark yet (未签到), while row 3 is on leave (请假) in the seeded data.
        assertEquals(Arrays.asList("张子涵", "未签到"), row(students, 0));
        assertEquals(Arrays.asList("刘一鸣", "请假"), row(students, 3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab_scan).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_no_student).getVisibility());
        // a class without students
        spinner.setSelection(2);
        // Spinner entry 2 is 空班; with no students, the empty text shows and fab_scan becomes GONE.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.tv_no_student).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, activity.findViewById(R.id.fab_scan).getVisibility());
    }

    @Test
    public void scannedStudentIsMarkedPresentAndStored() throws Exception {
        AttendanceActivity activity = openAttendance();
        // SCAN_RESULT carries the student id S3001 that the screen signs in.
        deliverScan(activity, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "S3001"));
        TestSupport.waitUntil(() -> "考勤状态修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // the "修改考勤状态中..." progress dialog goes away
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000);
        RecyclerView students = activity.findViewById(R.id.rv_students);
        View first = boundRow(students, 0);
        assertEquals(Arrays.asList("张子涵", "出勤", "撤销"), TestSupport.visibleTexts(first));
        // Stored state 3 goes with the 出勤 label in these tests.
        assertEquals(Integer.valueOf(3), storedState("S3001", today));
    }

    @Test
    public void cancelledOrFailedScanSaysSo() throws Exception {
        AttendanceActivity activity = openAttendance();
        // A cancelled scan shows a toast and sends nothing, so no record exists for today.
        deliverScan(activity, Activity.RESULT_CANCELED, null);
        assertEquals("扫描取消", ShadowToast.getTextOfLatestToast());
        assertEquals(null, storedState("S3001", today));
        // a code of no student of the class: the server refuses the change
        deliverScan(activity, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "S3005"));
        // S3005 is not in this class, so the change fails with a toast, and afterwards no record
        // exists for that student.
        TestSupport.waitUntil(() -> "考勤状态修改失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        TestSupport.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 3000);
        assertEquals(null, storedState("S3005", today));
    }

    @Test
    public void revokingAPresentStudentClearsTheMark() throws Exception {
        // A present record (offState 3) for S3002 today is seeded before the screen opens, so row
        // 1 starts out as 出勤 with a revoke button.
        synchronized (server) {
            JsonObject present = new JsonObject();
            present.addProperty("esDayoffStudentInfoId", "A-TEST");
            present.addProperty("studentId", "S3002");
            present.addProperty("classId", "C2001");
            present.addProperty("date", today);
            present.addProperty("offState", 3);
            server.data().getAsJsonArray("attendance").add(present);
        }
        AttendanceActivity activity = openAttendance();
        RecyclerView students = activity.findViewById(R.id.rv_students);
        View second = boundRow(students, 1);
        assertEquals(Arrays.asList("李浩然", "出勤", "撤销"), TestSupport.visibleTexts(second));
        second.findViewById(R.id.tv_revoke).performClick();
        TestSupport.waitUntil(() -> "考勤状态修改成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        List<String> after = row(students, 1);
        // After revoking, the row reads 缺勤 and the stored state becomes 1.
        assertEquals(Arrays.asList("李浩然", "缺勤"), after);
        assertEquals(Integer.valueOf(1), storedState("S3002", today));
    }

    @Test
    public void historyShowsTheClassesOnAPickedDateAndOpensAStudent() throws Exception {
        AttendanceActivity activity = openAttendance();
        // performIdentifierAction returns true only if the history menu item was handled.
        assertTrue(activity.getMToolbar().getMenu().performIdentifierAction(R.id.menu_history, 0));
        AttendanceHistoryActivity history = TestSupport.nextStarted(activity, AttendanceHistoryActivity.class);
        assertEquals("考勤历史", ((TextView) history.findViewById(R.id.title)).getText().toString());
        Spinner spinner = history.findViewById(R.id.attendance_spinner);
        // Two classes here, because this test does not add 空班.
        assertEquals(Arrays.asList("大一班", "中二班"), spinnerItems(spinner));
        ListView list = history.findViewById(R.id.attendance_listView);
        TextView date = history.findViewById(R.id.attendance_title);
        assertEquals(today, date.getText().toString());
        // The instanceof check is false while the adapter is null or of another type, so the wait
        // lasts until the history list is set.
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryAdapter, 10000);
        assertEquals(Arrays.asList("刘一鸣", "请假"), rows(list).get(3));

        // pick yesterday
        String yesterday = today(-1);
        history.pickDate(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        // Calendar.MONTH is zero-based, like the month argument of updateDate, so the values pass
        // straight across.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the callbacks the dialog button posted before the date text
        // is read.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(yesterday, date.getText().toString());
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryAdapter, 10000);
        // Yesterday's seeded marks differ from today's for three of the four students.
        assertEquals(Arrays.asList(Arrays.asList("张子涵", "出勤"), Arrays.asList("李浩然", "缺勤"),
                Arrays.asList("王梓萱", "请假"), Arrays.asList("刘一鸣", "出勤")), rows(list));

        // a future date is refused
        history.pickDate(null);
        picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // c already holds yesterday, so adding 2 gives tomorrow, a date in the future.
        c.add(Calendar.DAY_OF_MONTH, 2);
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("选择日期不能超过当前", ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the shown date at yesterday.
        assertEquals(yesterday, date.getText().toString());

        // Clicks row 1 with its view and id 1; the student page receives that row's id and name.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent next = Shadows.shadowOf(history).getNextStartedActivity();
        assertEquals(AttendanceHistoryStudentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("S3002", next.getStringExtra("stu_id"));
        assertEquals("李浩然", next.getStringExtra("stu_name"));

        // picking the other class lists its students on that day
        spinner.setSelection(1);
        // The other class has three students on that day; the wait also needs the count, because
        // the old adapter is of the same type.
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryAdapter
                && list.getAdapter().getCount() == 3, 10000);
        assertEquals("陈思彤", rows(list).get(0).get(0));
    }

    @Test
    public void historyWithNoClassesTakesAPickedDate() {
        // class_info is an empty JSON array, so there are no classes; confirming the picker
        // unchanged keeps today's date.
        AttendanceHistoryActivity history = Robolectric.buildActivity(AttendanceHistoryActivity.class,
                new Intent().putExtra("class_info", "[]")).setup().get();
        history.pickDate(null);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(today, ((TextView) history.findViewById(R.id.attendance_title)).getText().toString());
    }

    @Test
    public void studentHistoryListsEachDayOfTheMonthSoFar() throws Exception {
        Intent intent = new Intent().putExtra("stu_id", "S3001").putExtra("stu_name", "张子涵");
        intent.setClassName("com.ai.cdpf.teacher", AttendanceHistoryStudentActivity.class.getName());
        AttendanceHistoryStudentActivity activity =
                Robolectric.buildActivity(AttendanceHistoryStudentActivity.class, intent).setup().get();
        assertEquals("张子涵", ((TextView) activity.findViewById(R.id.attendance_stu_title)).getText().toString());
        assertEquals(DateUtils.getCurrentYM(), ((TextView) activity.findViewById(R.id.attendance_stu_date)).getText().toString());
        ListView list = activity.findViewById(R.id.attendance_stu_listView);
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryStuAdapter, 10000);
        List<List<String>> rows = rows(list);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // One row per day of the month so far; for example, on the 5th there are 5 rows and index
        // 4 is today.
        assertEquals(day, rows.size());
        assertEquals(Arrays.asList(today, "未签到"), rows.get(day - 1));
        // On the 1st there is no earlier day in the month, so the yesterday row is only checked
        // when day > 1.
        if (day > 1) {
            assertEquals(Arrays.asList(today(-1), "出勤"), rows.get(day - 2));
        }

        // MonPickerDialog: the month before lists all its days
        activity.pickDate(null);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker instanceof MonPickerDialog);
        Calendar last = Calendar.getInstance();
        // Setting day 1 before subtracting a month keeps the result on the 1st of the month
        // before; getActualMaximum then gives that month's length, e.g. 28 or 29 for February.
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        picker.updateDate(last.get(Calendar.YEAR), last.get(Calendar.MONTH), 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // MONTH is zero-based, so 1 is added and the result padded to two digits to match the
        // year-month field.
        String month = String.format("%d-%02d", last.get(Calendar.YEAR), last.get(Calendar.MONTH) + 1);
        assertEquals(month, ((TextView) activity.findViewById(R.id.attendance_stu_date)).getText().toString());
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryStuAdapter
                && list.getAdapter().getCount() == last.getActualMaximum(Calendar.DAY_OF_MONTH), 10000);
        assertEquals(month + "-01", rows(list).get(0).get(0));

        // without a student id
        Robolectric.buildActivity(AttendanceHistoryStudentActivity.class).setup();
        // Built without stu_id, the screen shows this toast.
        assertEquals("学生id为空", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J-AttendanceActivity

    @Test
    public void javaAttendanceListsTheClassAndSignsAStudentIn() throws Exception {
        com.ai.cdpf.teacher.AttendanceActivity activity =
                Robolectric.buildActivity(com.ai.cdpf.teacher.AttendanceActivity.class).setup().get();
        assertEquals("考勤管理", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        ListView list = activity.findViewById(R.id.attendance_listView);
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceAdapter
                && list.getAdapter().getCount() == 4, 10000);
        assertEquals(Arrays.asList("大一班", "中二班"), spinnerItems(activity.findViewById(R.id.attendance_spinner)));
        assertEquals(Arrays.asList("张子涵", "未签到", "签到"), rows(list).get(0));
        // Signing in replaces the adapter, so the wait compares references to see the new list and
        // not the one from before the tap.
        Adapter before = list.getAdapter();
        before.getView(0, null, list).findViewById(R.id.attendance_item_btn).performClick();
        TestSupport.waitUntil(() -> list.getAdapter() != before && list.getAdapter() instanceof ListViewAttendanceAdapter
                && list.getAdapter().getCount() == 4, 10000);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("张子涵", "出勤", "撤销"), rows(list).get(0));
        // The stored state 3 matches the 出勤 row shown after signing in.
        assertEquals(Integer.valueOf(3), storedState("S3001", today));
    }
}
