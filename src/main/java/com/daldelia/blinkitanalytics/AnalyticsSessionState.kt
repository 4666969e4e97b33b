/*
 * Process-wide session fields written by SessionLifecycleObserver: it clears isColdStart, records
 * lastActiveTime on stop, and replaces sessionId, notifying sessionListeners, when a new session
 * starts.
 */
package com.daldelia.blinkitanalytics

object AnalyticsSessionState {

    var sessionId: String? = null
    var lastActiveTime: Long = 0L
    var isColdStart = true
    var sessionListeners: ArrayList<SessionListener> = ArrayList()

    init {
        System.currentTimeMillis()
    }

    interface SessionListener {
        fun onSessionChanged()
    }

}
