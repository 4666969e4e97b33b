package com.daldelia.blinkitanalytics

import androidx.lifecycle.ProcessLifecycleOwner

object AnalyticsSessionManager {

    /**
     * Watches the whole process, so sessions follow the app going to and from the background.
     */
    fun init() {
        ProcessLifecycleOwner.get().lifecycle.addObserver(SessionLifecycleObserver())
    }
}
