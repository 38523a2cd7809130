/*
 * Robolectric tests for the app's start-up and sign-in paths: the application's own start work,
 * the splash screen choosing between auto-login and the login screen, the login form's outcomes,
 * and the wire form of the login request. Each test starts from TestSupport.freshServer(), a reset
 * chat client and an empty current nick. RxJava's computation scheduler is routed to a
 * TestScheduler, so delays on it fire only when the test advances that clock. Tests save
 * credentials in PrefUtil, drive activities, poll with TestSupport.waitUntil for a started
 * activity, toast or user field, and then check UserInfo, prefs and EMClient.
 */
package com.ry.cdpf.teacher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.ai.cdpf.teacher.MyApplication;
import com.ai.cdpf.teacher.R;
import com.ai.cdpf.teacher.TestSupport;
import com.hyphenate.chat.EMClient;
import com.ry.android.base.utils.PrefUtil;
import com.ry.cdpf.teacher.event.UserInfo;
import com.ry.cdpf.teacher.net.api.RuiyunApi;
import com.ry.cdpf.teacher.net.model.resp.LoginResp;
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit;
import com.ry.cdpf.teacher.ui.activity.LoginActivity;
import com.ry.cdpf.teacher.ui.activity.MainActivity;
import com.ry.cdpf.teacher.ui.activity.SplashActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okio.Buffer;
import retrofit2.Retrofit;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** App start, splash auto-login and manual login against the stand-in server (issue: start and login). */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {
    /**
     * Virtual clock that stands in for the computation scheduler from setUp onward. Time on it
     * moves only through advanceTimeBy, as in splash(), so timers scheduled there stay frozen
     * otherwise.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        TestSupport.freshServer();
        EMClient.reset();
        // A static field, cleared so a nick left by an earlier test cannot satisfy the chat-side
        // nick check.
        MyApplication.currentUserNick = "";
        // Every request for the computation scheduler returns this one TestScheduler, so the
        // splash delay depends on clock rather than on wall time.
        RxJavaHooks.setOnComputationScheduler(s -> clock);
    }

    @After
    public void tearDown() {
        // Restores the normal schedulers so later tests in the same JVM are not left on a frozen
        // clock.
        RxJavaHooks.reset();
    }

    private PrefUtil prefs() {
        return PrefUtil.Companion.get(RuntimeEnvironment.getApplication());
    }

    private Activity splash() {
        // Both runtime permissions are granted before the splash is built, so it starts with them
        // already held. The launch intent is then resolved from the manifest and checked to name
        // SplashActivity.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // the manifest's launcher
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ai.cdpf.teacher");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Three virtual seconds pass, letting any delay the splash scheduled on the computation
        // scheduler run. Callers then poll for what follows.
        clock.advanceTimeBy(3, TimeUnit.SECONDS);
        return splash;
    }

    @Test
    public void appStartRefreshesTheTokenOfASavedAccountAndStartsItsParts() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(app.getWorkerThread().isAlive());
        // Robolectric has already created the application before the test body runs, so this key
        // must already be present.
        assertTrue(prefs().contains("pOCXx_uid")); // stored once the worker thread is ready
        assertEquals("YOUR_BUGLY_APP_ID", CrashReport.getAppID());
        // Checks that start-up replaced the default uncaught-exception handler with one from the
        // com.pgyersdk package.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith("com.pgyersdk."));
        // a saved account logs in through RuiyunRetrofit.refreshToken when the app starts
        prefs().put("ACCOUNT", "teacher1");
        prefs().put("PASSWORD", "123456");
        // onCreate is run a second time by hand because the first run, done by Robolectric, found
        // no saved account. This run sees the saved pair and refreshes the token.
        app.onCreate();
        // The refresh finishes off the test thread, so the test polls for up to 10000 ms for the
        // operator id.
        TestSupport.waitUntil(() -> UserInfo.Companion.get().getOperatorId() != null, 10000);
        assertEquals("T1001", UserInfo.Companion.get().getOperatorId());
        assertEquals("王丽华", UserInfo.Companion.get().getOperatorName());
        assertTrue(UserInfo.Companion.get().getToken().length() > 0);
    }

    @Test
    public void splashWithoutSavedAccountOpensLogin() throws Exception {
        Activity splash = splash();
        // Without saved credentials no network call is needed, so a shorter 5000 ms wait is used
        // before checking the target.
        TestSupport.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 5000);
        TestSupport.nextStarted(splash, LoginActivity.class);
    }

    @Test
    public void splashWithSavedAccountLogsInAndOpensMain() throws Exception {
        prefs().put("ACCOUNT", "teacher1");
        prefs().put("PASSWORD", "123456");
        Activity splash = splash();
        TestSupport.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 10000);
        TestSupport.nextStarted(splash, MainActivity.class);
        assertEquals("T1001", UserInfo.Companion.get().getOperatorId());
        // The chat client is signed in with the operator id as its user name.
        assertEquals("T1001", EMClient.getInstance().getCurrentUser());
        // DemoHelper's asyncGetCurrentUserInfo passes the user's name to the chat side
        TestSupport.waitUntil(() -> "王丽华".equals(EMClient.getInstance().getCurrentUserNick()), 5000);
    }

    @Test
    public void splashWithRefusedAccountForgetsItAndOpensLogin() throws Exception {
        prefs().put("ACCOUNT", "teacher1");
        prefs().put("PASSWORD", "wrong");
        Activity splash = splash();
        TestSupport.waitUntil(() -> Shadows.shadowOf(splash).peekNextStartedActivity() != null, 10000);
        TestSupport.nextStarted(splash, LoginActivity.class);
        // A refused saved login removes both keys, so the next start does not retry the same bad
        // pair.
        assertFalse(prefs().contains("ACCOUNT"));
        assertFalse(prefs().contains("PASSWORD"));
    }

    private LoginActivity typeLogin(String account, String password) {
        // Builds a fresh login screen, fills both fields and taps the button. It returns at once,
        // so callers must poll for the outcome.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(account);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((Button) login.findViewById(R.id.btn_login)).performClick();
        return login;
    }

    @Test
    public void loginWithEmptyFieldsShowsTheSnackbar() throws Exception {
        // The password is a single space, and the empty-field message is still expected, so blank
        // input counts as empty.
        LoginActivity login = typeLogin("teacher1", " ");
        // The message appears in a snackbar rather than a toast, so it is found by scanning the
        // texts visible under the decor view.
        TestSupport.waitUntil(() -> TestSupport.visibleTexts(login.getWindow().getDecorView()).contains("账号或密码不能为空"), 3000);
    }

    @Test
    public void loginWithWrongPasswordShowsTheToast() throws Exception {
        typeLogin("teacher1", "bad");
        TestSupport.waitUntil(() -> "登录失败，请稍后再试".equals(ShadowToast.getTextOfLatestToast()), 10000);
        // A refused login leaves the token null.
        assertNull(UserInfo.Companion.get().getToken());
    }

    @Test
    public void loginWithRightPasswordSavesTheAccountFillsTheUserAndOpensMain() throws Exception {
        AtomicBoolean notified = new AtomicBoolean();
        // UserInfo is a java.util.Observable. This observer only records that notifyObservers ran
        // during the login.
        Observer observer = (Observable o, Object arg) -> notified.set(true);
        UserInfo.Companion.get().addObserver(observer);
        try {
            LoginActivity login = typeLogin("teacher2", "654321");
            TestSupport.waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 10000);
            TestSupport.nextStarted(login, MainActivity.class);
            assertEquals("teacher2", prefs().get("ACCOUNT", ""));
            assertEquals("654321", prefs().get("PASSWORD", ""));
            UserInfo user = UserInfo.Companion.get();
            assertEquals("T1002", user.getOperatorId());
            assertEquals("teacher2", user.getOperatorCode());
            assertEquals("陈晓明", user.getOperatorName());
            assertEquals("ORG01", user.getOrgId());
            assertEquals("654321", user.getPassword());
            assertTrue(user.getToken().length() > 0);
            assertTrue(notified.get());
            assertEquals("T1002", EMClient.getInstance().getCurrentUser());
        } finally {
            // Removed in finally so the shared UserInfo instance does not keep this observer into
            // later tests.
            UserInfo.Companion.get().deleteObserver(observer);
        }
    }

    @Test
    public void loginGoesOverHttpsWithThePasswordInTheFormBodyNotTheUrl() throws Exception {
        // the app's own Retrofit (base URL, converters), its client with a recorder added
        Field api = RuiyunRetrofit.class.getDeclaredField("API");
        api.setAccessible(true);
        // API is a proxy made by Retrofit.create. Its invocation handler is an inner class whose
        // this$0 field points to the enclosing Retrofit, which is how the app's configured
        // instance is reached.
        Object handler = Proxy.getInvocationHandler(api.get(null));
        Field owner = handler.getClass().getDeclaredField("this$0");
        owner.setAccessible(true);
        Retrofit retrofit = (Retrofit) owner.get(handler);
        List<Request> sent = new ArrayList<>();
        // newBuilder keeps the app client's settings and adds an interceptor. The interceptor
        // records each request, then passes it on unchanged.
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder()
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        // A copy of the app's Retrofit with the recording client creates the API.
        // toBlocking().first() waits for the single reply.
        LoginResp reply = retrofit.newBuilder().client(client).build().create(RuiyunApi.class)
                .login("teacher1", "123456").toBlocking().first();
        // "100" is the success code of the response envelope.
        assertEquals("100", reply.getCode());
        Request login = sent.get(0);
        assertTrue(login.url().toString(), login.isHttps());
        assertFalse(login.url().toString(), login.url().toString().contains("123456"));
        Buffer body = new Buffer();
        login.body().writeTo(body);
        // The body is read back through an okio Buffer. The exact string fixes the field names and
        // order: userName=teacher1&password=123456.
        assertEquals("userName=teacher1&password=123456", body.readUtf8());
    }

    @Test
    public void loginWhoseChatSignInFailsStillOpensMain() throws Exception {
        // Makes the chat sign-in fail while the app's own login still succeeds.
        EMClient.setServerUnreachable(true);
        LoginActivity login = typeLogin("teacher2", "654321");
        TestSupport.waitUntil(() -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 10000);
        // The chat failure is shown only as a toast; it does not stop the move to MainActivity.
        assertEquals("IM登录失败", ShadowToast.getTextOfLatestToast());
        TestSupport.nextStarted(login, MainActivity.class);
        assertEquals("T1002", UserInfo.Companion.get().getOperatorId());
        // The chat client holds no session after the failed sign-in.
        assertFalse(EMClient.getInstance().isLoggedInBefore());
    }
}
