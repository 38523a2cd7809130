/*
 * Robolectric tests of the teacher's leave request screen, each run against the StandInServer from
 * TestSupport.freshServer and signed in as teacher1. They check the form's defaults, a submit that
 * is stored with the server's message and then closes the screen, a submit while the server is
 * stopped, a blank reason refused before any request, and the start and end date pickers with
 * their inclusive day count. Stored leaves are read from server.data() under the server's lock.
 */
package com.ai.cdpf.teacher;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** NOTES 8.1: the teacher's leave request (AskForLeaveActivity → dayOffTeacher/save). */
@RunWith(RobolectricTestRunner.class)
public class AskForLeaveTest {
    /**
     * Assigned anew in setUp before each test.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    private JsonArray leaves() {
        // The array is read under the server's lock and deep-copied, so assertions work on a
        // snapshot that later requests cannot change.
        synchronized (server) {
            return server.data().getAsJsonArray("teacherLeaves").deepCopy();
        }
    }

    @Test
    public void submitStoresTheLeaveShowsTheServerMessageAndCloses() throws Exception {
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // Defaults: the contact number is filled in, start and end are both today, and a single
        // day counts as 1.
        assertEquals("13812345678", ((EditText) leave.findViewById(R.id.leave_contact)).getText().toString());
        assertEquals(today, ((TextView) leave.findViewById(R.id.leave_start)).getText().toString());
        assertEquals(today, ((TextView) leave.findViewById(R.id.leave_end)).getText().toString());
        assertEquals("1", ((TextView) leave.findViewById(R.id.leave_days)).getText().toString());

        ((EditText) leave.findViewById(R.id.leave_reason)).setText("带孩子看病");
        leave.submit(null);
        // The submit completes asynchronously; the test waits up to 10000 ms for the activity to
        // start finishing.
        TestSupport.waitUntil(leave::isFinishing, 10000);

        assertEquals("请假申请已提交，请等待审批", ShadowToast.getTextOfLatestToast());
        JsonArray stored = leaves();
        // The newly stored leave is the last element of the array.
        JsonObject last = stored.get(stored.size() - 1).getAsJsonObject();
        // Both the leave's teacher and its creator are the signed-in teacher's id.
        assertEquals("T1001", last.get("teacherId").getAsString());
        assertEquals("T1001", last.get("createId").getAsString());
        assertEquals(today, last.get("dateStart").getAsString());
        assertEquals(today, last.get("dateEnd").getAsString());
        assertEquals("13812345678", last.get("tel").getAsString());
        assertEquals("带孩子看病", last.get("remark").getAsString());
    }

    @Test
    public void unreachableServerSaysTheLeaveWasNotSubmitted() throws Exception {
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        ((EditText) leave.findViewById(R.id.leave_reason)).setText("带孩子看病");
        // Stopped before the submit, so the request fails and the activity must stay open.
        server.stop();
        leave.submit(null);
        TestSupport.waitUntil(() -> "请假提交失败".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertFalse(leave.isFinishing());
    }

    @Test
    public void blankReasonIsRefusedWithoutARequest() throws Exception {
        // Counted before the activity is built, so any leave it stored would show as a difference.
        int before = leaves().size();
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        ((EditText) leave.findViewById(R.id.leave_reason)).setText("   ");
        leave.submit(null);
        assertEquals("请假原因不能为空", ShadowToast.getTextOfLatestToast());
        // Gives any request time to arrive and runs posted main-looper work before checking that
        // nothing was stored and only the one toast was shown.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(leave.isFinishing());
        assertEquals(before, leaves().size());
        assertTrue(ShadowToast.shownToastCount() == 1);
    }

    /**
     * Opens the date picker behind the view id, sets the date daysFromToday away, confirms with
     * the positive button and runs the main looper; returns the date as the screen should show it.
     * Toasts are reset first, so the latest toast comes from this pick only.
     */
    private static String pick(AskForLeaveActivity leave, int id, int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        ShadowToast.reset();
        leave.findViewById(id).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    @Test
    public void datePickersKeepStartNotAfterEndAndCountDaysInclusively() {
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        TextView start = leave.findViewById(R.id.leave_start);
        TextView end = leave.findViewById(R.id.leave_end);
        TextView days = leave.findViewById(R.id.leave_days);
        String today = start.getText().toString();

        // End today+2 gives 3 days, counting today, +1 and +2.
        String inTwoDays = pick(leave, R.id.leave_end, 2);
        assertEquals(inTwoDays, end.getText().toString());
        assertEquals("3", days.getText().toString());

        // A start after the end is refused with a toast and the start keeps its old value.
        pick(leave, R.id.leave_start, 3);
        assertEquals("开始日期不能大于结束日期", ShadowToast.getTextOfLatestToast());
        assertEquals(today, start.getText().toString());

        // An end before the start is refused in the same way.
        pick(leave, R.id.leave_end, -1);
        assertEquals("结束日期不能小于开始日期", ShadowToast.getTextOfLatestToast());
        assertEquals(inTwoDays, end.getText().toString());

        // A start equal to the end is allowed, and the count drops to 1.
        assertEquals(inTwoDays, pick(leave, R.id.leave_start, 2));
        assertEquals(inTwoDays, start.getText().toString());
        assertEquals("1", days.getText().toString());
    }
}
