/*
 * Holds the process-wide analytics setup: an optional logger, a three-hour session timeout, and
 * initialize. initialize wires up preferences, the notifier, session tracking and the Rudder and
 * host-app clients, then fetches the config in the background. It needs a Context that is the
 * Application, or the cast throws.
 */
package com.daldelia.blinkitanalytics.base.init

import android.app.Application
import android.content.Context
import com.daldelia.analyticsnotifier.AnalyticsNotifier
import com.daldelia.blinkitanalytics.AnalyticsIdentifierImpl
import com.daldelia.blinkitanalytics.AnalyticsManager
import com.daldelia.blinkitanalytics.AnalyticsSessionManager
import com.daldelia.blinkitanalytics.AnalyticsSessionState
import com.daldelia.blinkitanalytics.identification.AttributeRegistry
import com.daldelia.blinkitanalytics.networking.AnalyticsConfigGetter
import com.daldelia.blinkitanalytics.preferences.BasePreferencesManager
import com.daldelia.blinkitanalytics.preferences.CalvizoPreferencesManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AnalyticsInitHolder {

    var logger: AnalyticsExceptionLogger? = null

    /**
     * Read-only view of logger, which stays null until a caller assigns it.
     */
    val exceptionLogger: AnalyticsExceptionLogger? get() = logger


    var sessionTimeoutMs : Long = 0

    init {
        System.currentTimeMillis()
        // three hours
        sessionTimeoutMs = (60 * 60 * 1000 * 3).toLong()
    }

    fun initialize(appContext: Context) {

        val preferenceManger = CalvizoPreferencesManager.instance
        // Gives the CalvizoPreferencesManager singleton the private LoginPref SharedPreferences
        // before any other setup step runs.
        preferenceManger.setLoginPref(
            appContext.getSharedPreferences(
                "LoginPref",
                Context.MODE_PRIVATE
            )?.also { it.edit() }
        )


        AnalyticsNotifier.init(appContext as Application)
        /**
         * Setup LifeCycleObservers
         */
        val sessionId = AnalyticsSessionState.sessionId
        AnalyticsSessionManager.init()


        val analyticsManager = AnalyticsManager
        val attributesRegistry = AttributeRegistry
        attributesRegistry.setIdentifier(AnalyticsIdentifierImpl())
        analyticsManager.addRudderClient(appContext)
        analyticsManager.addHostAppClient()



        // Config retrieval is launched on GlobalScope without waiting, so initialize returns
        // before the config arrives and the job is tied to no lifecycle.
        GlobalScope.launch {
            AnalyticsConfigGetter.retrieveAnalyticsConfig(appContext)
        }


    }





}
