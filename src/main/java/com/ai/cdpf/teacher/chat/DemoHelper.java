/*
 * Keeps one process-wide helper that starts the EMClient chat SDK with the application context and
 * hands out a UserProfileManager. getInstance creates the singleton lazily under the class lock.
 * init must run before chat is used, and it returns at once on any later call. UserProfileManager
 * copies the logged-in operator's name from UserInfo into MyApplication.currentUserNick and the
 * chat service, on a background thread.
 */
package com.ai.cdpf.teacher.chat;

import android.content.Context;

import com.ai.cdpf.teacher.MyApplication;
import com.ai.cdpf.teacher.utils.Logs;
import com.ai.cdpf.teacher.utils.StringUtil;
import com.hyphenate.chat.EMClient;
import com.ry.cdpf.teacher.event.UserInfo;

/**
 * 聊天（环信）初始化与当前用户资料
 */
public class DemoHelper {
    private static final String TAG = "DemoHelper";
    /**
     * Created on the first getInstance call; the synchronized method keeps two threads from
     * building separate copies.
     */
    private static DemoHelper instance;

    private Context appContext;
    private UserProfileManager userProfileManager;

    private DemoHelper() {
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /** 应用启动时调用一次 */
    public synchronized void init(Context context) {
        // A non-null appContext means init has already run, so EMClient is initialised at most
        // once.
        if (appContext != null) {
            return;
        }
        // The application context is stored instead of the caller's, so an Activity passed in is
        // not kept alive.
        appContext = context.getApplicationContext();
        EMClient.getInstance().init(appContext);
        userProfileManager = new UserProfileManager();
        Logs.i(TAG, "chat initialised");
    }

    public UserProfileManager getUserProfileManager() {
        // Covers callers that arrive before init; init later assigns its own new manager in place
        // of this one.
        if (userProfileManager == null) {
            userProfileManager = new UserProfileManager();
        }
        return userProfileManager;
    }

    /**
     * 当前登录用户的昵称：取自登录信息，并同步给聊天服务
     */
    public static class UserProfileManager {

        public void asyncGetCurrentUserInfo() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs off the main thread; a blank name leaves both the cached nick and the
                    // chat nickname unchanged.
                    String nick = UserInfo.Companion.get().getOperatorName();
                    if (StringUtil.isNotBlank(nick)) {
                        MyApplication.currentUserNick = nick;
                        EMClient.getInstance().updateCurrentUserNick(nick);
                    }
                }
            }).start();
        }
    }
}
