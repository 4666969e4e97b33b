package com.application.zomato.helpers

import android.content.Context
import androidx.startup.AppInitializer
import com.application.zomato.app.FacebookTrackingHelper
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.facebook.login.LoginManager
import com.library.zomato.commonskit.initializers.FacebookInitializer
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.CommonLib

object FacebookHelper {
    val appContext: Context = CommonLib.getInstance().context

    /** Set once SDK initialization has been started. */
    var initStarted = false

    fun sendToFacebook(zAnalyticEvent: AnalyticsEvent2) {
        runWithFacebookInit {
            FacebookTrackingHelper.sendEventToFacebook(
                FacebookHelper.appEventsLogger,
                zAnalyticEvent
            )
        }
    }

    fun sendToFacebook(zAnalyticEvents: List<AnalyticsEvent2>) {
        runWithFacebookInit {
            FacebookTrackingHelper.sendBulkEventsToFacebook(
                FacebookHelper.appEventsLogger,
                zAnalyticEvents
            )
        }
    }

    fun runWithFacebookInit(block: () -> Unit) {
        // Initialize the Facebook SDK if it isn't ready yet
        if (!initStarted || !FacebookSdk.isInitialized()) {
            initStarted = true
            // The flag is set before initializing, so a later call skips initialization only when
            // both the flag is set and the SDK reports it is initialized.
            AppInitializer.getInstance(appContext).initializeComponent(FacebookInitializer::class.java)
        }
        // The block runs after the init check on every call, even when initialization was already
        // done.
        block()
    }

    /**
     * Created on first access only, so the logger is built after whatever init the first caller
     * ran.
     */
    val appEventsLogger: AppEventsLogger by lazy {
        AppEventsLogger.newLogger(appContext)
    }

    /**
     * Initializes facebook SDK
     */
    fun initAuth() {
        runWithFacebookInit {
            FacebookSdk.fullyInitialize()
        }
    }

    /**
     * Log out user from Facebook session.
     */
    fun logout() {
        runWithFacebookInit {
            // Clears the access token, the authentication token and the profile, then switches
            // express login off in the login manager's preferences so the next login cannot reuse it.
            LoginManager.getInstance().logOut()
        }
    }
}
