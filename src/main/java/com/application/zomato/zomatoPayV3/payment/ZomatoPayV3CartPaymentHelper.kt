package com.application.zomato.zomatoPayV3.payment

import android.content.Context
import androidx.activity.q
import com.application.zomato.zomatoPayV3.network.CartFetcher
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.payment.ZomatoPayV2PaymentHostWithSdk
import com.zomato.library.paymentskit.PaymentKit
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest
import java.lang.ref.WeakReference

class ZomatoPayV3CartPaymentHelper(context: WeakReference<Context>, fetcher: CartFetcher) :
    ZomatoPayV2CartPaymentHelperImpl(context, fetcher), ZomatoPayV2PaymentHostWithSdk {

    /**
     * Builds the request from the shared session and this cart's payment data; every field may be
     * null when either is absent.
     */
    override fun buildPaymentRequest(): DefaultPaymentMethodRequest {
        val session = PaymentSessionHolder.instance
        return DefaultPaymentMethodRequest(
            amount = paymentData?.amount,
            order_to_online = paymentData?.onlinePaymentFlag,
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
            criteria = paymentData?.criteria,
            phone = paymentData?.userDetails?.phoneNumber,
            zcredits = paymentData?.zcredits,
            additionalParams = paymentData?.additionalParams,
            placemarkApprovedLocation = q.j(LocationHelper.instance)
        )
    }

    override fun getPaymentSdk(): PaymentKit? {
        return paymentKit
    }

    /**
     * Writes the helper's current selection back into the shared session rather than nulling it.
     */
    override fun clearSelectedInstrument() {
        PaymentSessionHolder.instance?.paymentInstrument = selectedInstrument
    }

    override fun resetPaymentState() {
        // The session is updated before the parent reset runs, so the reset sees the session
        // already holding this selection.
        PaymentSessionHolder.instance?.paymentInstrument = selectedInstrument
        super.resetPaymentState()
    }
}
