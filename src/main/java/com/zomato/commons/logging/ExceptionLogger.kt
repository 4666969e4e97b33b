/*
 * Routes errors and messages to logging back ends: exceptions and UI events go to Jumbo on the
 * background executor, while breadcrumb messages and user identity go straight to Crashlytics. The
 * log, logError, simpleLogError and b entry points that take a Throwable all delegate to
 * logException.
 */
package com.zomato.commons.logging

import android.text.TextUtils
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.library.zomato.jumbo2.Jumbo
import com.zomato.android.zcommons.baseClasses.UI_EVENT_TYPE
import com.zomato.android.zcommons.baseClasses.UI_TYPE
import com.zomato.commons.concurrency.BackgroundExecutors

object ExceptionLogger {
    fun logUiEvent(eventType: UI_EVENT_TYPE?, uiType: UI_TYPE?, message: String?) {
        BackgroundExecutors.executor.execute { Jumbo.logUiEvent(uiType, eventType, message) }
    }

    @JvmStatic
    fun logException(e: Throwable?) {
        // Only enqueues the work, so it returns at once, and any failure inside Jumbo happens on
        // the executor's thread.
        BackgroundExecutors.executor.execute { Jumbo.logException(e) }
    }

    @JvmStatic
    fun log(e: Throwable?) = logException(e)

    @JvmStatic
    fun log(message: String?) = logMessage(message)

    @JvmStatic
    fun logError(e: Throwable?) = logException(e)

    @JvmStatic
    fun simpleLogError(e: Throwable?) = logException(e)

    @JvmStatic
    fun b(e: Throwable?) = logException(e)

    @JvmStatic
    fun logMessage(message: String?) {
        // Null or empty messages are dropped without reaching Crashlytics.
        message
                ?.takeIf { it.isNotEmpty() }
                ?.let { FirebaseCrashlytics.getInstance().log(it) }
    }

    fun setUserId(userId: String) {
        if (!TextUtils.isEmpty(userId)) {
            FirebaseCrashlytics.getInstance().setUserId(userId)
        }
    }

    fun setUserName(userName: String?) {
        if (!userName.isNullOrEmpty()) FirebaseCrashlytics.getInstance().setCustomKey("userName", userName)
    }
}
