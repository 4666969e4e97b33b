/*
 * Relays tip row events to the cart view model. Submitting applies a tip, custom entry is only
 * tracked, reset removes the tip, and the save toggle is passed on. Selecting a pill does nothing
 * here.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.analytics.AnalyticsTracker
import com.library.zomato.ordering.data.tips.TipPopup
import com.library.zomato.ordering.menucart.rv.viewholders.cart.CartTipViewHolder
import com.zomato.ui.atomiclib.animation.DuplicateViewAnimatorData
import java.math.BigDecimal

class TipCallback(private val fragment: BaseCartFragment) : CartTipViewHolder.CartTipActionListener {
    override fun onTipSubmitted(amount: BigDecimal, popupObject: TipPopup?, orderOverriding: Boolean, apply: Boolean?, isTipEdited: Double?, isOrderOverriding: Boolean?, duplicateViewAnimatorData: DuplicateViewAnimatorData?) {
        // The BigDecimal is converted to Double for applyTip, so precision beyond a double is
        // lost. isTipEdited is not forwarded, while both orderOverriding and isOrderOverriding
        // are.
        fragment.cartViewModel?.applyTip(amount.toDouble(), popupObject, orderOverriding, apply, isOrderOverriding, duplicateViewAnimatorData)
    }

    override fun onTipAmountChanged(stringAmount: Boolean, canAcceptCash: Boolean, tipAmount: String?, minimumTip: Double?, isAmountDifferent: Boolean?, multiplier: Double?) {
        fragment.cartViewModel?.let {
            val cartRepo = it.cartRepo
            // Booleans and the nullable multiplier are turned into strings, so a null multiplier
            // or isAmountDifferent is logged as "null".
            AnalyticsTracker.trackEvent("O2TipCustomTapped", cartRepo.resId.toString(),
                                        "cart", stringAmount.toString(), canAcceptCash.toString(),
                                        tipAmount, isAmountDifferent.toString(), multiplier.toString(),
                                        isPickup = cartRepo.isPickupFlow)
        }
    }

    override fun onTipPillSelected(selected: String, selectedPosition: Int, duplicateViewAnimatorData: DuplicateViewAnimatorData?) {
    }

    override fun onResetClicked() {
        fragment.cartViewModel?.cartRepo?.removeTip()
        // Besides removing the tip from the repo, reset marks isAddressChanged true on the view
        // model.
        fragment.cartViewModel?.isAddressChanged = true
    }

    override fun onSaveTipChecked(isChecked: Boolean) {
        fragment.cartViewModel?.onTipSaveToggled(isChecked)
    }

}
