/*
 * Connects the cart renderers to the view model. The secondary action opens special instructions
 * and the primary action removes them. A cutlery checkbox toggle first records the tap and then
 * updates the checkbox action. The animation and exception hooks do nothing.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.rv.data.CutlerySectionData
import com.library.zomato.ordering.menucart.rv.renderers.MenuCartInteractions
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import payments.zomato.paymentkit.basePaymentHelper.NextActionType

class CartRendererListener(private val fragment: BaseCartFragment) : MenuCartInteractions {

    override fun onSecondaryAction() {
        fragment.cartViewModel?.openInstructions(NextActionType.OPEN_SPECIAL_INSTRUCTIONS)
    }

    override fun onPrimaryAction() {
        fragment.cartViewModel?.removeSpecialInstructions()
    }

    override fun onCheckboxToggled(data: CutlerySectionData?) {
        // Tracking is sent before the view model updates, so the tap is recorded even if the
        // update changes or removes the item.
        UIKitTrackingDispatcher.dispatchAllTrackingData(data, "tap", null, null, null)
        // With null data, the id and action are both passed as null.
        fragment.cartViewModel?.updateCheckBoxAction(
            data?.id,
            data?.actionData,
            true
        )
    }

    override fun setCheckboxAnimationComplete(id: String?) {}

    /**
     * Always false, so the checkbox toggles without animation.
     */
    override fun shouldAnimateCheckboxAnimation(id: String?): Boolean = false

    override fun logAndPrintException(e: Exception) {}
}
