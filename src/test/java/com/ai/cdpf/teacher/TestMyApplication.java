package com.ai.cdpf.teacher;

import com.ai.cdpf.teacher.utils.Constants;
import com.ry.android.base.utils.PrefUtil;

import java.lang.reflect.Field;

/**
 * Robolectric uses this instead of MyApplication in tests (its "Test" + name rule). Each test gets a new
 * application, but PrefUtil keeps the SharedPreferences of the first one in a static field, and Constants the last
 * location fix; forgetting them here makes each test start like a fresh process, with the saved account of its own
 * preferences.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        try {
            Field pref = PrefUtil.class.getDeclaredField("mPref");
            pref.setAccessible(true);
            pref.set(null, null);
            Constants.location = null;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
    }
}
