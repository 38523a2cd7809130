/*
 * Robolectric tests of the message centre: the panel with unread counts and the newest system
 * message, the system message list loaded ten rows at a time when scrolled to its end, a failed
 * page load followed by a retry for both system messages and consultations, pull to refresh, and
 * replying to a consultation. Tests add rows to server.data() under the server's lock before
 * building an activity, then poll the UI with TestSupport.waitUntil while the loads complete.
 * scrollToEnd and pullToRefresh call the list's scroll listener and the layout's refresh listener
 * directly instead of performing gestures.
 */
package com.ai.cdpf.teacher;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ry.cdpf.teacher.event.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** NOTES 8.3: the message centre panel, the paged system messages and replying to a consultation. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        TestSupport.signIn("teacher1", "123456");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int count(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list without an adapter counts as empty, so waitUntil can poll before the first load
        // arrives.
        return adapter == null ? 0 : adapter.getCount();
    }

    /** Lays the list out tall enough to show every row, then reports an idle scroll at its end. */
    private static void scrollToEnd(ListView list) {
        // Exactly 480 by 100000 pixels, so every row fits and the last visible position is the
        // last row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 100000);
        // Fails early if the layout did not reach the last row, since the idle event would then
        // not stand for the end of the list.
        assertEquals(list.getCount() - 1, list.getLastVisiblePosition());
        // Calls the listener the activity registered, as a scroll coming to rest would.
        Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** A pull on the list: the layout shows its spinner and calls its refresh listener, as at the end of the gesture. */
    private static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is a private field of SwipeRefreshLayout read by reflection; if the library
        // renames it, this helper fails with NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Set first, so the test can wait for the activity to turn the spinner off.
        layout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @Test
    public void panelShowsUnreadCountsAndLatestMessageAndOpensBothLists() throws Exception {
        MsgActivity panel = Robolectric.buildActivity(MsgActivity.class).setup().get();
        View root = panel.getWindow().getDecorView();
        TestSupport.waitUntil(() -> root.findViewById(R.id.msg_sysUnread).getVisibility() == View.VISIBLE, 10000);
        // The server's starting data has two unread system messages and two unread consultations.
        assertEquals("2", text(root, R.id.msg_sysUnread));
        assertEquals("关于开展学生听力复查工作的通知：请各班教师于本周五前提交学生名单。", text(root, R.id.msg_sysLastContent));
        // Only the time of day is checked; the date depends on the starting data.
        assertTrue(text(root, R.id.msg_sysLastTime).endsWith(" 08:00:00"));
        assertEquals("2", text(root, R.id.msg_consultUnread));
        assertEquals(View.VISIBLE, root.findViewById(R.id.msg_consultUnread).getVisibility());

        panel.sysMsg(null);
        // Each panel button starts its own list screen.
        TestSupport.nextStarted(panel, MsgSysActivity.class);
        panel.consultMsg(null);
        TestSupport.nextStarted(panel, MsgConsultActivity.class);
    }

    @Test
    public void systemMessagesLoadTenAtATimeByOffset() throws Exception {
        synchronized (server) {
            JsonArray messages = server.data().getAsJsonArray("messages");
            // Twelve extra messages make 17 in all, so the first page holds 10 and the second 7.
            for (int i = 1; i <= 12; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("msgId", "EXTRA" + i);
                m.addProperty("userId", "T1001");
                m.addProperty("msgTitle", "通知" + i);
                m.addProperty("msgContent", "第" + i + "条");
                // Dates in 2001 make these the oldest rows, so the last row is the one dated the
                // 1st.
                m.addProperty("createDate", String.format("2001-01-%02d 08:00:00", i));
                m.addProperty("isRead", true);
                messages.add(m);
            }
        }
        MsgSysActivity sys = Robolectric.buildActivity(MsgSysActivity.class).setup().get();
        ListView list = sys.findViewById(R.id.msg_sys_listView);
        TestSupport.waitUntil(() -> count(list) == 10, 10000);
        // The newest message comes first.
        assertEquals("系统通知", text(list.getAdapter().getView(0, null, list), R.id.msg_sys_item_title));

        scrollToEnd(list);
        TestSupport.waitUntil(() -> count(list) == 17, 10000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            titles.add(text(list.getAdapter().getView(i, null, list), R.id.msg_sys_item_title));
        }
        // 17 distinct titles show that no row was repeated, so the second page began at offset 10.
        assertEquals(17, titles.stream().distinct().count());
        assertEquals("通知1", titles.get(16));
        // The more-content footer is hidden once every row is held.
        assertEquals(View.GONE, sys.findViewById(R.id.msg_sys_moreContent).getVisibility());

        // everything is held: the end of the list asks for nothing more
        scrollToEnd(list);
        // Gives any further request time to arrive before checking the count is unchanged.
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertEquals(17, count(list));

        // a pull reloads the first page, newest first
        synchronized (server) {
            JsonObject m = new JsonObject();
            m.addProperty("msgId", "NEW1");
            m.addProperty("userId", "T1001");
            m.addProperty("msgTitle", "新通知");
            m.addProperty("msgContent", "刚刚发布");
            // A date in 2099 makes this the newest message.
            m.addProperty("createDate", "2099-01-01 08:00:00");
            m.addProperty("isRead", false);
            server.data().getAsJsonArray("messages").add(m);
        }
        SwipeRefreshLayout refresh = sys.findViewById(R.id.msg_sys_freshView);
        pullToRefresh(refresh);
        // The refresh replaces the 17 rows with the first page of 10 and turns the spinner off.
        TestSupport.waitUntil(() -> count(list) == 10 && !refresh.isRefreshing(), 10000);
        assertEquals("新通知", text(list.getAdapter().getView(0, null, list), R.id.msg_sys_item_title));
    }

    /** A load-more refused (the session ran out and the saved password no longer signs in), then asked again. */
    private void loadMoreFailsThenRetries(ListView list, View more, int all) throws Exception {
        UserInfo.Companion.get().updatePassword("changed-elsewhere");
        server.expireTokens();
        scrollToEnd(list);
        // The failed page leaves the list at 10 rows and hides the footer.
        TestSupport.waitUntil(() -> more.getVisibility() == View.GONE, 10000);
        assertEquals(10, count(list));
        // With the password restored, the second scroll must ask for the failed page again to
        // reach all rows.
        UserInfo.Companion.get().updatePassword("123456");
        scrollToEnd(list);
        TestSupport.waitUntil(() -> count(list) == all, 10000);
    }

    @Test
    public void systemMessagesLoadMoreAfterAFailureAsksForTheFailedPageAgain() throws Exception {
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                JsonObject m = new JsonObject();
                m.addProperty("msgId", "EXTRA" + i);
                m.addProperty("userId", "T1001");
                m.addProperty("msgTitle", "通知" + i);
                m.addProperty("createDate", String.format("2001-01-%02d 08:00:00", i));
                server.data().getAsJsonArray("messages").add(m);
            }
        }
        MsgSysActivity sys = Robolectric.buildActivity(MsgSysActivity.class).setup().get();
        ListView list = sys.findViewById(R.id.msg_sys_listView);
        TestSupport.waitUntil(() -> count(list) == 10, 10000);
        loadMoreFailsThenRetries(list, sys.findViewById(R.id.msg_sys_moreContent), 17);
    }

    @Test
    public void consultationsLoadMoreAfterAFailureAsksForTheFailedPageAgain() throws Exception {
        synchronized (server) {
            for (int i = 1; i <= 12; i++) {
                JsonObject c = new JsonObject();
                c.addProperty("consultId", "EXTRA" + i);
                c.addProperty("doctId", "T1001");
                c.addProperty("parentName", "家长" + i);
                c.addProperty("question", "问题" + i);
                c.addProperty("questionDate", String.format("2001-01-%02d 08:00:00", i));
                server.data().getAsJsonArray("consults").add(c);
            }
        }
        MsgConsultActivity consult = Robolectric.buildActivity(MsgConsultActivity.class).setup().get();
        ListView list = consult.findViewById(R.id.msg_sys_listView);
        TestSupport.waitUntil(() -> count(list) == 10, 10000);
        // Three starting consultations plus twelve extra make 15.
        loadMoreFailsThenRetries(list, consult.findViewById(R.id.msg_sys_moreContent), 15);
    }

    @Test
    public void consultationReplyIsSentAndShownOnItsRow() throws Exception {
        MsgConsultActivity consult = Robolectric.buildActivity(MsgConsultActivity.class).setup().get();
        assertEquals("咨询消息", text(consult.getWindow().getDecorView(), R.id.msg_sys_title));
        ListView list = consult.findViewById(R.id.msg_sys_listView);
        // The starting data holds three consultations.
        TestSupport.waitUntil(() -> count(list) == 3, 10000);

        View answered = list.getAdapter().getView(2, null, list);
        assertEquals("周敏", text(answered, R.id.msg_consult_item_askName));
        assertTrue(text(answered, R.id.msg_consult_item_ans).startsWith("回复：可以多创造"));
        // An answered consultation shows its reply with the prefix and hides its send button.
        assertEquals(View.GONE, answered.findViewById(R.id.msg_consult_item_btn).getVisibility());

        View open = list.getAdapter().getView(0, null, list);
        assertEquals("张伟", text(open, R.id.msg_consult_item_askName));
        Button send = open.findViewById(R.id.msg_consult_item_btn);
        send.performClick();
        // An empty reply is refused with a toast.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());

        ((EditText) open.findViewById(R.id.msg_consult_item_ans)).setText("建议先到医院调试助听器");
        send.performClick();
        TestSupport.waitUntil(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A freshly built view of row 0 shows the sent reply with the prefix.
        assertEquals("回复：建议先到医院调试助听器", text(list.getAdapter().getView(0, null, list), R.id.msg_consult_item_ans));
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.data().getAsJsonArray("consults")) {
                JsonObject c = e.getAsJsonObject();
                // The reply is stored as the answer of consultation CS001.
                if ("CS001".equals(c.get("consultId").getAsString())) {
                    assertEquals("建议先到医院调试助听器", c.get("answer").getAsString());
                }
            }
        }
    }
}
