// Stand-in for the Pgyer (蒲公英) SDK's com.pgyersdk.update.UpdateManagerListener (not served on Maven Central).
package com.pgyersdk.update;

import com.pgyersdk.update.javabean.AppBean;

public interface UpdateManagerListener {

    /** A newer build than the installed one is published. */
    void onUpdateAvailable(AppBean appBean);

    /** The update check could not be made. */
    void checkUpdateFailed(Exception exception);

    /** The installed build is the newest. */
    void onNoUpdateAvailable();
}
