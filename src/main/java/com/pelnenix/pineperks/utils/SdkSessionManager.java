/*
 * Keeps one process-wide session object with a foreground flag and posts UI work to an activity
 * only while that flag is true.
 */
package com.pelnenix.pineperks.utils;

import android.app.Activity;

import com.library.zomato.ordering.menucart.views.UiActionRunnable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class SdkSessionManager {

    public static AtomicReference<SdkSessionManager> instance;
    /**
     * Starts false, so runWhenForeground does nothing until something sets it true.
     */
    public final AtomicBoolean inForeground = new AtomicBoolean(false);

    /**
     * The first call creates the holder under the class lock; later calls return the object it
     * already holds.
     */
    public static SdkSessionManager getInstance() {
        if (instance != null) return instance.get();

        synchronized (SdkSessionManager.class) {
            if (instance == null)
                instance = new AtomicReference<>(new SdkSessionManager());
        }

        return instance.get();
    }

    public final void runWhenForeground(Activity activity) {
        if (inForeground.get()) {
            activity.runOnUiThread(new UiActionRunnable(4, this, activity));
        }
    }
}
