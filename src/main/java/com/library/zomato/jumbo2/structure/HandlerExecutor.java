package com.library.zomato.jumbo2.structure;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

/**
 * Executor that posts runnables to one dedicated background thread.
 */
@Deprecated
public final class HandlerExecutor {

    @NonNull
    public final Handler handler;

    /**
     * Creates a handler based executor that uses its own thread.
     *
     * @param threadName name of the thread
     */
    public HandlerExecutor(String threadName) {
        // The thread is started and never quit, so each instance keeps one thread alive.
        HandlerThread handlerThread = new HandlerThread(threadName);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Executes the given runnable.
     *
     * @param runnable a runnable
     */
    public void post(Runnable runnable) {
        // A zero delay queues the runnable behind work already on the thread rather than running
        // it inline.
        handler.postDelayed(runnable, 0);
    }
}
