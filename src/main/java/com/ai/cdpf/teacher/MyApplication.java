/*
 * Sets up app-wide services when the process starts: a network token refresh, a video worker
 * thread, a main-looper message hub, chat setup and two crash reporters. Other code reaches them
 * through getInstance, whose static field is set in onCreate. The hub, AppBaseHandler, receives
 * messages through the handleMarket methods and passes each one to the AppHandler objects added
 * with registerSubHandler. The worker thread is started by initWorkerThread, read through
 * getWorkerThread and stopped by deInitWorkerThread, and all three synchronize on the application
 * object.
 */
package com.ai.cdpf.teacher;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.multidex.MultiDex;

import com.ai.cdpf.teacher.chat.DemoHelper;
import com.ai.cdpf.teacher.utils.Constants;
import com.ai.cdpf.teacher.utils.Logs;
import com.pgyersdk.crash.PgyCrashManager;
import com.ry.android.base.utils.PrefUtil;
import com.ry.cdpf.teacher.net.retrofit.RuiyunRetrofit;
import com.ry.videochat.thread.WorkerThread;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MyApplication extends Application {

    private final String TAG = "MyContext";

    /**
     * Dispatches each message to the registered handlers. A handler receives a message when it
     * accepts all messages, when arg1 is 0, or when arg1 equals its mark. An arg2 of 100 blocks
     * delivery to every handler. For example, arg1 5 with arg2 0 reaches handlers marked 5 plus
     * the accept-all ones.
     */
    class AppBaseHandler extends Handler {
        /**
         * Registered handlers in newest-first order, so the most recently registered one sees each
         * message first.
         */
        private List<AppHandler> softList = new ArrayList<AppHandler>();

        public AppBaseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            Logs.i(TAG, "AppBaseHandler msg:" + msg);
            // An exception from any handler is caught and printed, and it also skips the remaining
            // handlers for that message.
            try {
                if (msg.what == Constants.M_RELEASE_MEMORY) {
                    doReleaseMemory(msg);
                }

                // Handlers must not register or unregister from inside their own handleMessage.
                // The list would change under this iterator, the next call to next would throw,
                // and the catch would end delivery.
                for (Iterator<AppHandler> iter = softList.iterator(); iter.hasNext(); ) {
                    AppHandler apphandler = iter.next();
                    if (apphandler.isAllHandler()
                            || (0 == msg.arg1 || msg.arg1 == apphandler.getMessageMark())) {
                        if (100 != msg.arg2) {
                            apphandler.handleMessage(msg);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void registeHandler(AppHandler handler) {
            // Inserting at index 0 keeps the newest-first order. Registering the same handler
            // twice makes it receive each message twice.
            softList.add(0, handler);
            Logs.i(TAG, "registe handler,softlist size :" + softList.size());
        }

        public void unregisteHandler(AppHandler handler) {
            softList.remove(handler);
            Logs.i(TAG, "unregiste handler,softlist size :" + softList.size());
        }

        private void doReleaseMemory(Message msg) {
        }
    }

    private static MyApplication myApplication;
    private AppBaseHandler mHandler;

    @Override
    public void onCreate() {
        MultiDex.install(this);
        super.onCreate();
        // Set before initApplication so that code run during setup can already use getInstance.
        myApplication = this;
        initApplication();
        initBugly();
        initPgy();
    }

    /** 注册蒲公英*/
    private void initPgy(){
        PgyCrashManager.register();
    }

    /** 注册bugly*/
    private void initBugly(){
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public static MyApplication getInstance() {
        return myApplication;
    }

    protected void initApplication() {
        // 刷新网络请求token
        RuiyunRetrofit.Companion.get().refreshToken(this);
        initWorkerThread();

        // The hub exists only after this line. Before that, the handleMarket methods drop
        // messages, and registerSubHandler and unregisterSubHandler need it to be non-null.
        mHandler = new AppBaseHandler(getMainLooper());

        // 初始化聊天
        DemoHelper.getInstance().init(myApplication);
    }

    public final String PREF_USERNAME = "username";

    /**
     * 当前用户nickname
     */
    public static String currentUserNick = "";

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public void handleMarketMessage(Message msg) {
        if (mHandler != null) {
            mHandler.sendMessage(msg);
        }
    }

    public void handleMarketEmptyMessage(int what) {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(what);
        }
    }

    public void handleMarketDelayMessage(Message msg, long time) {
        if (mHandler != null) {
            mHandler.sendMessageDelayed(msg, time);
        }
    }

    public void handleMarketEmptyDelayMessage(int what, long time) {
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(what, time);
        }
    }

    /**
     * Requires onCreate to have run, because mHandler is dereferenced without a check.
     */
    public void registerSubHandler(AppHandler subHandler) {
        mHandler.registeHandler(subHandler);
    }

    public void unregisterSubHandler(AppHandler subHandler) {
        mHandler.unregisteHandler(subHandler);
    }

    // MultiDex 支持
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    private WorkerThread mWorkerThread;

    /**
     * Creates and starts the worker only once and blocks the caller until it is ready; later calls
     * skip that step. Every call still stores a new value under PREF_PROPERTY_UID.
     */
    public synchronized void initWorkerThread()
    {
        if (mWorkerThread == null)
        {
            mWorkerThread = new WorkerThread(getApplicationContext());
            mWorkerThread.start();

            mWorkerThread.waitForReady();
        }

        // The value is the identity hash of the boxed current time. It is an int that varies
        // between calls, not the time itself.
        int rnd = System.identityHashCode(System.currentTimeMillis());
        PrefUtil.Companion.get(this).put(Constants.PREF_PROPERTY_UID, rnd);
    }

    public synchronized WorkerThread getWorkerThread()
    {
        return mWorkerThread;
    }

    /**
     * Asks the worker to exit and waits for it to finish before clearing the field, so
     * getWorkerThread returns null afterwards and initWorkerThread can start a new worker. It
     * needs a running worker, since mWorkerThread is used without a null check.
     */
    public synchronized void deInitWorkerThread()
    {
        // 释放视讯资源
        mWorkerThread.exit();
        try {
            mWorkerThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        mWorkerThread = null;
    }
}
