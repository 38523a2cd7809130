package com.ai.cdpf.teacher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ry.cdpf.teacher.event.UserInfo;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import standin.server.StandInServer;

/** Shared steps of the tests: the stand-in server, waiting for replies, reading screens. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts the stand-in server once, reloads its data and clears the signed-in user. */
    public static StandInServer freshServer() {
        StandInServer server = StandInServer.start();
        server.reset();
        UserInfo.Companion.get().changeToken(null);
        return server;
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition, long timeoutMs) throws Exception {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in " + timeoutMs + " ms");
            }
            Thread.sleep(20);
        }
    }

    /** Signs in through the app's own start-up login (saved account + RuiyunRetrofit.refreshToken). */
    public static void signIn(String userName, String password) throws Exception {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        com.ry.android.base.utils.PrefUtil.Companion.get(app).put("ACCOUNT", userName);
        com.ry.android.base.utils.PrefUtil.Companion.get(app).put("PASSWORD", password);
        com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit.Companion.get().refreshToken(app);
        waitUntil(() -> UserInfo.Companion.get().getOperatorId() != null, 10000);
    }

    /** The activity that the given one started last, created and resumed. */
    public static <T extends Activity> T nextStarted(Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, next);
        return controller.setup().get();
    }

    /** Texts of the visible TextViews, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) {
                out.add(t.toString());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }
}
