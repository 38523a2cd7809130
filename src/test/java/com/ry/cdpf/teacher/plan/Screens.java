package com.ry.cdpf.teacher.plan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ry.cdpf.teacher.persistence.databse.RuiyunDataBase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Steps shared by the plan, work-log and web-page tests: list rows, started pages, the Room file. */
public final class Screens {
    private Screens() {
    }

    /** Lays the list out at phone size and returns its row views. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    /** Lays out any view group (ListView rows, dialogs) at phone size. */
    public static void layout(ViewGroup group) {
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 4000);
    }

    /** Draws the window frame by frame for a second of app time, so slide animations (drawers) settle. */
    public static void settle(View root) {
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            root.draw(canvas);
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /** The url extra of the page the activity started last (null when none). */
    public static String startedUrl(Activity from) {
        Intent next = Shadows.shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getStringExtra("url");
    }

    /** Forgets the Room database of an earlier test, so each test opens the file of its own application. */
    public static void forgetRoom() throws Exception {
        Field instance = RuiyunDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        RuiyunDataBase db = (RuiyunDataBase) instance.get(null);
        if (db != null) {
            db.close();
        }
        instance.set(null, null);
    }

    /** Runs a count query on the app's Room file. */
    public static int count(String sql, Object... args) {
        RuiyunDataBase db = RuiyunDataBase.Companion.get(RuntimeEnvironment.getApplication());
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query(sql, args)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
