// Stand-in for the Amazon Pay SDK's CrashHandler (com.amazon.apay hardened is not served by the registry).
// A plain stand-in: it reports nothing and hands every uncaught exception on to the handler it replaced.
package com.amazon.apay.hardened.activity;

import android.content.Context;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previousHandler;

    public CrashHandler(Context context, Class<?> source) {
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }
}
