package com.library.zomato.ordering.postordercart.viewmodel

import android.content.Context

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction

import java.lang.ref.WeakReference

/**
 * Sends instruction taps to the view model with no callback, so failures of unhandled actions show
 * up as a toast. contextRef is not stored.
 */
class CartInstructionsListener(
    contextRef: WeakReference<Context>, val viewModel: POCViewModel
) : CartDeliveryInstructionInteraction {
    override fun onCartDeliveryInstructionSnippetClicked(data: CartDeliveryInstructionData) {
        viewModel.handleAction(data.clickAction, null)
    }

    /**
     * A null actionItemData is dropped by handleAction.
     */
    override fun onCartDeliveryInstructionButtonClicked(data: CartDeliveryInstructionData, actionItemData: ActionItemData?) {
        viewModel.handleAction(actionItemData, null)
    }
}
