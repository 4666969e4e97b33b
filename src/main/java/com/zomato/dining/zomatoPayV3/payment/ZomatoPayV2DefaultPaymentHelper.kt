/*
 * Default payment helper for this flow. It reuses the cart payment logic it inherits and exposes
 * the payment SDK client through the host interface. It builds the default payment method request
 * from sdkData together with the method chosen in PaymentSessionHolder. Where the session's data
 * holds no method, it uses the viewModel's method instead. resetPaymentState, which a cart refresh
 * also runs, writes the current paymentInstrument back into the session's viewModel before calling
 * resetState. The helper also keeps the cart-screen communicator and a single-fire in-progress
 * event.
 */
package com.zomato.dining.zomatoPayV3.payment

import android.content.Context
import com.application.zomato.zomatoPayV3.payment.ZomatoPayV2CartPaymentHelperImpl
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV3Fetcher
import com.zomato.library.paymentskit.PaymentKitClient
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCommunicator
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

class ZomatoPayV2DefaultPaymentHelper(
    context: WeakReference<Context>,
    fetcher: ZomatoPayV3Fetcher
) : ZomatoPayV2CartPaymentHelperImpl(context, fetcher), ZomatoPayV2PaymentHostWithSdk {

    override fun buildDefaultPaymentRequest() : DefaultPaymentMethodRequest {
        return DefaultPaymentMethodRequest(
            amount = sdkData?.amount,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            paymentMethodId = PaymentSessionHolder.getValue()?.data?.paymentMethodId.takeIf { !it.isNullOrEmpty() } ?: PaymentSessionHolder.getValue()?.viewModel?.paymentMethodId,
            paymentMethodType = PaymentSessionHolder.getValue()?.data?.paymentMethodType.takeIf { !it.isNullOrEmpty() } ?: PaymentSessionHolder.getValue()?.viewModel?.paymentMethodType,
            criteria = sdkData?.criteria,
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            zcredits = sdkData?.zcredits,
            locationUsed = LocationHelper.getCurrentLocation().toString(),
            additionalParams = sdkData?.additionalParams
        )
    }

    override fun getPaymentSdk(): PaymentKitClient? {
        return paymentSdk
    }

    fun clearPaymentInstrument() {
        // Safe call: with no session value this does nothing.
        PaymentSessionHolder.getValue()?.viewModel = paymentInstrument
    }

    fun resetPaymentState() {
        PaymentSessionHolder.getValue()?.viewModel = paymentInstrument
        resetState()
    }

    /**
     * Null until setHost is called.
     */
    private var host: PaymentHelperCommunicator? = null
    private val paymentInProgressEvent = SingleLiveEvent<Void?>()

    override fun setHost(host: PaymentHelperCommunicator) {
        this.host = host
    }

    override fun getPaymentInProgressLD(): SingleLiveEvent<Void?> = paymentInProgressEvent

    /**
     * A refreshed cart brings new payment data, so the payment flow starts again from its first step.
     */
    override fun onCartRefresh() {
        resetPaymentState()
    }

    /**
     * The intent flow counts as closing only when the next action is PLACE_ORDER.
     */
    override fun isCloseIntentFlowForPayment(): Boolean = nextActionType == NextActionType.PLACE_ORDER

    /**
     * Mirrors the inherited loading flag.
     */
    override fun shouldShowProcessingPayment(): Boolean = isPaymentLoading
}
