/*
 * Robolectric tests for three list rules, each driven without the server where possible. The
 * work-panel filter is fed a fixed menu list directly, and the pad check is flipped by adding a
 * screen-size qualifier. Attendance states are checked in two adapters at once: the RecyclerView
 * AttendanceAdapter, and the ListView ListViewAttendanceAdapter fed the same rows as Gson-parsed
 * JSON. Homework progress is read back from bound rows. The helpers build a themed context and a
 * RecyclerView host, and boundRow binds one row of that host by index.
 */
package com.ry.cdpf.teacher.ui;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceAdapter;
import com.ai.cdpf.teacher.model.RspStuAttendance;
import com.ai.cdpf.teacher.utils.SystemInfoUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ry.cdpf.teacher.model.Attendance;
import com.ry.cdpf.teacher.model.HomeWork;
import com.ry.cdpf.teacher.net.model.resp.data.CommData;
import com.ry.cdpf.teacher.ui.activity.MainActivity;
import com.ry.cdpf.teacher.ui.adapter.AttendanceAdapter;
import com.ry.cdpf.teacher.ui.adapter.HomeWorkAdapter;
import com.ry.cdpf.teacher.ui.fragment.WorkPanelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.ry.cdpf.teacher.ui.AttendanceScreensTest.boundRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the screens of areas 2-4 rest on: the work-panel menu filter and pad test, attendance labels, homework progress. */
@RunWith(RobolectricTestRunner.class)
public class ListRulesTest {

    /**
     * Wraps the application in AppTheme so theme attributes in the row layouts resolve against the
     * app theme rather than the bare application context.
     */
    private static Context themed() {
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    }

    /**
     * Gives an adapter a RecyclerView parent with a layout manager; no layout pass runs, so rows
     * are read through boundRow by position.
     */
    private static RecyclerView recyclerFor(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(adapter);
        return recycler;
    }

    @Test
    public void workPanelKeepsOnlyItsMenuCodesAndLargeScreensArePads() throws Exception {
        // The activity asks the server for menus as it starts, so the server is reset before the
        // activity is built.
        TestSupport.freshServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // fragment() returns null until the panel has a view, so this polls for up to 5000 ms.
        TestSupport.waitUntil(() -> MainScreenTest.fragment(main, WorkPanelFragment.class) != null, 5000);
        WorkPanelFragment panel = MainScreenTest.fragment(main, WorkPanelFragment.class);
        // Twenty codes: the kept ones, the dropped ones, phone codes next to their _PAD twins, and
        // one code the filter does not know.
        List<String> all = Arrays.asList("workLog", "teachPlan", "homework", "classGroup", "dayOffStudent", "teachingplan",
                "my_student_group", "my_student_custom", "my_student_both", "my_class", "createRecord", "teachPlan_PAD",
                "outpatientAssessService_PAD", "firstAssess_PAD", "auscultation_PAD", "teachingplan_PAD",
                "growRecordIndex_PAD", "growAssessIndex_PAD", "studentRecordCheck_PAD", "ruhudengji");
        List<CommData> menus = new ArrayList<>();
        for (String code : all) {
            CommData d = new CommData();
            d.setAppMenuCode(code);
            // The name equals the code, so the text shown on each tile identifies the code it came
            // from.
            d.setAppMenuName(code);
            menus.add(d);
        }
        // The menus go straight to the fragment callbacks, so the filter is tested without the
        // server's menu list or the signed-in account.
        panel.onReceiveMenus(menus);
        panel.receiveMenuSuccess();
        RecyclerView grid = panel.getView().findViewById(R.id.recycler);
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            kept.add(TestSupport.visibleTexts(boundRow(grid, i)).get(0));
        }
        // Ten of the twenty survive, in input order. The unknown code and six of the nine _PAD
        // codes are dropped, and teachPlan_PAD and teachingplan_PAD are kept beside their phone
        // codes.
        assertEquals(Arrays.asList("workLog", "teachPlan", "dayOffStudent", "teachingplan", "my_student_group",
                "my_student_custom", "my_student_both", "my_class", "teachPlan_PAD", "teachingplan_PAD"), kept);

        assertFalse(SystemInfoUtil.isPad(RuntimeEnvironment.getApplication()));
        // The "+" prefix adds the large qualifier to the current configuration instead of
        // replacing it, and isPad turns true with it.
        RuntimeEnvironment.setQualifiers("+large");
        assertTrue(SystemInfoUtil.isPad(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void attendanceStatesHaveTheirLabelsColoursAndActions() {
        Context context = themed();
        // Three parallel arrays indexed by row. States 1 to 5 have their own labels, and 9 stands
        // for any code outside that range, which gets the last label.
        String[] labels = {"缺勤", "请假", "出勤", "节假日", "未签到", "未知"};
        int[] colours = {R.color.red, R.color.gray, R.color.green, R.color.gray, R.color.gray, R.color.gray};
        int[] states = {1, 2, 3, 4, 5, 9};

        AttendanceAdapter adapter = new AttendanceAdapter(context);
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < states.length; i++) {
            // Row i carries student "S" + i and offState states[i]; the same values go into the
            // JSON, so both adapters show the same rows.
            adapter.add(new Attendance("A" + i, "学生" + i, "S" + i, "C1", states[i]));
            // Builds one object per row, e.g. i = 0 gives
            // {"studentId":"S0",...,"classId":"C1","offState":1}, with commas only between
            // objects.
            json.append(i == 0 ? "" : ",").append("{\"studentId\":\"S").append(i).append("\",\"studentName\":\"学生")
                    .append(i).append("\",\"classId\":\"C1\",\"offState\":").append(states[i]).append('}');
        }
        RecyclerView recycler = recyclerFor(context, adapter);
        // The TypeToken keeps the generic element type, so Gson builds StudentAttend objects
        // rather than maps.
        ArrayList<RspStuAttendance.StudentAttend> javaRows = new Gson().fromJson(json.append(']').toString(),
                new TypeToken<ArrayList<RspStuAttendance.StudentAttend>>() { }.getType());
        ListView list = new ListView(context);
        list.setAdapter(new ListViewAttendanceAdapter(javaRows, context));

        for (int i = 0; i < states.length; i++) {
            int colour = ContextCompat.getColor(context, colours[i]);
            View k = boundRow(recycler, i);
            TextView kState = k.findViewById(R.id.tv_state);
            assertEquals(labels[i], kState.getText().toString());
            assertEquals(colour, kState.getCurrentTextColor());
            // Only the present state (3) shows the revoke action; all other states hide it.
            assertEquals(states[i] == 3 ? View.VISIBLE : View.GONE, k.findViewById(R.id.tv_revoke).getVisibility());

            // getView is called directly with no convertView, so each row is inflated fresh
            // without a ListView layout pass.
            View j = list.getAdapter().getView(i, null, new FrameLayout(context));
            TextView jState = j.findViewById(R.id.attendance_item_state);
            assertEquals(labels[i], jState.getText().toString());
            assertEquals(colour, jState.getCurrentTextColor());
            // The Java row reuses one button: state 3 gets the revoke text and all others the
            // sign-in text.
            assertEquals(states[i] == 3 ? "撤销" : "签到",
                    ((TextView) j.findViewById(R.id.attendance_item_btn)).getText().toString());
        }
    }

    @Test
    public void homeworkProgressIsTheLeadingNumberOfTheRatioTruncated() {
        Context context = themed();
        HomeWorkAdapter adapter = new HomeWorkAdapter(context);
        // The first row has a fractional ratio and an empty class; the second has a whole ratio
        // with two decimals and a class.
        adapter.add(new HomeWork("H1", "作业一", "", "王丽华", "62.5%", "目标", "", "2026-12-01 10:00:00",
                "2026-12-08 23:59:59", ""));
        adapter.add(new HomeWork("H2", "作业二", "", "王丽华", "100.00%", "目标", "大一班", "2026-12-01 10:00:00",
                "2026-12-08 23:59:59", "http://www.teacher-service.example/files/homework/H2.mp4"));
        RecyclerView recycler = recyclerFor(context, adapter);

        View partial = boundRow(recycler, 0);
        // "62.5%" gives 62, not 63: the number before the decimal point is taken, not rounded.
        assertEquals(62, ((ProgressBar) partial.findViewById(R.id.pb_complete)).getProgress());
        // The label keeps the ratio text exactly as given, while only the bar uses the truncated
        // number.
        assertEquals("62.5%", ((TextView) partial.findViewById(R.id.tv_progress)).getText().toString());
        // An empty class hides both the value and its title.
        assertEquals(View.GONE, partial.findViewById(R.id.tv_class).getVisibility());
        assertEquals(View.GONE, partial.findViewById(R.id.tv_title_class).getVisibility());

        View done = boundRow(recycler, 1);
        // "100.00%" parses to 100, so trailing zero decimals do not break the number.
        assertEquals(100, ((ProgressBar) done.findViewById(R.id.pb_complete)).getProgress());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_class).getVisibility());
        assertEquals("大一班", ((TextView) done.findViewById(R.id.tv_class)).getText().toString());
    }
}
