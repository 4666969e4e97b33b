/*
 * Follows app foreground and background events to manage the session in AnalyticsSessionState. On
 * stop it records the time. On start it clears the cold-start flag and opens a new session if more
 * than 15 minutes have passed since the last stop.
 */
package com.daldelia.blinkitanalytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.daldelia.blinkitanalytics.base.init.AnalyticsInitHolder
import java.util.UUID

class SessionLifecycleObserver : LifecycleObserver {
    
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        if (AnalyticsSessionState.isColdStart) {
            AnalyticsSessionState.sessionId
            AnalyticsInitHolder.logger
            AnalyticsInitHolder.logger
            AnalyticsSessionState.isColdStart = false
        } else {
            AnalyticsSessionState.sessionId
            System.currentTimeMillis()
        }
        AnalyticsSessionState.sessionId
        // a new session starts after more than 15 minutes in the background
        if (System.currentTimeMillis() - AnalyticsSessionState.lastActiveTime > 15 * 60 * 1000L) {
            // lastActiveTime starts at 0, so the first foreground after process start always
            // creates a session. Another example: a stop followed by a start 16 minutes later
            // gives 960000 > 900000 and a new id.
            AnalyticsSessionState.sessionId = UUID.randomUUID().toString()
            // Listeners run after sessionId is replaced, so they can read the new id.
            AnalyticsSessionState.sessionListeners.forEach { it?.onSessionChanged() }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackground() {
        AnalyticsSessionState.sessionId
        // This is the time the next ON_START compares against to decide on a new session.
        AnalyticsSessionState.lastActiveTime = System.currentTimeMillis()
    }
}
