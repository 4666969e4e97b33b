/*
 * When onDone is called, it collects the cart's address, payment instrument, first voucher and
 * promo state into a CancelDialogData. It stores that data, a page source and a tracker on the
 * shared CartSharedState, then posts that state through the view model's cartActionEvent. The
 * nested PaymentFailureCallback is stored as the tracker. When a tracking event arrives, it
 * reports a confirmation cancellation tagged "payment_failure".
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.application.zomato.R
import com.library.zomato.ordering.data.PaymentsDataWrapper
import com.library.zomato.ordering.data.PromoCodeData
import com.library.zomato.ordering.menucart.ActionCallback
import com.library.zomato.ordering.menucart.CartSharedState
import com.library.zomato.ordering.menucart.rv.data.cart.CancelDialogData
import com.library.zomato.ordering.menucart.tracking.MenuTracker
import com.zomato.commons.common.Event2
import com.zomato.commons.helpers.ListUtils2
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.text.TextData

class PaymentFailureAction(
        private val viewModel: CartFragmentViewModel,
        private val paymentsDataWrapper: PaymentsDataWrapper) : ActionCallback {

    override fun onDone() {

        val cartWrapper = viewModel.cartRepo.cartDataLiveData.value
        val cartHelper = CartSharedState
        // Null when the voucher code list is empty, so this path also handles carts with no
        // voucher code.
        val voucherCode = viewModel.cartRepo.cartVoucherListDataProvider.let {
            it.voucherCodesList.firstOrNull()?.let { code -> it.getVoucherDataHolder(code) }
        }

        // Uses the confirmation header title when the payments data carries one, otherwise the
        // pay-later header string resource.
        val deliveryInstructions = paymentsDataWrapper.confirmationView?.header?.titleData?.text
                ?: ResourceUtils.getString(R.string.pay_later_header_text)

        val address = cartWrapper?.address
        var paymentDisplayTitle = viewModel.cartRepo.paymentDataProvider.paymentInstrument?.displayText
        val paymentInstruments = viewModel.cartRepo.paymentDataProvider.paymentInstrument

        val promoCodeData = PromoCodeData().apply {
            this.title = TextData(voucherCode?.voucher?.title)
            this.subtitle = TextData(voucherCode?.voucher?.subTitle)
            this.code = ListUtils2.getSafeString(voucherCode?.voucherCode)
            // Takes the state of the first offer item that has one; only when no offer item has a
            // state does it fall back to the promoV2Data state, and it stays null if both are
            // missing.
            this.state = viewModel.cartRepo.calculateCartLiveData?.value?.data?.offerData?.items?.firstOrNull { it?.state != null }?.state
                    ?: viewModel.cartRepo.calculateCartLiveData?.value?.data?.promoV2Data?.state

        }
        val cancelDialogData = CancelDialogData(10, deliveryInstructions, address, paymentInstruments, paymentDisplayTitle, promoCodeData, "showpromo",
                viewModel.cartRepo.isGoldApplied, viewModel.cartRepo.cartDataLiveData.value?.goldData?.goldUiConfig?.cancelDialogGoldText?.text)

        // All three fields are set before the event is posted, so an observer reading
        // CartSharedState sees this dialog data, source and tracker.
        cartHelper.cancelDialogData = cancelDialogData
        cartHelper.pageSource = "payment_failure"
        cartHelper.trackingData = PaymentFailureCallback(viewModel)


        // Setting value directly means onDone must run on the main thread.
        viewModel.cartActionEvent.value = Event2(cartHelper)
        viewModel.trackConfirmationImpression("payment_failure")
    }
    class PaymentFailureCallback(private val viewModel: CartFragmentViewModel) : MenuTracker {
        override fun onTrackingEvent(place: String?) {
            viewModel.trackConfirmationCancelled("payment_failure", null)
        }
    }

}
