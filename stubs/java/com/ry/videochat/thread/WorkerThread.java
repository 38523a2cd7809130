// Stand-in for com.ry.videochat.thread.WorkerThread from the app maker's video-chat module, which is not available
// (not on Maven Central). No video engine is set up; what remains is the thread itself: run() prepares a Looper
// and loops, waitForReady() blocks until the Looper is running, exit() quits it so that join() returns.
package com.ry.videochat.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WorkerThread extends Thread {

    private Handler handler;
    private boolean ready;
    private boolean exitRequested;

    /** context is what the video engine would need; the stand-in has none. */
    public WorkerThread(Context context) {
        super("WorkerThread");
        // An app that never calls exit() must not keep the process alive.
        setDaemon(true);
    }

    @Override
    public void run() {
        Looper.prepare();
        synchronized (this) {
            handler = new Handler(Looper.myLooper());
            ready = true;
            notifyAll();
            if (exitRequested) {
                return;
            }
        }
        Looper.loop();
    }

    /** Blocks until the thread's Looper is ready (returns at once if it already is). */
    public synchronized void waitForReady() {
        while (!ready) {
            try {
                wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /** Stops the thread's Looper after the messages already queued; before the Looper runs, it never starts. */
    public synchronized void exit() {
        exitRequested = true;
        if (handler != null) {
            handler.getLooper().quitSafely();
        }
    }
}
