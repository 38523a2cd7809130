package com.ai.cdpf.teacher.publicside;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ai.cdpf.teacher.TestSupport;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the public-side screen tests. */
final class PublicSide {
    private PublicSide() {
    }

    /** Starts a plain androidx FragmentActivity showing the fragment. */
    static <T extends Fragment> T attach(T fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        settle();
        return fragment;
    }

    /** Lets pending fragment transactions and layout passes run. */
    static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The visible texts of each row the list's adapter makes, joined with " / ". */
    static List<String> rows(AdapterView<?> list) {
        Adapter adapter = list.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.add(String.join(" / ", TestSupport.visibleTexts(adapter.getView(i, null, list))));
        }
        return out;
    }

    /** Taps the row at the position. */
    static void tapRow(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The class name of the activity that the given one started last (it is not started here). */
    static String started(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }
}
