// Stand-in for the Pgyer (蒲公英) SDK's com.pgyersdk.crash.PgyCrashManager, which is not served on Maven Central.
// It is not the Pgyer SDK: there is no Pgyer server. register() installs an uncaught-exception handler that
// logs the crash and hands it on to the handler that was installed before, as the real one does before uploading.
package com.pgyersdk.crash;

import android.util.Log;

public final class PgyCrashManager {

    private static boolean registered;

    private PgyCrashManager() {
    }

    /** Installs the crash handler once per process; later calls do nothing. */
    public static synchronized void register() {
        if (registered) {
            return;
        }
        registered = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e("PgyCrashManager", "crash in thread " + thread.getName(), error);
                if (previous != null) {
                    previous.uncaughtException(thread, error);
                }
            }
        });
    }
}
