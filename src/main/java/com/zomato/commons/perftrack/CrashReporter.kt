/*
 * Installed as a thread's uncaught-exception handler, it sends a FATAL_CRASH AppErrorMetric to
 * Jumbo with device, network, page, thread and stack details. It then hands the crash to the
 * wrapped default handler. Any exception while gathering or sending the data is logged through
 * ExceptionLogger and does not stop that hand-off.
 */
package com.zomato.commons.perftrack

import android.os.Build
import com.application.zomato.app.ZomatoApp
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils

class CrashReporter(
    val defaultHandler: Thread.UncaughtExceptionHandler,
    val pageInfoProvider: PageInfoProvider? = null,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(
        thread: Thread,
        throwable: Throwable,
    ) {
        try {
            // Page info is read only when a provider was supplied, and that provider is cast to
            // ZomatoApp. A provider of another type throws ClassCastException, which the catch
            // below logs, so no metric is sent, but the default handler still runs.
            val pageInfo = pageInfoProvider?.let { (it as ZomatoApp).getCurrentScreenInfo() }
            Jumbo.sendAppErrorMetric(
                AppErrorMetric
                    .Builder()
                    .apply {
                        userAgent = CommonsKitHelper.getUserAgent()
                        deviceId = CommonsKitHelper.getDeviceId()
                        deviceName = String.format(
                            "%s %s",
                            Build.MANUFACTURER,
                            Build.MODEL
                        )
                        osVersion = Build.VERSION.SDK_INT.toString()
                        networkType = NetworkUtils.getNetworkType()
                        networkOperator = NetworkUtils.getNetworkOperator()
                        pageName = pageInfo?.pageName
                        childPageName = pageInfo?.childPageName
                        threadName = thread.name
                        errorType = AppErrorMetric.ErrorType.FATAL_CRASH
                        // localizedMessage is null for a throwable created without a message, so
                        // errorMessage may be null.
                        errorMessage = throwable.localizedMessage
                        errorClassName = throwable.javaClass.canonicalName
                        stackTrace = throwable.stackTraceToString()
                        countryId = NetworkUtils.getCountryId()
                    }.build(),
                "jumbo_crash_reporting"
            )
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
        } finally {
            // The default handler runs whether or not building and sending the metric succeeded.
            defaultHandler.uncaughtException(thread, throwable)
        }
    }
}
