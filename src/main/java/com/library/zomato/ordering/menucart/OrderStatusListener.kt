/*
 * Turns each order-status poll result into repository LiveData events, tracking events and
 * flow-state logs, all reached through flow.repo, so the listener keeps no state beyond its
 * constructor values. onSuccess acts on the status string. On success it posts a navigation, retry
 * or order-placed event and stops the shared poller. On failure it clears the order session, then
 * either hands back to the retry flow or shows a retry sheet, an error message or a
 * payment-failure view. onError clears the session, records an error metric and then either
 * signals a retry or shows a generic error.
 */
package com.library.zomato.ordering.menucart

import android.os.Build
import android.util.Log
import com.library.zomato.commonskit.CommonsKitHelper
import com.library.zomato.jumbo2.Jumbo
import com.library.zomato.jumbo2.tables.AppErrorMetric
import com.library.zomato.jumbo2.tables.AppOrderTransactionMetrics
import com.library.zomato.ordering.data.GetOrderStatusPayment
import com.library.zomato.ordering.data.MakeOnlineOrderResponse
import com.library.zomato.ordering.menucart.repo.NetworkResource
import com.library.zomato.ordering.menucart.repo.PollingSource
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.commons.network.utils.NetworkUtils
import com.zomato.commons.polling.LifecycleAwarePoller
import java.util.concurrent.CancellationException

class OrderStatusListener(
    val flow: PremiumCheckoutFlow,
    val response: MakeOnlineOrderResponse,
    val sessionId: String,
    val isRetry: Boolean,
    val source: PollingSource,
    val flowTag: String,
    val shouldNavigate: Boolean
) : LifecycleAwarePoller.PollerListener<GetOrderStatusPayment?> {

    /**
     * A status other than the SUCCESS or FAILED value only gets the completion log and tracking
     * event below: nothing is posted and the poller is not stopped here.
     */
    override fun onSuccess(result: GetOrderStatusPayment?) {
        val repo = flow.repo

        repo.logFlowState(
            state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_COMPLETED,
            orderStatus = result,
            payloadTitle = source.name,
            tag = flowTag
        )

        flow.trackEvent(
            repo.cartPollingSuccessEvent,
            result?.status,
            var3Override = isRetry,
            postOrder = flow.postOrderEnabled
        )

        // The status is compared as a string against each enum's value(), so a null result or null
        // status matches neither branch.
        when (result?.status) {
            GetOrderStatusPayment.CurrentStatus.SUCCESS.value() -> {
                repo.logFlowState(
                    state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_SUCCESS,
                    orderStatus = result,
                    payloadTitle = source.name,
                    tag = flowTag
                )


                // shouldNavigate is checked first: when it is false, isRetry is never read, and
                // the order-success state plus any premium checkout config are posted instead of
                // the placed-order result.
                if (shouldNavigate.not()) {
                    repo.dismissLoaderEvent.postValue(null)
                    response.premiumCheckoutConfig?.let {
                        repo.premiumCheckoutEvent.postValue(it)
                    }
                    repo.orderStateLiveData.postValue("order_success_state")
                } else if (isRetry) {
                    repo.retryLiveData.postValue(null)
                } else {
                    repo.makeOrderResultLiveData.postValue(
                        NetworkResource.createSuccess(
                            data = response
                        )
                    )
                    repo.orderPlacedLiveData.postValue(true)
                }

                // The poller is read from the repository and may be absent, in which case nothing
                // is stopped.
                repo.orderStatusPoller?.explicitStop()
            }

            GetOrderStatusPayment.CurrentStatus.FAILED.value() -> {
                repo.logFlowState(
                    state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                    orderStatus = result,
                    payloadTitle = source.name,
                    tag = flowTag
                )

                val orderId = response.orderID ?: ""
                // The session is cleared before the branches, so both the retry and non-retry
                // paths start from a cleared session.
                repo.clearOrderSession(orderId, sessionId)

                // On a retry, the stored success data is dropped and control returns through
                // retryLiveData, and no message or sheet is shown here.
                if (isRetry) {
                    response.orderSuccessData = null
                    repo.retryLiveData.postValue(null)
                } else {
                    repo.dismissLoaderEvent.postValue(null)
                    repo.errorMessageEvent.postValue(null)

                    // Payment data from the poll response's retry info is used first, and the
                    // provider's cached data is only the fallback.
                    val paymentsData = result?.retryInfo?.paymentData
                        ?: repo.paymentDataProvider.paymentsData
                    val isRetryEnabled = result?.retryInfo?.isEnabled == true
                    val paymentInstrument = repo.paymentDataProvider.paymentInstrument

                    // The retry sheet needs all three: retry enabled in the response, payment data
                    // from either source, and a cached payment instrument. For example, an enabled
                    // retry with no instrument falls through to the error or failure view.
                    if (isRetryEnabled && paymentsData != null && paymentInstrument != null) {
                        repo.retryPayment(
                            paymentsData = paymentsData,
                            sdkPaymentData = paymentInstrument,
                            retryPaymentRequest = null
                        )
                        repo.logFlowState(
                            state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                            orderStatus = result,
                            payloadTitle = "retry bottomsheet opened after polling completion",
                            tag = flowTag
                        )
                    } else if (result?.paymentFailureData == null) {
                        // When there are no failure details, only the response message is shown,
                        // and that message may be null.
                        repo.showErrorMessage(result?.message)
                        repo.logFlowState(
                            state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                            orderStatus = result,
                            payloadTitle = "payment failure data is null",
                            tag = flowTag
                        )
                    } else {
                        // result cannot be null here, because the previous check found
                        // result?.paymentFailureData to be non-null.
                        repo.showPaymentFailure(data = result.paymentFailureData)

                        repo.logFlowState(
                            state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_STATUS_FAILED,
                            orderStatus = result,
                            payloadTitle = "paymentFailureData is non null",
                            tag = flowTag
                        )
                    }
                    repo.orderStatusPoller?.explicitStop()
                }
            }
        }
    }

    /**
     * A cancellation skips the exception logger but still runs every step below, including
     * clearing the session.
     */
    override fun onError(error: Exception?) {
        if (error !is CancellationException) {
            ExceptionLogger.logException(error)
        }

        val repo = flow.repo
        val orderId = response.orderID ?: ""
        repo.clearOrderSession(orderId, sessionId)

        // Builds a device and network snapshot for the error metric, which is reported under the
        // order/make.json key even though the failure came from polling.
        val builder = AppErrorMetric.Builder()
        builder.appVersion = CommonsKitHelper.getAppVersion()
        builder.appVersionCode = CommonsKitHelper.getAppVersionCode()
        builder.deviceName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL)
        builder.osVersion = Build.VERSION.SDK_INT.toString()
        builder.networkType = NetworkUtils.getNetworkType()
        builder.networkOperator = NetworkUtils.getNetworkOperator()
        builder.eventName = "OrderStatusPollerFailed"
        builder.errorMessage = error?.message
        builder.deviceId = CommonsKitHelper.getDeviceId()
        builder.networkSubtype = NetworkUtils.getNetworkSubtype()
        Jumbo.logErrorMetric(builder.build(), "order/make.json")

        flow.trackEvent(
            repo.cartPollingFailedEvent,
            var5Override = Log.getStackTraceString(error),
            var3Override = isRetry,
            postOrder = flow.postOrderEnabled
        )

        repo.logFlowState(
            state = AppOrderTransactionMetrics.FlowState.FLOW_STATE_API_FAILED,
            orderStatus = null,
            payloadTitle = source.name,
            message = error?.message,
            stackTrace = Log.getStackTraceString(error),
            tag = flowTag
        )

        // Same split as the FAILED branch of onSuccess: a retry clears the success data and
        // signals retryLiveData, and otherwise a generic error with no message is shown.
        if (isRetry) {
            response.orderSuccessData = null
            repo.retryLiveData.postValue(null)
        } else {
            repo.showErrorMessage(null)
        }
    }
}
