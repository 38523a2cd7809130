/*
 * Robolectric tests for the two work-log screens, run against the test server. The newer
 * WorkLogActivity shows a RecyclerView filtered by a type spinner, opens a content page, and adds
 * logs through a web page. The older one shows a ListView with long-press delete, an empty tip and
 * a retry tip. setUp gives every test a fresh server and a signed-in teacher. removeLog and addLog
 * edit the server's workLogs array directly, so the next load sees the change. The tests change
 * the spinner through select, then poll the list until the server's reply lands.
 */
package com.ry.cdpf.teacher.worklog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.WebViewActivity;
import com.ai.cdpf.teacher.WorkLogContentActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ry.cdpf.teacher.plan.Screens;
import com.ry.cdpf.teacher.ui.activity.WorkLogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Iterator;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Area 6: the Kotlin work-notes list and the old Java work-log list (delete, add, reload). */
@RunWith(RobolectricTestRunner.class)
public class WorkLogTest {
    /**
     * Reassigned in the failure test when the server is restarted, so later reads use the new
     * server.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    /**
     * Removes every log with the id, not just the first. It holds the server's monitor while
     * editing, as every server-data access in this file does, and uses Iterator.remove so the loop
     * can delete during iteration.
     */
    private void removeLog(String id) {
        synchronized (server) {
            Iterator<JsonElement> it = server.data().getAsJsonArray("workLogs").iterator();
            while (it.hasNext()) {
                if (id.equals(it.next().getAsJsonObject().get("esWorkLogId").getAsString())) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Deep-copies the first log, so the new entry has every field the screens read. It therefore
     * needs at least one log on the server, since get(0) throws on an empty array.
     */
    private void addLog(String id, int type) {
        synchronized (server) {
            JsonArray logs = server.data().getAsJsonArray("workLogs");
            JsonObject copy = logs.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("esWorkLogId", id);
            copy.addProperty("workLogType", type);
            copy.addProperty("workLogTitle", "新日志" + id);
            logs.add(copy);
        }
    }

    /**
     * setSelection alone does not notify the spinner's listener; the listener fires during layout,
     * so the window is laid out right after.
     */
    private static void select(Activity a, Spinner spinner, int index) {
        spinner.setSelection(index);
        Screens.layout((ViewGroup) a.getWindow().getDecorView());
    }

    private static String label(View row) {
        return ((TextView) row.findViewById(R.id.tv_label)).getText().toString();
    }

    /**
     * The list comes back through a one-element array because the activity is the return value.
     * The wait expects the two logs of the first type.
     */
    private static WorkLogActivity openNotes(RecyclerView[] list) throws Exception {
        WorkLogActivity a = Robolectric.buildActivity(WorkLogActivity.class).setup().get();
        list[0] = a.findViewById(R.id.rv_work_log);
        RecyclerView rv = list[0];
        TestSupport.waitUntil(() -> rv.getAdapter().getItemCount() == 2, 10000);
        return a;
    }

    @Test
    public void notesListByTypeWithLabelsAndAnEmptyType() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        WorkLogActivity a = openNotes(holder);
        RecyclerView list = holder[0];
        Spinner spinner = a.findViewById(R.id.spinner_choose_plan);
        assertEquals("工作笔记", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // rows returns the bound row views, so their labels and texts can be read directly.
        List<View> rows = Screens.rows(list);
        assertEquals("笔记", label(rows.get(0)));
        assertEquals("大一班晨间谈话观察", ((TextView) rows.get(0).findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) rows.get(0).findViewById(R.id.tv_content)).getText().toString().startsWith("今天晨间谈话的主题"));

        // Spinner index 2 holds one log and index 1 holds two; each wait also checks the first
        // row's label, so a stale list from the previous type cannot pass.
        select(a, spinner, 2);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 && "个案".equals(label(Screens.rows(list).get(0))), 10000);
        select(a, spinner, 1);
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 2 && "经验".equals(label(Screens.rows(list).get(0))), 10000);

        // W9105 is the only log of index 2. Once it is removed, that type shows the empty text and
        // hides the list.
        removeLog("W9105");
        select(a, spinner, 2);
        TestSupport.waitUntil(() -> a.findViewById(R.id.tv_no_work_log).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void tappingANoteShowsItsTitleAndHtmlContent() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        WorkLogActivity a = openNotes(holder);
        // The first row is W9101; its id travels in the workLogId extra, and the content page is
        // built from that same intent.
        Screens.rows(holder[0]).get(0).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("W9101", next.getStringExtra("workLogId"));
        WorkLogContentActivity page = Robolectric.buildActivity(WorkLogContentActivity.class, next).setup().get();
        assertEquals("大一班晨间谈话观察", ((TextView) page.findViewById(R.id.work_log_content_title)).getText().toString());
        String content = ((TextView) page.findViewById(R.id.work_log_content_text)).getText().toString();
        // The content is shown as text with its HTML tags removed, so no "<p>" survives.
        assertTrue(content, content.startsWith("今天晨间谈话的主题是") && !content.contains("<p>"));
    }

    @Test
    public void addButtonOpensTheEditPageAndItsRefreshReloadsTheList() throws Exception {
        RecyclerView[] holder = new RecyclerView[1];
        WorkLogActivity a = openNotes(holder);
        // The add button opens the edit web page for a result, with a title and an edit address
        // that carries the operator id.
        a.findViewById(R.id.fab_add).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals(WebViewActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("工作日志", edit.intent.getStringExtra("title"));
        assertEquals("http://www.app-backend.example/chinadeaf-api/h5/worklog/toEdit?operatorId=T1001", edit.intent.getStringExtra("url"));
        // The new log has type 1, the type shown at spinner index 0. The answer with code 1001 and
        // refresh "1" makes the list reload, going from 2 to 3 rows.
        addLog("W9199", 1);
        Shadows.shadowOf(a).receiveResult(edit.intent, 1001, new Intent().putExtra("refresh", "1"));
        TestSupport.waitUntil(() -> holder[0].getAdapter().getItemCount() == 3, 10000);
    }

    /**
     * ListView only creates child rows during layout, so each poll lays out the window first;
     * getChildAt(0) later depends on it.
     */
    private static com.ai.cdpf.teacher.WorkLogActivity openJava() throws Exception {
        com.ai.cdpf.teacher.WorkLogActivity a = Robolectric.buildActivity(com.ai.cdpf.teacher.WorkLogActivity.class).setup().get();
        ListView list = a.findViewById(R.id.work_log_listView);
        TestSupport.waitUntil(() -> {
            Screens.layout((ViewGroup) a.getWindow().getDecorView());
            return list.getAdapter().getCount() == 2;
        }, 10000);
        return a;
    }

    @Test
    public void javaListLongPressAsksAndDeletesOnTheServer() throws Exception {
        com.ai.cdpf.teacher.WorkLogActivity a = openJava();
        ListView list = a.findViewById(R.id.work_log_listView);
        View first = list.getChildAt(0);
        // A plain tap opens the content page.
        list.performItemClick(first, 0, 0);
        assertEquals(WorkLogContentActivity.class.getName(), Shadows.shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // A long press returns true (the event is consumed) and shows a confirmation dialog. Yes
        // closes it and deletes W9101 on the server, leaving one row.
        assertTrue(list.getOnItemLongClickListener().onItemLongClick(list, first, 0, 0));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确认删除？", ((TextView) dialog.findViewById(R.id.my_dialog_content)).getText().toString());
        dialog.findViewById(R.id.my_dialog_yes).performClick();
        assertFalse(dialog.isShowing());
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1, 10000);
        synchronized (server) {
            for (JsonElement e : server.data().getAsJsonArray("workLogs")) {
                assertFalse("W9101".equals(e.getAsJsonObject().get("esWorkLogId").getAsString()));
            }
        }
    }

    @Test
    public void javaListShowsAnEmptyTypeAndReloadsAfterTheEditPageAsksForIt() throws Exception {
        com.ai.cdpf.teacher.WorkLogActivity a = openJava();
        ListView list = a.findViewById(R.id.work_log_listView);
        TextView tip = a.findViewById(R.id.work_log_tip);
        removeLog("W9105");
        // Index 2 is empty once W9105 is gone, so the tip shows the empty-type text for that type.
        select(a, (Spinner) a.findViewById(R.id.plan_spinner), 2);
        TestSupport.waitUntil(() -> tip.getVisibility() == View.VISIBLE && "无工作个案".equals(tip.getText().toString()), 10000);
        long settled = System.currentTimeMillis() + 500; // the spinner asks twice: let the second reply arrive too
        TestSupport.waitUntil(() -> System.currentTimeMillis() > settled, 5000);

        a.findViewById(R.id.add).performClick();
        ShadowActivity.IntentForResult edit = Shadows.shadowOf(a).getNextStartedActivityForResult();
        assertEquals("工作日志", edit.intent.getStringExtra("title"));
        // The edit page is started with request code 1001.
        assertEquals(1001, edit.requestCode);
        // Type 3 is the type shown at spinner index 2, so the reload after refresh shows this
        // single log and hides the tip.
        addLog("W9198", 3);
        Shadows.shadowOf(a).receiveResult(edit.intent, 1001, new Intent().putExtra("refresh", "1"));
        TestSupport.waitUntil(() -> list.getAdapter().getCount() == 1 && tip.getVisibility() == View.GONE, 10000);
    }

    @Test
    public void javaListFailedLoadShowsATipThatReloadsWhenTapped() throws Exception {
        com.ai.cdpf.teacher.WorkLogActivity a = openJava();
        ListView list = a.findViewById(R.id.work_log_listView);
        TextView tip = a.findViewById(R.id.work_log_tip);
        // With the server stopped, loading index 1 fails: the tip shows the retry text and the
        // list is hidden.
        server.stop(); // unreachable: the loads of the next type fail
        select(a, (Spinner) a.findViewById(R.id.plan_spinner), 1);
        TestSupport.waitUntil(() -> tip.getVisibility() == View.VISIBLE && "查询失败，点击重新查询".equals(tip.getText().toString()), 10000);
        assertEquals(View.GONE, list.getVisibility());
        long settled = System.currentTimeMillis() + 500; // the spinner asks twice: let the second failure arrive too
        TestSupport.waitUntil(() -> System.currentTimeMillis() > settled, 5000);
        // The new server issues new tokens, so signing in again must come before the retry tap, or
        // the reload would use a token the server does not know.
        server = TestSupport.freshServer(); // back, with new tokens
        TestSupport.signIn("teacher1", "123456");
        // Tapping the tip reloads the current type, index 1, from the new server: its two logs
        // return and the tip hides.
        tip.performClick();
        TestSupport.waitUntil(() -> tip.getVisibility() == View.GONE && list.getAdapter().getCount() == 2, 10000);
    }
}
