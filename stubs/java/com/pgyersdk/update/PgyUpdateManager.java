// Stand-in for the Pgyer (蒲公英) SDK's com.pgyersdk.update.PgyUpdateManager (not served on Maven Central).
// It is not the Pgyer SDK and asks no server. The published build is whatever setAvailableUpdate() was given
// (none by default); it is offered only when its versionCode is higher than the app's. Like the real check, the
// answer arrives later on the main thread. downLoadApk() does not download: it records the URL (see
// getDownloadRequests()).
package com.pgyersdk.update;

import android.app.ActivityThread;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.pgyersdk.update.javabean.AppBean;

import java.util.ArrayList;
import java.util.List;

public final class PgyUpdateManager {

    private static AppBean availableUpdate;
    private static final List<String> downloadRequests = new ArrayList<>();

    private final UpdateManagerListener listener;

    private PgyUpdateManager(Builder builder) {
        this.listener = builder.listener;
    }

    /** Stand-in hook: the build the update source publishes; null means there is no newer build. */
    public static synchronized void setAvailableUpdate(AppBean appBean) {
        availableUpdate = appBean;
    }

    /** Stand-in hook: the URLs passed to downLoadApk, oldest first. */
    public static synchronized List<String> getDownloadRequests() {
        return new ArrayList<>(downloadRequests);
    }

    /** Stand-in hook: no published build, no recorded downloads. */
    public static synchronized void reset() {
        availableUpdate = null;
        downloadRequests.clear();
    }

    /** Starts downloading the APK at url; the stand-in only records the request. */
    public static synchronized void downLoadApk(String url) {
        downloadRequests.add(url);
    }

    private void check(boolean deleteHistoryApk) {
        final AppBean update;
        synchronized (PgyUpdateManager.class) {
            if (deleteHistoryApk) {
                downloadRequests.clear();
            }
            update = availableUpdate;
        }
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (update != null && Integer.parseInt(update.getVersionCode()) > installedVersionCode()) {
                    listener.onUpdateAvailable(update);
                } else {
                    listener.onNoUpdateAvailable();
                }
            }
        });
    }

    private static int installedVersionCode() {
        try {
            return ActivityThread.currentApplication().getPackageManager()
                    .getPackageInfo(ActivityThread.currentApplication().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static class Builder {
        // forced and userCanRetry steer the SDK's own update dialog, which the stand-in does not show.
        private boolean forced;
        private boolean userCanRetry = true;
        private boolean deleteHistoryApk = true;
        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            this.forced = forced;
            return this;
        }

        public Builder setUserCanRetry(boolean userCanRetry) {
            this.userCanRetry = userCanRetry;
            return this;
        }

        /** Whether earlier downloaded APKs are deleted before the check (the SDK's own spelling). */
        public Builder setDeleteHistroyApk(boolean deleteHistoryApk) {
            this.deleteHistoryApk = deleteHistoryApk;
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        /** Checks for an update; the listener hears the answer on the main thread. */
        public PgyUpdateManager register() {
            PgyUpdateManager manager = new PgyUpdateManager(this);
            manager.check(deleteHistoryApk);
            return manager;
        }
    }
}
