/*
 * Coroutine exception handler for order placement. Each non-cancellation exception is sent to the
 * crash logger, tracked as a make-order screen failure against the make endpoint, reported to the
 * repository as a make-order error, and logged as an app error metric with device and location
 * details. Cancelled coroutines produce none of these effects.
 */
package com.library.zomato.ordering.menucart.repo

import android.os.Build
import com.library.zomato.commonskit.CommonsKitUtils
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureTracker
import com.zomato.commons.logging.CrashLogger
import com.zomato.commons.network.utils.NetworkUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class CartMakeOrderErrorHandler(key: CoroutineExceptionHandler.Key, private val cartRepoImpl: CartRepoImpl) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        if (exception !is CancellationException) {
            CrashLogger.logException(exception)

            // The tracked reason is a fixed text; the exception's own text goes in the detail
            // argument.
            ScreenFailureTracker.trackScreenFailure(
                SCREEN_FAILURE_TYPE.MAKE_ORDER_SCREEN_FAILURE,
                ("Failure in postMakeOrderError"),
                "order/make.json",
                (exception.localizedMessage ?: "In exception handler but throwable is null"), throwable = exception
            )

            // An empty string is passed as the error text, so the repository's make-order error
            // path runs with no message from this handler.
            cartRepoImpl.postMakeOrderError("")

            Jumbo.logAppError(
                AppErrorMetric.Builder().apply {
                    versionCode = CommonsKitUtils.getVersionCode()
                    versionName = CommonsKitUtils.getVersionName()
                    deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    osVersion = Build.VERSION.SDK_INT.toString()
                    deviceWidth = NetworkUtils.getDeviceWidth()
                    deviceHeight = NetworkUtils.getDeviceHeight()
                    eventName = "MAKE_ORDER_SCREEN_FAILURE"
                    // This falls back to the same fixed text when the exception message is null.
                    message = "Failure in postMakeOrderError : " + (exception.message ?: "In exception handler but throwable is null")
                    latitude = CommonsKitUtils.getLatitude()
                    longitude = NetworkUtils.getLongitude()
                }.build(), "order/make.json"
            )
        }
    }
}
