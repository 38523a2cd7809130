/*
 * Exercises HttpTask against a test server that is replaced before each test. The app's handler
 * bus delivers each async reply to a Recorder registered with mark 42, which copies the message
 * into received; await polls that list. The sync doGet form returns a result whose getCode is
 * checked directly. Cases cover token renewal after the server expires tokens, repeating GETs and
 * POSTs after renewal, falling back to the login screen when renewal is refused, freeing
 * connections after errors, parameter encoding and how the bus filters messages.
 */
package com.ai.cdpf.teacher.utils;

import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;

import com.ai.cdpf.teacher.AppHandler;
import com.ai.cdpf.teacher.AskForLeaveActivity;
import com.ai.cdpf.teacher.AttendanceHistoryActivity;
import com.ai.cdpf.teacher.MyApplication;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.ai.cdpf.teacher.adapter.ListViewAttendanceHistoryAdapter;
import com.google.gson.JsonArray;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;
import com.ry.cdpf.teacher.ui.activity.MainActivity;

import org.apache.http.impl.client.DefaultHttpClient;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The Java request path: HttpTask, the AppBaseHandler bus and the silent re-login on code 8000. */
@RunWith(RobolectricTestRunner.class)
public class HttpTaskTest {
    private static final String PANEL = "http://www.service.example/chinadeaf-api/api/message/doctPanel";
    private static final String LEAVE = "http://api.example/chinadeaf-api/api/dayOffTeacher/save";
    /**
     * Reassigned in every setUp, so server state never carries over between tests.
     */
    private StandInServer server;
    private final List<Message> received = new ArrayList<>();
    private MyApplication app;

    /**
     * Registered with mark 42; the bus test sends messages marked otherwise to show which ones
     * still reach it.
     */
    private class Recorder extends AppHandler {
        Recorder(int mark) {
            setMessageMark(mark);
        }

        @Override
        public void handleMessage(Message msg) {
            // The message is copied because the Looper recycles the original after dispatch, which
            // would clear its fields and data.
            received.add(Message.obtain(msg));
        }
    }

    @Before
    public void setUp() throws Exception {
        server = TestSupport.freshServer();
        app = (MyApplication) RuntimeEnvironment.getApplication();
        TestSupport.signIn("teacher1", "123456");
        UserInfo.Companion.get().updatePassword("123456");
        app.registerSubHandler(new Recorder(42));
    }

    /**
     * Waits up to 10 s for the first reply and returns only that one.
     */
    private Message await() throws Exception {
        TestSupport.waitUntil(() -> !received.isEmpty(), 10000);
        return received.get(0);
    }

    private Map<String, String> doctor() {
        Map<String, String> params = new HashMap<>();
        params.put("doctId", "T1001");
        return params;
    }

    @Test
    public void getGoesOutSignedAndComesBackThroughTheBus() throws Exception {
        // The async form takes a request code (1146) that comes back as msg.what, plus the app as
        // the bus to post to.
        new HttpTask().doGet(PANEL, doctor(), 1146, app);
        Message msg = await();
        assertEquals(1146, msg.what);
        assertEquals(HttpTask.SUCC, msg.getData().getInt("statusCode"));
        assertTrue(msg.getData().getString("data").contains("\"code\":\"100\""));
    }

    @Test
    public void expiredTokenIsRenewedSilentlyAndTheGetRepeated() throws Exception {
        // The token is captured before expiry so that renewal can be proven by its change.
        String oldToken = UserInfo.Companion.get().getToken();
        server.expireTokens();
        new HttpTask().doGet(PANEL, doctor(), 1146, app);
        Message msg = await();
        assertEquals(HttpTask.SUCC, msg.getData().getInt("statusCode"));
        assertTrue(msg.getData().getString("data").contains("\"code\":\"100\""));
        assertNotEquals(oldToken, UserInfo.Companion.get().getToken());
    }

    @Test
    public void theSilentReloginKeepsThePasswordOutOfTheAddress() throws Exception {
        HttpTask task = new HttpTask();
        List<String> sent = new ArrayList<>();
        ((DefaultHttpClient) task.getHttpClient()).addRequestInterceptor((request, context) ->
                sent.add(request.getRequestLine().getUri()));
        server.expireTokens();
        assertEquals(HttpTask.SUCC, task.doGet(PANEL, doctor()).getCode());
        assertTrue(sent.toString(), sent.stream().anyMatch(uri -> uri.contains("teacherLogin/login")));
        // The login must carry the password outside the request line, so no recorded URI contains
        // that word.
        assertFalse(sent.toString(), sent.stream().anyMatch(uri -> uri.contains("password")));
    }

    @Test
    public void expiredTokenRepeatsThePostWithItsBody() throws Exception {
        server.expireTokens();
        // A repeated POST must resend this same body; the server answers code 100 only when the
        // fields arrive.
        String body = "{\"teacherId\":\"T1001\",\"createId\":\"T1001\",\"dateStart\":\"2026-12-01\",\"dateEnd\":\"2026-12-02\","
                + "\"tel\":\"13800000000\",\"remark\":\"看病\"}";
        new HttpTask().doPost(LEAVE, body, 1128, app);
        Message msg = await();
        assertTrue(msg.getData().getString("data"), msg.getData().getString("data").contains("\"code\":\"100\""));
    }

    @Test
    public void withTheMainScreenOpenAJavaScreensPostAndGetAreRepeatedAfterTheRelogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until two fragments have views, meaning the main screen is built before tokens
        // expire under it.
        TestSupport.waitUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getView() != null).count() == 2, 5000);
        server.expireTokens();
        AskForLeaveActivity leave = Robolectric.buildActivity(AskForLeaveActivity.class).setup().get();
        ((EditText) leave.findViewById(R.id.leave_reason)).setText("带孩子复查");
        leave.submit(null);
        // The leave screen finishes only after its request succeeds, which here needs a renewal
        // and a repeat first.
        TestSupport.waitUntil(leave::isFinishing, 10000);
        // The server's data is read while holding its monitor.
        synchronized (server) {
            JsonArray stored = server.data().getAsJsonArray("teacherLeaves");
            assertEquals("带孩子复查", stored.get(stored.size() - 1).getAsJsonObject().get("remark").getAsString());
        }

        server.expireTokens();
        Intent intent = new Intent(app, AttendanceHistoryActivity.class)
                .putExtra("class_info", "[{\"id\":\"C2001\",\"title\":\"大一班\"}]");
        ListView list = Robolectric.buildActivity(AttendanceHistoryActivity.class, intent).setup().get()
                .findViewById(R.id.attendance_listView);
        // Success means the screen swapped in its history adapter and got 4 rows after the
        // repeated GET.
        TestSupport.waitUntil(() -> list.getAdapter() instanceof ListViewAttendanceHistoryAdapter
                && list.getAdapter().getCount() == 4, 10000);
    }

    @Test
    public void refusedReloginOpensTheLoginScreen() throws Exception {
        // The stored password no longer matches, so the renewal login is refused.
        UserInfo.Companion.get().updatePassword("changed-elsewhere");
        server.expireTokens();
        new HttpTask().doGet(PANEL, doctor(), 1146, app);
        // A reply still arrives on the bus; only the login screen start is checked afterwards.
        await();
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The start comes from the application context, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void failedRepliesFreeTheirConnectionsForTheNextRequests() throws Exception {
        HttpTask task = new HttpTask();
        String missing = "http://www.service.example/chinadeaf-api/api/message/noSuchPage";
        // Three failures on one task and then a success on the same task: the last request only
        // gets a connection if the failed replies released theirs.
        for (int i = 0; i < 3; i++) {
            assertEquals(HttpTask.ERROR, task.doGet(missing, null).getCode());
        }
        assertEquals(HttpTask.SUCC, task.doGet(PANEL, doctor()).getCode());
    }

    @Test
    public void parameterValuesWithSpacesAndAmpersandsArriveWhole() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("consultId", "CS001");
        // The space and the ampersand must be encoded; a raw ampersand would cut the value at the
        // first word.
        params.put("answer", "需要调试 & 复查");
        assertEquals(HttpTask.SUCC, new HttpTask().doGet(
                "http://www.service.example/chinadeaf-api/api/message/answerConsult", params).getCode());
        synchronized (server) {
            assertEquals("需要调试 & 复查", server.data().getAsJsonArray("consults").get(0).getAsJsonObject().get("answer").getAsString());
        }
    }

    @Test
    public void aHandlerWithAnotherMarkStillGetsBroadcastsButNotBlockedOnes() throws Exception {
        // Message 7 carries no mark and reaches the Recorder; 8 has arg2 100 and is dropped; 9 has
        // arg1 41, not 42, and is dropped.
        Message broadcast = Message.obtain();
        broadcast.what = 7;
        app.handleMarketMessage(broadcast);
        Message blocked = Message.obtain();
        blocked.what = 8;
        blocked.arg2 = 100;
        app.handleMarketMessage(blocked);
        Message other = Message.obtain();
        other.what = 9;
        other.arg1 = 41;
        app.handleMarketMessage(other);
        // Delivery is posted to the main looper, so it is idled before the count is checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertEquals(7, received.get(0).what);
    }
}
