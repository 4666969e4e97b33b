/*
 * Routes taps on a delivery instruction snippet to the cart view model, which handles the chosen
 * action; nothing happens if there is no action or no view model.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction

class CartDeliveryInstructionListener(private val fragment: BaseCartFragment) : CartDeliveryInstructionInteraction {
    override fun onCartDeliveryInstructionSnippetClicked(item: CartDeliveryInstructionData) {
        item.clickAction?.run {
            // No screen id applies here, so null is passed.
            fragment.cartViewModel()?.handleActionItem(
                data = this,
                screenId = null
            )
        }
    }

    /**
     * Unlike a snippet tap, which uses the item's own click action, a button tap uses the action
     * item passed in and ignores the item.
     */
    override fun onCartDeliveryInstructionButtonClicked(item: CartDeliveryInstructionData, actionItem: ActionItemData?) {
        actionItem?.run {
            fragment.cartViewModel()?.handleActionItem(
                data = this,
                screenId = null
            )
        }
    }
}
