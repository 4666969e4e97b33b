/*
 * Coroutine exception handler for cart work. Any failure other than cancellation is sent to the
 * crash logger, tracked as a cart screen failure against the new_cart endpoint, clears the
 * repository's cart state, and is logged as an app error metric with device and location details.
 * Cancellation is skipped, so a normal coroutine cancellation neither resets the cart nor produces
 * reports.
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

/**
 * The key is supplied by the caller and handed to the context element. cartRepoImpl is used only
 * to reset the cart state.
 */
class CartErrorHandler(key: CoroutineExceptionHandler.Key, private val cartRepoImpl: CartRepoImpl) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // kotlinx's CancellationException is a typealias of this JVM class, so cancelled coroutine
        // jobs are filtered out here.
        if (exception !is CancellationException) {
            CrashLogger.logException(exception)

            ScreenFailureTracker.trackScreenFailure(
                SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                exception.localizedMessage,
                "order/new_cart.json",
                OrderCustomErrorCodes.TEMP_CART_ERROR_DEFAULT.errorCode() + ", " +
                        OrderCustomErrorCodes.TEMP_CART_ERROR_DEFAULT.errorMessage(), throwable = exception
            )

            // This reset runs for every non-cancellation exception, between the failure tracking
            // and the metric log.
            cartRepoImpl.resetCartState()

            Jumbo.logAppError(
                AppErrorMetric.Builder().apply {
                    versionCode = CommonsKitUtils.getVersionCode()
                    versionName = CommonsKitUtils.getVersionName()
                    // The device model is the manufacturer and the model joined by one space.
                    deviceModel = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                    osVersion = Build.VERSION.SDK_INT.toString()
                    deviceWidth = NetworkUtils.getDeviceWidth()
                    deviceHeight = NetworkUtils.getDeviceHeight()
                    eventName = "CART_SCREEN_FAILURE"
                    // The exception message, which can print as "null", is joined with the default
                    // temp-cart error code and message.
                    message = "${exception.message} : " +
                            OrderCustomErrorCodes.TEMP_CART_ERROR_DEFAULT.errorCode() + ", " +
                            OrderCustomErrorCodes.TEMP_CART_ERROR_DEFAULT.errorMessage()
                    latitude = CommonsKitUtils.getLatitude()
                    longitude = NetworkUtils.getLongitude()
                }.build(), "order/new_cart.json"
            )
        }
    }
}
