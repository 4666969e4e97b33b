/*
 * Applies payment-kit events from the gold cart to GoldCartViewModel. Dismissal and instrument
 * selection both end by clearing isEnabled and posting false to loadingEvent. A later selection
 * therefore skips the tracking and voucher steps unless isEnabled is set again.
 */
package com.application.zomato.gold.newgold.cart.viewmodels

import com.application.zomato.gold.newgold.cart.models.GoldCartData
import payments.zomato.commons.model.PaymentSelection
import payments.zomato.commons.paymentkitutils.PaymentActionListener

class GoldCartPaymentCallback(val viewModel: GoldCartViewModel, val data: GoldCartData) : PaymentActionListener {

    override fun onDismiss() {
        viewModel.isEnabled = false
        viewModel.loadingEvent.postValue(false)
        viewModel.showError(300)
    }

    override fun onStart() {
    }

    override fun onInstrumentSelected(defaultPaymentInformation: PaymentSelection) {
        // Stored before the isEnabled check, so the instrument is kept even when tracking is
        // skipped.
        viewModel.cartModel.paymentInstrument = defaultPaymentInformation.instrument
        if (viewModel.isEnabled) {
            viewModel.trackPageSuccess(data.response, viewModel.cartModel.paymentInstrument?.paymentMethodType ?: "")
            val voucherPaymentInfo = viewModel.cartModel.voucherPaymentInfo
            if (voucherPaymentInfo != null) {
                // A null shouldStartPaymentSelection counts as false, and both conditions must
                // hold before sourceScreen is replaced.
                if (voucherPaymentInfo.shouldStartPaymentSelection == true && voucherPaymentInfo.paymentSdkData != null) {
                    viewModel.cartModel.sourceScreen = voucherPaymentInfo.paymentSdkData!!
                    viewModel.loadingData.postValue(true)
                    viewModel.cartModel.toastData = voucherPaymentInfo.toastData
                }
            } else {
                if (viewModel.cartModel.footerText != null) {
                    viewModel.fetchVoucherDetails()
                }
            }
        }
        // Checked on every selection, enabled or not, and a false result shows error 300.
        val shouldStartPaymentSelection = viewModel.shouldStartPaymentSelection()
        if (!shouldStartPaymentSelection) {
            viewModel.showError(300)
        }
        viewModel.isEnabled = false
        viewModel.loadingEvent.postValue(false)
    }
}
