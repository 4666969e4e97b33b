/*
 * Handles the cart's main button. When the button asks for its next step, an analytics event is
 * sent from the current cart repository state, and then the step is performed through the view
 * model. Cancelling opens payment method selection instead. Both paths do nothing while the
 * fragment's view model is null.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.menucart.NewCartButton
import com.library.zomato.ordering.menucart.viewmodels.CartFragmentViewModel
import com.zomato.ui.atomiclib.data.action.ActionItemData
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartButtonClickListener(private val fragment: com.library.zomato.ordering.menucart.views.BaseCartFragment) :
    NewCartButton.CartButtonListener {
    override fun onNextAction(
        nextActionType: NextActionType,
        cartButtonData: NewCartButton.CartButtonData?,
        actionItemData: ActionItemData?
    ) {
        fragment.cartViewModel?.also {
            // Null values are given defaults. A missing payment type becomes an empty string and a
            // missing promo flag becomes "false", so the event never carries null for these two
            // fields.
            AnalyticsTracker.trackEventWithDefaults(
                "O2TipPayTapped",
                it.cartRepo.resId.toString(),
                "cart",
                it.cartRepo.grandTotalDisplayCost,
                null,
                it.cartRepo.runnrTipAmount.toString(),
                "",
                "",
                it.cartRepo.paymentDataProvider.selectedPaymentType ?: "",
                (it.cartRepo.isPromoApplied ?: false).toString(),
                isPickupFlow = CartFragmentViewModel.isPickupFlow(it.cartRepo)
            )
        }
        // Runs after the tracking call, so the event records the cart state from before the next
        // action changes it.
        fragment.cartViewModel?.performNextAction(nextActionType, cartButtonData, actionItemData)
    }

    override fun onCancel() {
        fragment.cartViewModel?.openPaymentMethod(900)
    }
}
