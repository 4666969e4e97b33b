/*
 * Forwards the cart button's callbacks to the fragment's view model: any next action runs the
 * primary-button handler, whatever the action type or data, and cancel starts the payment flow.
 */
package com.application.zomato.gold.newgold.cart.views

import com.library.zomato.ordering.menucart.NewCartButton
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class GoldCartCartButtonListener(private val fragment: GoldCartFragment) : NewCartButton.CartButtonListener {

    override fun onNextAction(nextActionType: NextActionType, data: NewCartButton.CartButtonData?, actionItemData: ActionItemData?) {
        fragment.viewModel.onPrimaryButtonClicked()
    }

    override fun onCancel() {
        fragment.viewModel.startPaymentFlow()
    }
}
