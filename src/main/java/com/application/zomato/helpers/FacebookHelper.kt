package com.application.zomato.helpers

import android.content.Context
import androidx.appcompat.c
import androidx.startup.AppInitializer
import com.application.zomato.app.FacebookTrackingHelper
import com.facebook.AccessTokenManager
import com.facebook.AuthenticationToken
import com.facebook.appevents.AppEventsLogger
import com.facebook.g
import com.facebook.k
import com.facebook.login.LoginManager
import com.library.zomato.commonskit.initializers.FacebookInitializer
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.common.CommonLib

object FacebookHelper {
    val appContext: Context = CommonLib.getInstance().context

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
        if (!c.L || !g.h()) {
            c.L = true
            // The flag is set before initializing, so a later call skips initialization only when
            // both the flag is set and g.h() reports true.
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
        AppEventsLogger(appContext, null, null, null)
    }

    /**
     * Initializes facebook SDK
     */
    fun initAuth() {
        runWithFacebookInit {
            g.t = true
        }
    }

    /**
     * Log out user from Facebook session.
     */
    fun logout() {
        runWithFacebookInit {
            val fbLoginManager =
                LoginManager.f.a()

            // Both token holders and k.d are cleared with null before the stored login preference
            // is changed.
            AccessTokenManager.f.a().c(null, true)

            AuthenticationToken.b.a(null)

            k.d.a().a(null, true)

            val editor =
                fbLoginManager.c_3.edit()
            // Express login is switched off in the login manager's preferences so the next login
            // cannot reuse it.
            editor.putBoolean("express_login_allowed", false)
            editor.apply()
        }
    }
}
