/*
 * When the user accepts, the dialog's payment method becomes the cart's payment instrument and the
 * cart is reloaded. When the user declines, the view model is told to move on to changing the
 * payment method. Both buttons dismiss the dialog, even when the fragment has no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.cart.CartPaymentMethodNotApplicableDialogData
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

/**
 * Listener to handle the positive and negative button actions for payment not applicable dialog.
 *
 * @property data: Data for Payment not applicable dialog.
 * @property fragment: Cart fragment
 */
class PaymentNotApplicableDialogListener(private val data: CartPaymentMethodNotApplicableDialogData,
                                         private val fragment: BaseCartFragment) : ZCustomDialog.DialogButtonListener {
    override fun onPositiveButtonClicked(zCustomDialog: ZCustomDialog) {
        // If the data has no payment method, the positive button only closes the dialog.
        data.paymentMethodModel?.let {
            fragment.cartViewModel?.let { model ->
                data.paymentMethodModel?.let { model.cartRepo.paymentDataProvider.paymentInstrument = it }

                val calculateCartResource = model.cartRepo.calculateCartLiveData?.value
                val calculateCart = calculateCartResource?.data
                val calculateCartConfig = calculateCart?.cartConfigData
                // A null resource, null data, null config or an unset flag all count as multiple
                // promos being disabled.
                val isMultiplePromoEnabled =
                    if (calculateCartConfig != null) calculateCartConfig.isMultiplePromosEnabled == true else false

                // Without multiple promos the cart is refreshed in place. With them, the applied
                // vouchers are cleared first and then the cart is fetched again.
                if (!isMultiplePromoEnabled) {
                    model.cartRepo.refreshCart()
                } else {
                    model.cartRepo.cartVoucherListDataProvider.clearVouchers()
                    model.cartRepo.fetchCart()
                }
            }
        }
        zCustomDialog.dismiss()
    }

    override fun onNegativeButtonClicked(zCustomDialog: ZCustomDialog) {
        fragment.cartViewModel?.let {
            it.performNextAction(NextActionType.CHANGE_PAYMENT)
        }
        zCustomDialog.dismiss()
    }
}
