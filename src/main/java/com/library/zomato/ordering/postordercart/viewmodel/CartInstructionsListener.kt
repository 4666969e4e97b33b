package com.library.zomato.ordering.postordercart.viewmodel

import android.app.Activity
import android.content.Context
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionCallback

import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionData
import com.zomato.ui.lib.organisms.snippets.instructions.v1.CartDeliveryInstructionInteraction

import java.lang.ref.WeakReference

/**
 * Sends instruction taps to the view model with no callback, so failures of unhandled actions show
 * up as a toast. contextRef is the screen that carries out the view model's one-shot actions.
 */
class CartInstructionsListener(
    val contextRef: WeakReference<Context>, val viewModel: POCViewModel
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

    /**
     * Carries out an action the view model handed to the view, with its callback, on the screen.
     */
    fun onActionItemClicked(data: Pair<ActionItemData, ActionCallback?>) {
        ZomatoClickActionHandler.dispatchClickAction(data.first, contextRef.get() as? Activity, data.second, context = contextRef.get())
    }
}
