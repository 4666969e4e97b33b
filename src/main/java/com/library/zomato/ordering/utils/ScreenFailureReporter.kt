/*
 * Reports screen failures as "NO_CONTENT_VIEW_ERROR_SHOWN" analytics events. The enum-typed
 * overloads all funnel into reportScreenFailureDetailed. That method drops cancellations, adds TLS
 * details to home screen reports and then calls the string-typed reportScreenFailure. Only the
 * string-typed reportScreenFailure builds and sends the event.
 */
package com.library.zomato.ordering.utils

import android.os.Build
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.SpannedEventTableItem
import com.zomato.commons.helpers.BaseLifeCycleHandler
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import java.util.concurrent.CancellationException
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLParameters

object ScreenFailureReporter {

    /**
     * The fields map in order to var1 through var4. var5 is the exception's class name, else the
     * throwable's cause class name, else "UNKNOWN": a null exception with a RuntimeException
     * caused by an IOException gives "IOException".
     */
    @JvmStatic
    fun reportScreenFailure(
        screenFailureType: String,
        screenName: String?,
        screenState: String?,
        screenInfo: String?,
        exception: Exception?,
        throwable: Throwable?,
    ) {
        val eventItem = SpannedEventTableItem.Builder()
        eventItem.eventName = "NO_CONTENT_VIEW_ERROR_SHOWN"
        eventItem.var1 = screenFailureType
        eventItem.var2 = screenName
        eventItem.var3 = screenState
        eventItem.var4 = screenInfo
        eventItem.var5 = exception?.javaClass?.simpleName
            ?: throwable?.cause?.javaClass?.simpleName
            ?: "UNKNOWN"
        // Network info and the current lifecycle state, joined by a comma.
        eventItem.var6 = "${NetworkUtils.getNetworkInfo()},${BaseLifeCycleHandler.currentState}"
        Jumbo.sendEvent(eventItem.build())
    }

    @JvmStatic
    fun reportScreenFailureDetailed(
        screenFailureType: SCREEN_FAILURE_TYPE,
        screenName: String? = "",
        screenState: String? = "",
        screenInfo: String? = "",
        exception: Exception? = null,
        throwable: Throwable? = null,
    ) {
        var tmpScreenInfo = screenInfo
        // Only the exception argument is checked; a CancellationException sends no event at all.
        if (exception is CancellationException) {
            return
        }
        if (screenFailureType == SCREEN_FAILURE_TYPE.TABBED_HOME_SCREEN_FAILURE) {
            // Attach the default TLS configuration to help diagnose home screen failures.
            try {
                val sslParams: SSLParameters = SSLContext.getDefault().defaultSSLParameters
                // The caller's screenInfo is replaced, not extended, by the cipher suites, "--",
                // then the protocols, with application protocols appended on API 29 and above. If
                // getting the default parameters throws, the exception is logged and the caller's
                // value is kept.
                tmpScreenInfo = (sslParams.cipherSuites?.joinToString(", ") ?: "") + "--" +
                    (sslParams.protocols?.joinToString(", ") ?: "")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    tmpScreenInfo += "--" + (sslParams.applicationProtocols?.joinToString(", ") ?: "")
                }
            } catch (e: Exception) {
                ExceptionLogger.logException(e)
            }
        }
        // The enum constant's name becomes var1.
        reportScreenFailure(
            screenFailureType.name,
            screenName,
            screenState,
            tmpScreenInfo,
            exception,
            throwable,
        )
    }

    /**
     * The same report for a known failure type, with the details that the caller has.
     */
    @JvmStatic
    fun reportScreenFailure(
        screenFailureType: SCREEN_FAILURE_TYPE,
        screenName: String? = "",
        screenState: String? = "",
        screenInfo: String? = "",
        exception: Exception? = null,
        throwable: Throwable? = null,
    ) = reportScreenFailureDetailed(screenFailureType, screenName, screenState, screenInfo, exception, throwable)

    /**
     * A failed API call: the error message, the endpoint and the error code go into the screen
     * name, state and info fields.
     */
    @JvmStatic
    fun reportScreenFailureWithDefaults(
        screenFailureType: SCREEN_FAILURE_TYPE,
        errorMessage: String? = "",
        endpoint: String? = "",
        code: String? = "",
        exception: Exception? = null,
        throwable: Throwable? = null,
    ) = reportScreenFailureDetailed(screenFailureType, errorMessage, endpoint, code, exception, throwable)

    /**
     * Passes no exception or throwable, so var5 is always "UNKNOWN".
     */
    @JvmStatic
    fun logScreenFailure(
        screenFailureType: SCREEN_FAILURE_TYPE,
        screenName: String? = "",
        screenState: String? = "",
        screenInfo: String? = "",
    ) = reportScreenFailureDetailed(screenFailureType, screenName, screenState, screenInfo)
}
