/*
 * Receives taps on the cart delivery instruction card, either on the whole snippet or on a button
 * with its action.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v1

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CartDeliveryInstructionInteraction {
    fun onCartDeliveryInstructionSnippetClicked(data: CartDeliveryInstructionData)
    /**
     * ButtonClickListener calls this only when the card's data is non-null.
     */
    fun onCartDeliveryInstructionButtonClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?)
}
