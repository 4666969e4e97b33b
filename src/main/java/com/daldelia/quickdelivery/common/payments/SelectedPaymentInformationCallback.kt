/*
 * Acts on the default payment selection fetched for a checkout and picks the next step from its
 * action. The step is one of three: fetch a payment hash directly for the default instrument, run
 * the normal payment flow through PaymentsHelper, or stop by hiding the loader. Null information
 * or any other action does nothing.
 */
package com.daldelia.quickdelivery.common.payments

import androidx.fragment.app.Fragment
import com.daldelia.quickdelivery.common.payments.data.PaymentsData
import com.daldelia.quickdelivery.common.payments.interactors.PaymentResultCallbacks
import com.daldelia.quickdelivery.common.payments.viewModel.PaymentsHelperViewModel
import com.daldelia.quickdelivery.ui.base.payments.models.PostFetchDefaultAction
import com.daldelia.quickdelivery.ui.base.payments.models.SelectedPaymentInformation

class SelectedPaymentInformationCallback(
    private val fragment: Fragment,
    private val paymentViewModel: PaymentsHelperViewModel,
    private val paymentsData: PaymentsData,
    private val paymentCallback: PaymentResultCallbacks
) : (SelectedPaymentInformation?) -> Unit {

    override fun invoke(selectedPaymentInformation: SelectedPaymentInformation?) {
        when (selectedPaymentInformation?.action) {
            PostFetchDefaultAction.SKIP_ELIGIBILITY_CHECK_AND_START_TXN -> {
                // The hash fetch sends the entity id and the total as text, with null as the last
                // argument. With no default instrument, nothing is fetched and no other step is
                // taken.
                selectedPaymentInformation?.defaultPaymentInformation?.instrument?.let { instrument ->
                    paymentViewModel.fetchPaymentHash(
                        instrument,
                        paymentsData.entityId,
                        paymentCallback.getTotalAmount().toString(),
                        null
                    )
                }
            }
            PostFetchDefaultAction.START_TXN -> {
                PaymentsHelper.startPaymentFlow(fragment, paymentViewModel, paymentsData)
            }
            PostFetchDefaultAction.END_TXN -> {
                paymentCallback.hideLoader()
            }
            else -> {}
        }
    }
}
