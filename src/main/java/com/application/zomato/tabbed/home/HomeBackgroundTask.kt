package com.application.zomato.tabbed.home

import android.preference.PreferenceManager
import com.library.zomato.ordering.common.JumboPerfTrace
import com.zomato.commons.perftrack.TraceManager
import java.util.UUID

/**
 * taskId selects the work. Any id other than the two constants runs the session restore branch.
 */
class HomeBackgroundTask(val taskId: Int) : Runnable {
    companion object {
        const val TASK_NAME_TAB_LOAD = 0
        const val TASK_IAP_PARSING = 1
    }

    override fun run() {
        when (taskId) {
            TASK_NAME_TAB_LOAD -> {
                // The trace and the perf log must share the name "TAB_RENDERED".
                TraceManager.stopTraceWithAttributes(
                    "TAB_RENDERED",
                    null
                )
                JumboPerfTrace.logPerfTrace(
                    "TAB_RENDERED",
                    JumboPerfTrace.PageName.HOME,
                    JumboPerfTrace.BusinessType.O2
                )
            }
            TASK_IAP_PARSING -> {
                val context = com.facebook.g.a()
                val inAppPurchases = com.facebook.appevents.iap.f.f(context, com.facebook.appevents.iap.d.h)
                // Purchases are reported twice: here with false, then the subscription list with
                // true at the end.
                com.facebook.appevents.iap.d.a(com.facebook.appevents.iap.d.a_4, context, inAppPurchases, false)
                val billingService = com.facebook.appevents.iap.d.h
                var subsPurchases: ArrayList<String>? = null
                // The subscription lookup runs only when this check returns false. A Throwable
                // goes to crashshield.a.a, so the final report still runs with subsPurchases null.
                if (!com.facebook.internal.instrument.crashshield.CrashShieldHandler.isObjectCrashing(com.facebook.appevents.iap.f::class.java)) {
                    try {
                        val eventManager = com.facebook.appevents.iap.f.a_4
                        subsPurchases = eventManager.a(eventManager.e(context, billingService, "subs"))
                    } catch (e: Throwable) {
                        com.facebook.internal.instrument.crashshield.CrashShieldHandler.handleThrowable(e, com.facebook.appevents.iap.f::class.java)
                    }
                }
                com.facebook.appevents.iap.d.a(com.facebook.appevents.iap.d.a_4, context, subsPurchases, true)
            }
            else -> {
                // Restores the stored app-events session when none is active yet
                if (com.facebook.appevents.internal.c.g_2 == null) {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.g.a())
                    val sessionStartTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionStartTime", 0L)
                    val sessionEndTime = preferences.getLong("com.facebook.appevents.SessionInfo.sessionEndTime", 0L)
                    val sessionId = preferences.getString("com.facebook.appevents.SessionInfo.sessionId", null)
                    var sessionInfo: com.facebook.appevents.internal.i? = null
                    // A zero time or a missing id means no stored session, and g_2 is then set to
                    // null.
                    if (sessionStartTime != 0L && sessionEndTime != 0L && sessionId != null) {
                        sessionInfo = com.facebook.appevents.internal.i(sessionStartTime, sessionEndTime)
                        sessionInfo.d = preferences.getInt("com.facebook.appevents.SessionInfo.interruptionCount", 0)
                        val sourcePreferences = PreferenceManager.getDefaultSharedPreferences(com.facebook.g.a())
                        var sourceApplicationInfo: com.facebook.appevents.internal.k? = null
                        // Source info is attached only when the calling package key is present.
                        if (sourcePreferences.contains("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage")) {
                            val callingApplicationPackage = sourcePreferences.getString(
                                "com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage",
                                null
                            )
                            val openedByApplink = sourcePreferences.getBoolean(
                                "com.facebook.appevents.SourceApplicationInfo.openedByApplink",
                                false
                            )
                            sourceApplicationInfo = com.facebook.appevents.internal.k(callingApplicationPackage, openedByApplink)
                        }
                        sessionInfo.f = sourceApplicationInfo
                        sessionInfo.e = System.currentTimeMillis()
                        // A stored id that is not in UUID form makes fromString throw
                        // IllegalArgumentException.
                        sessionInfo.c = UUID.fromString(sessionId)
                    }
                    com.facebook.appevents.internal.c.g_2 = sessionInfo
                }
            }
        }
    }
}
