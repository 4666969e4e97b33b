/*
 * Builds the default-payment-method request for this cart from two sources: the shared
 * `PaymentSessionHolder` session and the inherited `sdkData`. When the cart is refreshed or reset,
 * it copies the helper's own selected instrument back into that session before the inherited state
 * is reset. It also keeps the host communicator and the payment-in-progress event that the SDK
 * host interface hands out.
 */
package com.application.zomato.zomatoPayV3.payment

import android.content.Context
import com.application.zomato.zomatoPayV3.network.CartFetcher
import com.zomato.commons.common.SingleLiveEvent
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentHostWithSdk
import com.zomato.library.paymentskit.PaymentKitClient
import payments.zomato.paymentkit.basePaymentHelper.NextActionType
import payments.zomato.paymentkit.basePaymentHelper.PaymentHelperCommunicator
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import java.lang.ref.WeakReference

class ZomatoPayV3CartPaymentHelper(context: WeakReference<Context>, fetcher: CartFetcher) :
    ZomatoPayV2CartPaymentHelperImpl(context, fetcher), ZomatoPayV2PaymentHostWithSdk {

    /**
     * Payment method id and type are chosen separately, so they can come from different sources.
     * Each uses the session's SDK data unless that value is null or empty, and otherwise falls
     * back to the session's instrument. For example, an empty SDK id with an instrument id present
     * sends the instrument id. With no session, both fields are null.
     */
    override fun buildDefaultPaymentRequest(): DefaultPaymentMethodRequest {
        val session = PaymentSessionHolder.instance
        return DefaultPaymentMethodRequest(
            amount = sdkData?.amount,
            onlinePaymentFlag = sdkData?.onlinePaymentFlag,
            paymentMethodId = if (session?.paymentSdkData?.paymentMethodId.isNullOrEmpty()) {
                session?.paymentInstrument?.paymentMethodId
            } else {
                session?.paymentSdkData?.paymentMethodId
            },
            paymentMethodType = if (session?.paymentSdkData?.paymentMethodType.isNullOrEmpty()) {
                session?.paymentInstrument?.paymentMethodType
            } else {
                session?.paymentSdkData?.paymentMethodType
            },
            criteria = sdkData?.criteria,
            phoneNumber = sdkData?.userDetails?.phoneNumber,
            zcredits = sdkData?.zcredits,
            additionalParams = sdkData?.additionalParams,
            locationUsed = LocationHelper.getCurrentLocation().toString()
        )
    }

    override fun getPaymentSdk(): PaymentKitClient? = paymentSdk

    /**
     * Drops the selected instrument from the shared session.
     */
    fun clearSelectedInstrument() {
        // Has no effect when no session exists.
        PaymentSessionHolder.instance?.paymentInstrument = null
    }

    /**
     * Writes the helper's own `paymentInstrument` into the session before `resetState`, so the
     * reset starts from the instrument this helper holds. If there is no session, only
     * `resetState` has any effect.
     */
    fun resetPaymentState() {
        PaymentSessionHolder.instance?.paymentInstrument = paymentInstrument
        resetState()
    }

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
     * True only when the pending next action is `PLACE_ORDER`.
     */
    override fun isCloseIntentFlowForPayment(): Boolean = nextActionType == NextActionType.PLACE_ORDER

    override fun shouldShowProcessingPayment(): Boolean = isPaymentLoading
}
