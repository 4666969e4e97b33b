package com.zomato.commons.helpers

import android.app.Activity
import android.app.Application
import java.lang.ref.WeakReference

/**
 * Base of the app's activity lifecycle callbacks. The subclass keeps the shared state current: the
 * activity last created or resumed, and whether the app has gone to the background.
 */
abstract class BaseLifeCycleHandler : Application.ActivityLifecycleCallbacks {

    companion object {

        @JvmStatic
        var currentActivityRef: WeakReference<Activity>? = null

        @JvmStatic
        var isInBackground: Boolean = false

        @JvmStatic
        val isAppInBackground: Boolean
            get() = isInBackground

        @JvmStatic
        val b_4: Boolean
            get() = isInBackground

        /**
         * "BACKGROUND" or "FOREGROUND", for tracking.
         */
        @JvmStatic
        val currentState: String
            get() = if (isInBackground) "BACKGROUND" else "FOREGROUND"

        @JvmStatic
        val appState: String
            get() = currentState
    }
}
