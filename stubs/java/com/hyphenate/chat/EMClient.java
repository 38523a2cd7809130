// Stand-in for the Hyphenate (环信) IM SDK's com.hyphenate.chat.EMClient. io.hyphenate:hyphenate-chat is served
// but ships only Android native libraries, so its sign-in cannot run on the JVM; there is no IM server here.
// This stand-in keeps everything in memory: login() accepts any non-blank user name and password (no password
// is checked, as there is no account server) and calls back on a background thread; logout() signs out. Each
// user's nickname and conversations (EMChatManager) are kept until reset(); groups come from the stand-in's data
// (EMGroupManager). As in the SDK, login() fails until init() has run (DemoHelper.init at start-up).
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {

    /** Hyphenate's error codes used here. */
    static final int INVALID_USER_NAME = 101;
    static final int INVALID_PASSWORD = 102;
    static final int USER_ALREADY_LOGIN = 200;
    static final int GENERAL_ERROR = 1;
    static final int SERVER_NOT_REACHABLE = 300;

    private static final EMClient instance = new EMClient();

    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private final Map<String, String> nicks = new HashMap<>();
    private String currentUser;
    private android.content.Context context;
    private boolean unreachable;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /** Stand-in hook: signs out and forgets nicknames and conversations. */
    public static void reset() {
        synchronized (instance) {
            instance.currentUser = null;
            instance.nicks.clear();
            instance.unreachable = false;
        }
        instance.chatManager.clearConversations();
    }

    /** Called once at start-up with the application context (DemoHelper.init); nothing to connect to here. */
    public synchronized void init(android.content.Context context) {
        this.context = context;
    }

    /** Stand-in hook: while set, every login fails as if the IM server could not be reached (until reset()). */
    public static void setServerUnreachable(boolean unreachable) {
        synchronized (instance) {
            instance.unreachable = unreachable;
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user, or null. */
    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in on a background thread and reports to callback there. Fails with 1 before init(), with 300 while
     * the server is unreachable, with 101/102 for a blank user name/password and with 200 while a user is signed in.
     */
    public void login(final String userName, final String password, final EMCallBack callback) {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String error;
                synchronized (EMClient.this) {
                    if (context == null) {
                        code = GENERAL_ERROR;
                        error = "sdk not initialized";
                    } else if (unreachable) {
                        code = SERVER_NOT_REACHABLE;
                        error = "Server is not reachable";
                    } else if (userName == null || userName.trim().isEmpty()) {
                        code = INVALID_USER_NAME;
                        error = "Invalid user name";
                    } else if (password == null || password.trim().isEmpty()) {
                        code = INVALID_PASSWORD;
                        error = "Invalid password";
                    } else if (currentUser != null) {
                        code = USER_ALREADY_LOGIN;
                        error = "User " + currentUser + " is already logged in";
                    } else {
                        currentUser = userName;
                        code = 0;
                        error = null;
                    }
                }
                if (callback == null) {
                    return;
                }
                if (code == 0) {
                    callback.onSuccess();
                } else {
                    callback.onError(code, error);
                }
            }
        }, "EMClient-login");
        thread.start();
    }

    /** Signs out; unbindDeviceToken has no effect here (no push service). Returns 0, Hyphenate's "no error". */
    public synchronized int logout(boolean unbindDeviceToken) {
        currentUser = null;
        return 0;
    }

    /** Sets the signed-in user's nickname; false when nobody is signed in or nick is null. */
    public synchronized boolean updateCurrentUserNick(String nick) {
        if (currentUser == null || nick == null) {
            return false;
        }
        nicks.put(currentUser, nick);
        return true;
    }

    /** Stand-in hook: the nickname last set for the signed-in user, or null. */
    public synchronized String getCurrentUserNick() {
        return currentUser == null ? null : nicks.get(currentUser);
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
