/*
 * Runs when the SDK init response arrives. It builds a payment client session from the response's
 * access token and config and stores it in the shared PaymentsHelper.paymentClient. It then starts
 * the payment for the captured data, because the hash handlers read that client later.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.utils.CalvizoPaymentSdkSession

class PaymentClientCreatorCallback(
    private val fragment: Fragment,
    private val paymentViewModel: PaymentsHelperViewModel,
    private val paymentsData: PaymentsData
) : (InitSdkResponse) -> Unit {

    override fun invoke(response: InitSdkResponse) {
        // Without an attached activity, no client is created and the payment is not started.
        fragment.activity?.let {
            PaymentsHelper.paymentClient = CalvizoPaymentSdkSession(
                it.applicationContext,
                response.accessToken,
                response.paymentConfigData,
                PaymentTokenFetcher()
            )
            PaymentsHelper.startPayment(
                paymentViewModel,
                data = paymentsData,
                fragment = fragment
            )
        }
    }
}
