/*
 * Robolectric tests for the homework screens, in two groups: newer activities under ui.activity
 * and older ones in com.ai.cdpf.teacher. Each test starts from a fresh server and a signed-in
 * teacher, opens an activity, waits for its asynchronous load to fill a RecyclerView or ListView,
 * then checks shown text, the next started intent, or records read from the server's data under
 * its lock. Row readers come from AttendanceScreensTest; the local helpers build intents carrying
 * home_work_id, read spinner items and TextViews, open the list at an expected size, and pick a
 * deadline through the date dialog. Test order does not matter because setUp replaces the server
 * each time.
 */
package com.ry.cdpf.teacher.ui;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.HomeWorkDetailActivity;
import com.ai.cdpf.teacher.HomeWorkFeedbackActivity;
import com.ai.cdpf.teacher.HomeWorkPrivateActivity;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.adapter.ListViewFeedbackAdapter;
import com.ai.cdpf.teacher.adapter.ListViewHomeWorkAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.AddHomeWorkActivity;
import com.ry.cdpf.teacher.ui.activity.HomeWorkActivity;
import com.ry.cdpf.teacher.ui.activity.HomeworkDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import standin.server.StandInServer;

import static com.ry.cdpf.teacher.ui.AttendanceScreensTest.boundRow;
import static com.ry.cdpf.teacher.ui.AttendanceScreensTest.row;
import static com.ry.cdpf.teacher.ui.AttendanceScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Homework (area 4): list, detail with feedback rows, assigning homework, and the Java screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkScreensTest {
    /**
     * Feedback text of one record, matched both in the extra handed to the feedback screen and in
     * what that screen shows.
     */
    private static final String FEEDBACK_F7201 = "能独立说出红色和黄色，蓝色需要提示";
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    /**
     * Naming the component explicitly lets Robolectric build the activity from the intent the app
     * itself would send, with the id under home_work_id.
     */
    private static Intent withHomework(Class<?> type, String homeworkId) {
        Intent intent = new Intent().putExtra("home_work_id", homeworkId);
        intent.setClassName("com.ai.cdpf.teacher", type.getName());
        return intent;
    }

    /**
     * String.valueOf turns adapter items of any type into their text, so they compare against
     * plain strings.
     */
    private static List<String> spinnerItems(Spinner spinner) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            out.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return out;
    }

    /**
     * Reads a TextView's text by id; a view of another type throws ClassCastException.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls for up to 10 s until the list holds expected works; the first class starts with two,
     * and the assign test expects three after adding one.
     */
    private HomeWorkActivity openList(int expected) throws Exception {
        HomeWorkActivity list = Robolectric.buildActivity(HomeWorkActivity.class).setup().get();
        RecyclerView works = list.findViewById(R.id.rv_home_works);
        // If the count never reaches expected, waitUntil ends the test after its timeout instead
        // of asserting on a half-loaded list.
        TestSupport.waitUntil(() -> works.getAdapter().getItemCount() == expected, 10000);
        return list;
    }

    // ------------------------------------------------------------------ Kotlin screens

    @Test
    public void homeworkListShowsTheFirstClassWorksAndOpensDetailAndAdd() throws Exception {
        HomeWorkActivity list = openList(2);
        assertEquals("家庭作业", text(list, R.id.title));
        RecyclerView works = list.findViewById(R.id.rv_home_works);
        View first = boundRow(works, 0);
        List<String> texts = TestSupport.visibleTexts(first);
        // containsAll is used because a row also shows other texts besides these.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("认识颜色：红、黄、蓝", "王丽华", "50.00%",
                "能听辨并说出红、黄、蓝三种颜色", "大一班")));
        // The bar's progress of 50 matches the 50.00% completion rate shown as text.
        assertEquals(50, ((ProgressBar) first.findViewById(R.id.pb_complete)).getProgress());
        assertEquals(View.GONE, list.findViewById(R.id.tv_no_home_work).getVisibility());

        first.performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(HomeworkDetailActivity.class.getName(), next.getComponent().getClassName());
        // The first row opens the detail of homework H7001.
        assertEquals("H7001", next.getStringExtra("home_work_id"));

        list.findViewById(R.id.fab_add).performClick();
        next = Shadows.shadowOf(list).getNextStartedActivity();
        assertEquals(AddHomeWorkActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void detailShowsTheHomeworkAndItsFeedbackRows() throws Exception {
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                withHomework(HomeworkDetailActivity.class, "H7001")).setup().get();
        RecyclerView feedback = detail.findViewById(R.id.rv_feedback);
        // H7001 has four recipients, so four feedback rows are expected.
        TestSupport.waitUntil(() -> feedback.getAdapter().getItemCount() == 4, 10000);
        assertEquals("作业详情", text(detail, R.id.title));
        assertEquals("认识颜色：红、黄、蓝", text(detail, R.id.home_work_detail_theme));
        assertEquals("能听辨并说出红、黄、蓝三种颜色", text(detail, R.id.home_work_detail_target));
        assertTrue(text(detail, R.id.home_work_detail_summary).contains("请家长准备红、黄、蓝三色卡片"));
        // The newer screen joins recipient names with a comma and a space; the older screen in the
        // last test uses a bare comma.
        assertEquals("张子涵, 李浩然, 王梓萱, 刘一鸣", text(detail, R.id.home_work_detail_obj));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_attachment).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_no_attachment).getVisibility());
        assertEquals(Collections.singletonList("张子涵已完成"), row(feedback, 0));
        assertEquals(Collections.singletonList("李浩然未完成"), row(feedback, 1));
    }

    @Test
    public void tappingFeedbackRowsOpensTheFeedbackOrSaysThereIsNone() throws Exception {
        HomeworkDetailActivity detail = Robolectric.buildActivity(HomeworkDetailActivity.class,
                withHomework(HomeworkDetailActivity.class, "H7001")).setup().get();
        RecyclerView feedback = detail.findViewById(R.id.rv_feedback);
        TestSupport.waitUntil(() -> feedback.getAdapter().getItemCount() == 4, 10000);

        // Row 1 has no feedback, so tapping it only shows a toast and opens nothing.
        boundRow(feedback, 1).performClick();
        assertEquals("无反馈信息", ShadowToast.getTextOfLatestToast());
        // Without the pause, the next tap would fall inside the 500 ms window and be ignored.
        Thread.sleep(600); // the list ignores a second tap within 500 ms

        boundRow(feedback, 0).performClick();
        // Opening a feedback waits on a load, so the test polls with peek, which leaves the intent
        // for nextStarted to build the screen.
        TestSupport.waitUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null, 10000);
        Intent next = Shadows.shadowOf(detail).peekNextStartedActivity();
        assertTrue(next.getStringExtra("feedback").contains(FEEDBACK_F7201));
        HomeWorkFeedbackActivity shown = TestSupport.nextStarted(detail, HomeWorkFeedbackActivity.class);
        assertEquals(FEEDBACK_F7201, text(shown, R.id.task_result_new));
    }

    /**
     * Clicks the deadline field, sets the day on the newest dialog and presses its positive
     * button, then idles the main looper so the date listener's toast or label update has run
     * before the caller asserts.
     */
    private static void pickDeadline(AddHomeWorkActivity add, Calendar day) {
        add.findViewById(R.id.tv_time_limit).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void assigningHomeworkIsRefusedWhenEmptyOrPastDueThenSavedAndListed() throws Exception {
        AddHomeWorkActivity add = Robolectric.buildActivity(AddHomeWorkActivity.class).setup().get();
        RecyclerView students = add.findViewById(R.id.rv_students);
        TestSupport.waitUntil(() -> students.getAdapter().getItemCount() == 4, 10000);
        // With every field empty, saving is refused with a toast asking for a title.
        add.findViewById(R.id.btn_save).performClick();
        assertEquals("请输入作业标题", ShadowToast.getTextOfLatestToast());

        // Kept so the test can show that a refused date leaves the label unchanged.
        String shown = text(add, R.id.tv_time_limit);
        Calendar day = Calendar.getInstance();
        // Yesterday comes before today, so the pick must be refused.
        day.add(Calendar.DAY_OF_MONTH, -1);
        pickDeadline(add, day);
        assertEquals("提交期限不能早于今天", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, text(add, R.id.tv_time_limit));
        // One day back plus eleven gives ten days from today, which is accepted.
        day.add(Calendar.DAY_OF_MONTH, 11);
        pickDeadline(add, day);
        // Locale.ROOT keeps the expected text in ASCII digits whatever the JVM's default locale
        // is.
        String deadline = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(day.getTime());
        assertEquals(deadline, text(add, R.id.tv_time_limit));

        ((EditText) add.findViewById(R.id.et_title)).setText("看图说话：我的家");
        ((EditText) add.findViewById(R.id.et_aim)).setText("能说出家庭成员称呼");
        ((EditText) add.findViewById(R.id.et_content)).setText("和孩子一起看全家福，说一说每个人是谁。");
        // Checks the first two students, so exactly those two assignment records are expected.
        boundRow(students, 0).findViewById(R.id.accb_check).performClick();
        boundRow(students, 1).findViewById(R.id.accb_check).performClick();
        add.findViewById(R.id.btn_save).performClick();
        TestSupport.waitUntil(() -> "作业布置成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A successful save finishes the screen.
        assertTrue(add.isFinishing());

        List<String> assigned = new ArrayList<>();
        synchronized (server) {
            String id = null;
            for (JsonElement e : server.data().getAsJsonArray("homework")) {
                if ("看图说话：我的家".equals(e.getAsJsonObject().get("homeworkTitle").getAsString())) {
                    id = e.getAsJsonObject().get("homeworkId").getAsString();
                    // The stored deadline is the picked day with the time 23:59:59, the end of
                    // that day.
                    assertEquals(deadline + " 23:59:59", e.getAsJsonObject().get("timeLimit").getAsString());
                }
            }
            // Assignment records link to the homework by homeworkId and are collected in array
            // order, which is expected to follow the row order of the checked students.
            for (JsonElement e : server.data().getAsJsonArray("homeworkAssign")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("homeworkId").getAsString().equals(id)) {
                    assigned.add(a.get("studentName").getAsString());
                }
            }
        }
        assertEquals(Arrays.asList("张子涵", "李浩然"), assigned);

        // Opening the list again must now show three works, with the new one first, at a
        // completion rate of 0.00%.
        HomeWorkActivity list = openList(3);
        List<String> newest = row(list.findViewById(R.id.rv_home_works), 0);
        assertTrue(newest.toString(), newest.containsAll(Arrays.asList("看图说话：我的家", "0.00%", "大一班")));
    }

    // ------------------------------------------------------------------ Java screens

    @Test
    public void javaHomeworkListShowsTheClassWorksAndOpensDetailAndAssignPage() throws Exception {
        com.ai.cdpf.teacher.HomeWorkActivity activity =
                Robolectric.buildActivity(com.ai.cdpf.teacher.HomeWorkActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewHomeWorkAdapter, 10000);
        // The spinner lists the teacher's classes, and the list shows the works of the first one.
        assertEquals(Arrays.asList("大一班", "中二班"), spinnerItems(activity.findViewById(R.id.home_work_spinner)));
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).toString(), rows.get(0).containsAll(Arrays.asList("认识颜色：红、黄、蓝", "完成率：50.00%")));

        // performItemClick is given a freshly built row view, since a ListView under Robolectric
        // may have no laid-out children to click.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeWorkDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("H7001", next.getStringExtra("home_work_id"));

        activity.findViewById(R.id.comm_more).performClick();
        next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("布置作业", next.getStringExtra("title"));
        // The assign page URL ends with the operatorId of the signed-in teacher.
        assertTrue(next.getStringExtra("url").endsWith("homeworkIndex?operatorId=T1001"));
    }

    @Test
    public void privateHomeworkListsTheChosenStudentsWorks() throws Exception {
        // Every homeworkAssign record of student S3010 is removed under the server's lock before
        // the screen loads; the Gson array's iterator removes from the array itself.
        synchronized (server) {
            Iterator<JsonElement> assigns = server.data().getAsJsonArray("homeworkAssign").iterator();
            while (assigns.hasNext()) {
                if ("S3010".equals(assigns.next().getAsJsonObject().get("studentId").getAsString())) {
                    assigns.remove();
                }
            }
        }
        HomeWorkPrivateActivity activity = Robolectric.buildActivity(HomeWorkPrivateActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewHomeWorkAdapter, 10000);
        // The spinner lists the class's five students, and the list shows the first student's two
        // works.
        assertEquals(Arrays.asList("张子涵", "李浩然", "刘一鸣", "杨俊熙", "吴承泽"),
                spinnerItems(activity.findViewById(R.id.home_work_spinner)));
        List<List<String>> rows = rows(list);
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).contains("认识颜色：红、黄、蓝"));
        assertTrue(rows.get(1).contains("儿歌《小星星》跟唱"));
        assertEquals(View.GONE, activity.findViewById(R.id.home_work_tip).getVisibility());

        // 吴承泽 has no homework: his empty list replaces 张子涵's, under the tip
        ((Spinner) activity.findViewById(R.id.home_work_spinner)).setSelection(4);
        // Selecting another student reloads the list asynchronously, so the test waits until the
        // adapter is empty.
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 0, 10000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.home_work_tip).getVisibility());
        assertEquals("无家庭作业", text(activity, R.id.home_work_tip));
    }

    @Test
    public void privateHomeworkRefusedForTheNextStudentShowsNoneOfThePreviousOnes() throws Exception {
        HomeWorkPrivateActivity activity = Robolectric.buildActivity(HomeWorkPrivateActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewHomeWorkAdapter, 10000);
        // the session ran out and the saved password no longer signs in: the list is refused
        UserInfo.Companion.get().updatePassword("changed-elsewhere");
        // With the token expired and the saved password wrong, the next request cannot get a fresh
        // session, so the load for the next student fails.
        server.expireTokens();
        ((Spinner) activity.findViewById(R.id.home_work_spinner)).setSelection(1);
        // A refused load must still show the tip and clear the list, so no rows of the first
        // student remain.
        TestSupport.waitUntil(() -> activity.findViewById(R.id.home_work_tip).getVisibility() == View.VISIBLE, 10000);
        assertEquals(0, list.getCount());
    }

    @Test
    public void feedbackWithAVideoPictureButNoVideoAddressShowsThePicture() {
        // The feedback JSON has a video picture but no video address; the container is expected to
        // hold just one child for that picture.
        Intent intent = new Intent().putExtra("feedback", "{\"isUnderstand\":\"1\",\"advance\":\"" + FEEDBACK_F7201
                + "\",\"videoFileImg\":\"http://www.teacher-service.example/files/feedback/F7201-v.jpg\"}");
        HomeWorkFeedbackActivity shown = Robolectric.buildActivity(HomeWorkFeedbackActivity.class, intent).setup().get();
        assertEquals(FEEDBACK_F7201, text(shown, R.id.task_result_new));
        assertEquals(1, ((ViewGroup) shown.findViewById(R.id.feedback_videoContainer)).getChildCount());
    }

    @Test
    public void javaDetailShowsTheHomeworkAndOpensAFeedback() throws Exception {
        HomeWorkDetailActivity detail = Robolectric.buildActivity(HomeWorkDetailActivity.class,
                withHomework(HomeWorkDetailActivity.class, "H7001")).setup().get();
        ListView list = detail.findViewById(R.id.home_work_detail_listView);
        // The older detail screen sets a ListViewFeedbackAdapter only once its load finishes, so
        // the test waits for that adapter type rather than a count.
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewFeedbackAdapter, 10000);
        assertEquals("认识颜色：红、黄、蓝", text(detail, R.id.home_work_detail_theme));
        assertEquals("能听辨并说出红、黄、蓝三种颜色", text(detail, R.id.home_work_detail_target));
        assertTrue(text(detail, R.id.home_work_detail_summary).contains("请家长准备红、黄、蓝三色卡片"));
        assertEquals("张子涵,李浩然,王梓萱,刘一鸣", text(detail, R.id.home_work_detail_obj));
        // All four feedback rows are compared in order, alternating completed and not completed.
        assertEquals(Arrays.asList(Collections.singletonList("张子涵已完成"), Collections.singletonList("李浩然未完成"),
                Collections.singletonList("王梓萱已完成"), Collections.singletonList("刘一鸣未完成")), rows(list));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Opening a feedback waits on a load, so the test polls before taking the started intent.
        TestSupport.waitUntil(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null, 10000);
        Intent next = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(HomeWorkFeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("feedback").contains(FEEDBACK_F7201));
    }
}
