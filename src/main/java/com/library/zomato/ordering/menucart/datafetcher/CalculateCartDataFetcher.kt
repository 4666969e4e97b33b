/*
 * Sends the cart-calculation request for a restaurant and turns the reply into a success or error
 * NetworkResource, timing the call along the way. The request body's form builder is filled with
 * optional postback fields, and the request carries a version map that flow-specific location
 * params may overwrite, plus payment headers. A non-null reply is copied into a CalculateCart with
 * request-side values added. A null reply or any non-cancellation exception is reported to the
 * screen-failure reporter and Jumbo before DEFAULT_ERROR is returned.
 */
package com.library.zomato.ordering.menucart.datafetcher

import android.os.Build
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.ordering.common.JumboPerfTrace
import com.library.zomato.ordering.data.CalculateCart
import com.library.zomato.ordering.location.FlowSpecificLocationManager
import com.library.zomato.ordering.menucart.CartApi
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.OrderCustomErrorCodes
import com.library.zomato.ordering.utils.SCREEN_FAILURE_TYPE
import com.library.zomato.ordering.utils.ScreenFailureReporter
import com.zomato.commons.common.AppContextHolder
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.perftrack.TraceManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import payments.zomato.paymentkit.common.PaymentHeaders
import java.util.concurrent.CancellationException

/**
 * All work in getData runs on ioDispatcher, which defaults to Dispatchers.IO.
 */
class CalculateCartDataFetcher(
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseDataFetcher<CalculateCartRequestBody, CalculateCart>() {

    companion object {
        /**
         * Created once when the class loads and shared by every fetcher instance.
         */
        private val apiService: CartApi = CommonsKitHelper.createService(CartApi::class.java)
    }

    override suspend fun getData(body: CalculateCartRequestBody): NetworkResource<CalculateCart> =
        withContext(ioDispatcher) {
            try {
                // Starts the request timing; both response branches stop it and log it under the
                // restaurant id.
                TraceManager.startTrace("CART_REQUEST")
                JumboPerfTrace.markStart("CART_REQUEST")

                // The builder from the request body is changed in place, so calling getData twice
                // with the same body appends these fields a second time.
                val formBody = body.formBuilder.apply {
                    // postbackParams is sent only when it is non-null and non-empty, so "" is
                    // dropped, while the two fields below are sent whenever they are non-null,
                    // even if they are "".
                    body.postbackParams?.takeIf { it.isNotEmpty() }?.run { add("postback_params", this) }
                    body.additionalPostbackParams?.run { add("additional_postback_params", this) }
                    body.postParams?.run { add("post_params", this) }
                }.build()

                // The version map goes out as the request's map argument beside the form body.
                val map = NetworkUtils.getVersionMap()

                // override location from params
                FlowSpecificLocationManager.getFlowLocation(body?.deeplinkQueryParams?.get("flow_type"), null)?.let {
                    // putAll lets the flow's location params replace any version-map entries that
                    // share their keys.
                    map.putAll(it.locationParams)
                }

                val response = apiService.calculateCart(
                    map, formBody,
                    PaymentHeaders.getHeaders(AppContextHolder.getInstance().applicationContext)
                )
                // A null reply counts as a failure and follows the same reporting path as a thrown
                // exception, without an exception object.
                return@withContext if (response != null) {
                    val cart = response.getCart()
                    TraceManager.stopTraceWithAttributes("CART_REQUEST", hashMapOf("res_id" to body.resId.toString()))

                    JumboPerfTrace.logPerfTrace(
                        "CART_REQUEST",
                        JumboPerfTrace.PageName.CART, JumboPerfTrace.BusinessType.O2,
                        body.resId.toString()
                    )

                    // Parse timing starts only after the request timing has been logged, so time
                    // spent on the post-processing below is kept out of the request trace.
                    TraceManager.startTrace("CART_PARSED")
                    JumboPerfTrace.markStart("CART_PARSED")

                    // The item lists are populated first, then the request-side values (order
                    // JSON, trigger time, mode, load call type, source) are copied onto the parsed
                    // cart so that consumers can relate the reply to the request that produced it.
                    cart.getOrder().populateItemLists()
                    cart.setOrderJson(body.orderJson)
                    cart.setRequestTriggerTimestamp(body.requestTriggerTimestamp)
                    cart.setCartMode(body.cartMode)
                    cart.setCartPageLoadCallType(body.cartPageLoadCallType)
                    cart.setCalculateCartSource(body.calculateCartSource)

                    NetworkResource.success(cart)
                } else {
                    TraceManager.stopTraceWithAttributes("CART_REQUEST", hashMapOf("res_id" to body.resId.toString()))

                    JumboPerfTrace.logPerfTrace(
                        "CART_REQUEST", JumboPerfTrace.PageName.CART, JumboPerfTrace.BusinessType.O2,
                        body.resId.toString()
                    )

                    // The failure is reported twice, once to the screen-failure reporter and once
                    // as a Jumbo AppErrorMetric, both tagged with the order/new_cart.json endpoint
                    // and DEFAULT_ERROR.
                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        "Response is null", "order/new_cart.json",
                        "${OrderCustomErrorCodes.DEFAULT_ERROR.errorCode()}, ${OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage()}"
                    )
                    Jumbo.logAppError(
                        AppErrorMetric.Builder().apply {
                            eventName = "CART_SCREEN_FAILURE"
                            appType = CommonsKitHelper.getUserAgent()
                            appVersion = CommonsKitHelper.getAppVersion()
                            // Gives the manufacturer and model joined by one space.
                            deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                            osVersion = Build.VERSION.SDK_INT.toString()
                            networkType = NetworkUtils.getNetworkType()
                            networkOperator = NetworkUtils.getNetworkOperator()
                            errorMessage = "Response is null : " +
                                    OrderCustomErrorCodes.DEFAULT_ERROR.errorCode() +
                                    ", " +
                                    OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage()
                            errorContext = CommonsKitHelper.getAppSignature()
                            isConnected = NetworkUtils.isNetworkConnected()
                        }.build(), "order/new_cart.json"
                    )
                    NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
                }
            } catch (e: Exception) {
                // On the JVM, coroutine cancellation is thrown as this exception type, so
                // cancelled calls are not logged or reported as failures.
                if (e !is CancellationException) {
                    ExceptionLogger.logException(e)

                    ScreenFailureReporter.reportScreenFailureWithDefaults(
                        SCREEN_FAILURE_TYPE.CART_SCREEN_FAILURE,
                        e.localizedMessage, "order/new_cart.json",
                        "${OrderCustomErrorCodes.DEFAULT_ERROR.errorCode()}, ${OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage()}",
                        e
                    )
                    Jumbo.logAppError(
                        AppErrorMetric.Builder().apply {
                            eventName = "CART_SCREEN_FAILURE"
                            appType = CommonsKitHelper.getUserAgent()
                            appVersion = CommonsKitHelper.getAppVersion()
                            deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
                            osVersion = Build.VERSION.SDK_INT.toString()
                            networkType = NetworkUtils.getNetworkType()
                            networkOperator = NetworkUtils.getNetworkOperator()
                            // When e.message is null, string concatenation writes "null" at the
                            // start of the message.
                            errorMessage = e.message + " : " +
                                    OrderCustomErrorCodes.DEFAULT_ERROR.errorCode() +
                                    ", " +
                                    OrderCustomErrorCodes.DEFAULT_ERROR.errorMessage()
                            errorContext = CommonsKitHelper.getAppSignature()
                            isConnected = NetworkUtils.isNetworkConnected()
                        }.build(), "order/new_cart.json"
                    )
                }
                // Reached for any caught Exception, cancellation included, so the caller gets an
                // error resource rather than an exception.
                NetworkResource.error(OrderCustomErrorCodes.DEFAULT_ERROR)
            }
        }
}
