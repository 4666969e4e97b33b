/*
 * Sends login-flow analytics. Every public tracker ends in the private trackEvent, which fills an
 * EventRecord's event name and seven string variables and sends it. Several trackers first read
 * the current place's id and type from LocationHelper. trackLoginSuccess also logs an AuthMetrics
 * record through Jumbo and, only for sign-ups, a separate new-user event carrying the stored user
 * id.
 */
package com.application.zomato.login

import com.application.zomato.app.ZomatoApp
import com.application.zomato.helpers.PreferencesManager
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AuthMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.AnalyticsEvent2
import com.zomato.commons.logging.AuthMetricsFactory

object LoginAnalytics {
    /**
     * Unset variables default to empty strings, so every slot is sent as a string; only var7 may
     * arrive as null.
     */
    private fun trackEvent(
        eventName: String,
        var1: String = "",
        var2: String = "",
        var3: String = "",
        var4: String = "",
        var5: String = "",
        var6: String = "",
        var7: String? = ""
    ) {
        val builder = EventRecord.Builder()
        builder.eventName = eventName
        builder.var1 = var1
        builder.var2 = var2
        builder.var3 = var3
        builder.var4 = var4
        builder.var5 = var5
        builder.var6 = var6
        // var7 goes through setVar with index 7, and a null value becomes an empty string.
        builder.setVar(7, var7 ?: "")
        builder.send()
    }

    fun trackEmailSelected(source: String, authMethod: String?, extraInfo: String?) {
        trackEvent(
            "EmailSelected",
            source,
            authMethod ?: "",
            extraInfo ?: ""
        )
    }

    fun trackFeatureTapped(featureType: String, signupCard: String?, signupCtaText: String?) {
        // Both reads fall back to an empty string when no place is set.
        val placeId = LocationHelper.getPlace()?.placeId ?: ""
        val placeType = LocationHelper.getPlace()?.placeType ?: ""
        trackEvent(
            "LoginPageFeaturesTapped",
            featureType,
            placeId,
            placeType,
            signupCard ?: "",
            "",
            "",
            signupCtaText
        )
    }

    fun trackLoginSuccess(
        loginMethod: String,
        status: Int,
        failureReason: String?,
        signUp: Boolean?
    ) {
        val placeId = LocationHelper.getPlace()?.placeId ?: ""
        val placeType = LocationHelper.getPlace()?.placeType ?: ""
        // This is used as the reason only when no failure reason is given: true gives "signup",
        // false gives "login" and null gives an empty string.
        val finalFailureReason = when (signUp) {
            true -> "signup"
            false -> "login"
            null -> ""
        }
        // The order is var1 method, var2 "1" only for an existing-user login, var3 place id, var4
        // place type, var5 status and var6 reason. For example, status 1 with no reason and signUp
        // true sends "0", "1" and "signup".
        trackEvent(
            "LoginPageLoginSuccess",
            loginMethod,
            if (signUp == false) "1" else "0",
            placeId,
            placeType,
            status.toString(),
            failureReason ?: finalFailureReason
        )
        // Only status 1 counts as success; any other status is logged as a failed login.
        val metrics = AuthMetricsFactory.createAuthMetrics().apply {
            eventName =
                if (status == 1) AuthMetrics.EventName.EVENT_USER_LOGIN_SUCCESS else AuthMetrics.EventName.EVENT_USER_LOGIN_FAILED
            this.failureReason = failureReason
            this.loginMethod = loginMethod
            // An unknown sign-up state leaves both flags null.
            this.isExistingUser = signUp?.not()
            this.isUserSignup = signUp
            this.isLogoutOnRefreshTokenFailed =
                ZomatoApp.getInstance().getAppConfig().shouldLogoutOnRefreshTokenFailure()
        }.build()
        Jumbo.logAuthMetrics(metrics)
        // Logins and unknown states stop here, so the new-user event fires only when signUp is
        // true.
        if (signUp != true) {
            return
        }
        val eventBuilder = AnalyticsEvent2.AnalyticsEventBuilder()
        eventBuilder.hasOwnVar = true
        eventBuilder.eventName = "O2_NEW_USER_TEST"
        eventBuilder.eventVariables = mapOf("user_id" to PreferencesManager.getUserId())
        ZomatoApp.getInstance().logAnalyticsEvent(AnalyticsEvent2(eventBuilder))
    }

    fun trackMailCtaTapped(ctaType: String, email: String, name: String) {
        val placeId = LocationHelper.getPlace()?.placeId ?: ""
        val placeType = LocationHelper.getPlace()?.placeType ?: ""
        trackEvent(
            "LoginThroughMailPageCTATapped",
            ctaType,
            placeId,
            placeType,
            email,
            name
        )
    }

    fun trackMailPageLoaded(pageType: String) {
        val placeId = LocationHelper.getPlace()?.placeId ?: ""
        val placeType = LocationHelper.getPlace()?.placeType ?: ""
        trackEvent("LoginThroughMailPageLoaded", pageType, placeId, placeType)
    }

    fun trackSimpleEvent(eventName: String, var1: String, var2: String, var3: String) {
        trackEventFull(eventName, var1, var2, var3)
    }

    /**
     * Only six variables are exposed, so var7 is always sent empty from here.
     */
    fun trackEventFull(
        eventName: String,
        var1: String = "",
        var2: String = "",
        var3: String = "",
        var4: String = "",
        var5: String = "",
        var6: String = ""
    ) = trackEvent(eventName = eventName, var1 = var1, var2 = var2, var3 = var3, var4 = var4, var5 = var5, var6 = var6)

}
