/*
 * Turns the view model's init response into a payments client, stores it on the fragment, and then
 * tells the fragment the client is ready.
 */
package com.daldelia.quickdelivery.ui.base.payments.views

import com.daldelia.quickdelivery.ui.base.payments.models.InitSdkResponse
import com.daldelia.quickdelivery.ui.base.payments.utils.PaymentsClient

internal class PaymentClientCreator(private val fragment: BasePaymentFragment<*, *>) : (InitSdkResponse) -> Unit {

    override fun invoke(response: InitSdkResponse) {
        // The application context is used so the client does not hold on to the activity.
        val application = fragment.requireActivity().applicationContext
        val accessToken = response.accessToken
        val config = response.paymentConfigData

        val tokenFetcher = PaymentTokenFetcher()

        fragment._paymentsClient = PaymentsClient(application, accessToken, config, tokenFetcher)
        fragment.onPaymentsClientReady(fragment._paymentsClient!!)
    }
}
