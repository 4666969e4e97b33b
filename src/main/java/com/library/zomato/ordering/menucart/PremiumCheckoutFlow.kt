/*
 * Handles the payment kit's result at checkout by choosing which order response to poll, recording
 * funnel and metric events, and starting an OrderStatusPoller stored on the shared CartRepoImpl.
 * handlePaymentResult is the entry point; it calls startOrderStatusPolling, which calls
 * trackEvent. checkoutInfo and postOrderEnabled should be set before a result arrives, because
 * polling reads them to pick the order id and service type. handleLottieCaching separately warms
 * checkout animations once per instance on a background dispatcher.
 */
package com.library.zomato.ordering.menucart

import android.content.Intent
import com.airbnb.lottie.LottieCompositionFactory
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.jumbo2.tables.EventRecord
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.repo.CartRepoImpl
import com.library.zomato.ordering.menucart.repo.MakeOrderResponseHolder
import com.library.zomato.ordering.menucart.repo.OrderStatusPoller
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.library.zomato.ordering.utils.AppOrderMetricsTracker
import com.library.zomato.ordering.utils.ContextualParamsHolder
import com.zomato.commons.helpers.boolToString
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import payments.zomato.commons.paymentkitutils.MakePaymentWithRetryCompleteInfo
import payments.zomato.commons.paymentkitutils.PaymentOutcome
import payments.zomato.commons.paymentkitutils.PremiumCheckoutInfo
import payments.zomato.paymentkit.tracking.PaymentTracker
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class PremiumCheckoutFlow(val repo: CartRepoImpl) {
    var pendingIntent: Pair<Intent, Int>? = null
    /**
     * Read only when polling is started with calledByPaymentKit true; if it is null then, the
     * poller gets an empty order id and a null service type.
     */
    var checkoutInfo: PremiumCheckoutInfo? = null
    var paymentCompleteInfo: MakePaymentWithRetryCompleteInfo? = null
    var animationsCached = false
    var pollingStarted = false
    /**
     * Defaults to true, and handlePaymentResult forwards it as calledByPaymentKit, so by default
     * polling follows the post-order path.
     */
    var postOrderEnabled = true

    /**
     * Built with CoroutineExceptionHandler.Key so it fills the handler slot of any coroutine
     * context it is added to.
     */
    private val exceptionHandler = ExceptionHandler(CoroutineExceptionHandler.Key)

    /**
     * The flag flips before the scope is checked, so only the first non-empty list is ever
     * considered, even when coroutineScope is null and nothing is launched.
     */
    internal fun handleLottieCaching(coroutineScope: CoroutineScope?, premiumCheckoutAnimations: List<String>?) {
        if (!animationsCached) {
            if (!premiumCheckoutAnimations.isNullOrEmpty()) {
                animationsCached = true
                coroutineScope?.let {
                    // Each animation is cached in the background on Dispatchers.IO. Failures go to
                    // exceptionHandler, which logs everything except cancellation.
                    it.launch(Dispatchers.IO + exceptionHandler) { premiumCheckoutAnimations?.forEach { LottieCompositionFactory.fromUrl(AtomicLibGlobals.context, it) } }
                }
            }
        }
    }

    /**
     * Posts loading first, then polls using the repo's response, or the held fallback response
     * when the remote flag allows it; if neither is available, it records the missing response
     * instead of polling.
     */
    fun handlePaymentResult(outcome: PaymentOutcome?) {
        repo.loadingLiveData.postValue(true)
        val makeOnlineOrderResponse = repo.makeOnlineOrderResponse
        if (makeOnlineOrderResponse != null) {
            repo.orderStateLiveData.postValue("crystal_polling_state")
            startOrderStatusPolling(
                makeOnlineOrderResponse,
                PollingSource.V2_PENDING_NOT_NULL,
                when (outcome) {
                    is PaymentOutcome.SuccessOutcome -> "success"
                    is PaymentOutcome.RetryOutcome -> "retry"
                    is PaymentOutcome.DismissedOutcome -> "unknown"
                    else -> "unknown"
                },
                calledByPaymentKit = postOrderEnabled
            )
        } else {
            // Fall back to the globally kept order response when the remote flag allows it
            MakeOrderResponseHolder.response?.let {
                // The remote-config read happens only when a held response exists; if the flag is
                // false, the chain yields null and control falls through to the run block as if no
                // response existed.
                if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("enabled_null_make_order_fix")) it else null
            }?.let {
                repo.orderStateLiveData.postValue("crystal_polling_state")
                startOrderStatusPolling(
                    it,
                    PollingSource.V2_PENDING_NULL,
                    when (outcome) {
                        is PaymentOutcome.SuccessOutcome -> "success"
                        is PaymentOutcome.RetryOutcome -> "retry"
                        is PaymentOutcome.DismissedOutcome -> "unknown"
                        else -> "unknown"
                    },
                    calledByPaymentKit = postOrderEnabled
                )
            } ?: run {
                // Converts the instrument's method type before tracking, so a missing instrument
                // still produces a metric with a null id.
                PaymentTracker.toPaymentMethodType(repo.paymentDataProvider.paymentInstrument?.paymentMethodType).let {
                    AppOrderMetricsTracker.trackOrderTransaction(
                        AppOrderTransactionMetrics.EventName.EVENT_MAKE_PAYMENT_FLOW,
                        message = "makeOrderResponse is null",
                        orderId = repo.orderId,
                        trackId = repo.trackId,
                        paymentMethodType = it,
                        paymentMethodId = repo.paymentDataProvider.paymentInstrument?.paymentMethodId
                    )
                }
                EventRecord.builder().apply {
                    eventName = "order_placement_funnel"
                    var1 = "Make order response is null"
                }.build().also {
                    Jumbo.track(it)
                }
                ExceptionLogger.logMessage("Make order response is null")
                // Clears the cart loading text so no stale message remains after this branch.
                repo.cartLoadingMessage = ""
            }
        }
    }

    /**
     * Emits the start events, records the flow state, clears the ContextualParamsHolder intent
     * state, then replaces repo.orderStatusPoller with a new poller and starts it. Example: with
     * calledByPaymentKit false and getOrderID() returning null, the poller receives order id ""
     * and service type "DELIVERY".
     */
    fun startOrderStatusPolling(
        makeOrder: MakeOnlineOrderResponse,
        pollingSource: PollingSource,
        transactionSource: String? = null,
        shouldTrack: Boolean = true,
        calledByPaymentKit: Boolean = false
    ) {
        val currentOrderId: String = makeOrder.getOrderID() ?: ""
        val sourceName: String = pollingSource.name
        EventRecord.EventRecordBuilder().apply {
            eventName = "order_placement_funnel"
            var1 = "Polling for order status started"
            var2 = currentOrderId
            var3 = sourceName
        }.build().also {
            Jumbo.track(it)
        }
        // var4 records the current postOrderEnabled flag, while postOrder uses the caller's
        // calledByPaymentKit; the two can differ when this method is called directly.
        trackEvent(repo.cartPollingStartedEvent, postOrderEnabled.boolToString(), postOrder = calledByPaymentKit)
        repo.updateFlowState(
            AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_TRIGGERED,
            orderStatusPollingSource = pollingSource.name,
            orderPollingSourceDescription = transactionSource
        )
        ContextualParamsHolder.initModel = null
        ContextualParamsHolder.pendingIntent = null
        val serviceType: String?
        val orderId: String
        // Payment-kit polling tracks the bill payment from checkoutInfo, while any other caller
        // polls the make-order id as a delivery.
        if (calledByPaymentKit) {
            serviceType = checkoutInfo?.postOrderServiceType
            orderId = checkoutInfo?.billPaymentId ?: ""
        } else {
            serviceType = "DELIVERY"
            orderId = makeOrder.getOrderID() ?: ""
        }
        val paymentMethodName = repo.paymentDataProvider.paymentInstrument?.paymentMethodName
        repo.orderStatusPoller = OrderStatusPoller(
            orderId,
            paymentMethodName, serviceType
        )
        // The listener receives this flow and all context, with null payment name and transaction
        // source turned into empty strings.
        repo.orderStatusPoller?.explicitStart(
            pollerListener = OrderStatusListener(
                this,
                makeOrder,
                paymentMethodName.orEmpty(),
                calledByPaymentKit,
                pollingSource,
                transactionSource.orEmpty(),
                shouldTrack
            )
        )
    }

    /**
     * Fills var1 to var5 from the repo's payment instrument, order id and amount. A non-null
     * var3Override replaces the amount in var3, for example false yields its boolToString form
     * instead of the amount.
     */
    fun trackEvent(
        eventName: String,
        var4Override: String? = null,
        var5Override: String? = null,
        var3Override: Boolean? = null,
        postOrder: Boolean? = null
    ) {
        val builder = EventRecord.EventRecordBuilder()
        builder.eventName = eventName
        builder.var1 = repo.paymentDataProvider.paymentInstrument?.paymentMethodId
        builder.var2 = repo.orderId
        builder.var3 = var3Override?.boolToString() ?: repo.paymentDataProvider.paymentsData?.amount?.toString()
        builder.var4 = var4Override
        builder.var5 = var5Override
        // Only postOrder == true selects "post_order"; both null and false give "cart".
        android.support.v4.media.e.D(builder, 7, if (postOrder == true) "post_order" else "cart")
    }

    companion object {

        const val defaultValue = 0
    }

    /**
     * Cancellation is expected when a scope is cancelled, so only other exceptions are logged.
     */
    private class ExceptionHandler(context: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(context),CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) =
            exception.takeIf { it !is CancellationException }?.let { ExceptionLogger.simpleLogError(it) } ?: Unit
    }
}
