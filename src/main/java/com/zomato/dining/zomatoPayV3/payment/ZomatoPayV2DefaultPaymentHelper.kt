package com.zomato.dining.zomatoPayV3.payment

import android.content.Context
import com.zomato.android.locationkit.utils.LocationHelper
import com.zomato.dining.zomatoPayV3.PaymentSessionHolder
import com.zomato.dining.zomatoPayV3.network.ZomatoPayV2Fetcher
import com.zomato.library.paymentskit.PaymentKit
import java.lang.ref.WeakReference
import payments.zomato.paymentkit.paymentszomato.model.DefaultPaymentMethodRequest

class ZomatoPayV2DefaultPaymentHelper(
    context: WeakReference<Context>,
    fetcher: ZomatoPayV2Fetcher
) : ZomatoPayV2CartPaymentHelperImpl(context, fetcher), ZomatoPayV2PaymentHostWithSdk {

    /**
     * For the method id and type, a non-empty value in the session data wins. Otherwise the value
     * from the stored instrument is used.
     */
    override fun buildPaymentMethodRequest() : DefaultPaymentMethodRequest {
        return DefaultPaymentMethodRequest(
            amount = paymentSdkData?.amount,
            onlinePaymentFlag = paymentSdkData?.onlinePaymentFlag,
            paymentMethodId = PaymentSessionHolder.getValue()?.data?.paymentMethodId.takeIf { !it.isNullOrEmpty() } ?: PaymentSessionHolder.getValue()?.viewModel?.paymentMethodId,
            paymentType = PaymentSessionHolder.getValue()?.data?.paymentMethodType.takeIf { !it.isNullOrEmpty() } ?: PaymentSessionHolder.getValue()?.viewModel?.paymentMethodType,
            criteria = paymentSdkData?.criteria,
            phoneNumber = paymentSdkData?.userDetails?.phoneNumber,
            useZCredits = paymentSdkData?.zcredits,
            locationUsed = LocationHelper.getCurrentLocation().toString(),
            additionalParams = paymentSdkData?.additionalParams
        )
    }

    override fun getPaymentSdk(): PaymentKit? {
        return paymentKit
    }

    /**
     * This does not clear anything. It copies the current instrument into the session holder's
     * viewModel.
     */
    override fun clearPaymentInstrument() {
        PaymentSessionHolder.getValue()?.viewModel = paymentInstrument
    }

    /**
     * The instrument is saved into the session before the parent resets state.
     */
    override fun resetPaymentState() {
        PaymentSessionHolder.getValue()?.viewModel = paymentInstrument
        super.resetPaymentState()
    }
}
