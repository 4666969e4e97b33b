/*
 * Receives the result of a default-instrument fetch and publishes it on the view model's
 * defaultPaymentInfo, paired with the action to run after the fetch. A dismissal posts a network
 * error message on errorMessage instead. Both paths use LiveData.postValue, so they can run on any
 * thread.
 */
package com.daldelia.quickdelivery.common.payments.viewModel

import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class DefaultPaymentFetchCallback(
    private val paymentsViewModel: PaymentsHelperBaseViewModel,
    private val postFetchAction: PostFetchDefaultAction,
) : PaymentActionListener {
    override fun onStart() {}

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        // Without a new instrument, keep the previously selected one
        val paymentSelection = if (defaultPaymentInformation.instrument == null) {
            PaymentSelection(
                useCredits = defaultPaymentInformation.useCredits,
                creditsInfo = defaultPaymentInformation.creditsInfo,
                instrument = paymentsViewModel.defaultPaymentInfo.value?.defaultPaymentInformation?.instrument,
                shouldRetain = defaultPaymentInformation.shouldRetain
            )
        } else defaultPaymentInformation

        paymentsViewModel.defaultPaymentInfo.postValue(
            SelectedPaymentInformation(paymentSelection, postFetchAction)
        )
    }

    override fun onDismiss() {
        paymentsViewModel.errorMessage.postValue("Network error")
    }
}
