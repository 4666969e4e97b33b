package com.daldelia.quickdelivery.ui.screens.cart

import com.daldelia.quickdelivery.base.action.ClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Posts the page actions to the context provider event.
 */
class HandlePageActionsCoroutine(
    private val items: List<ActionItemData>,
    private val viewModel: CartViewModel
) {
    suspend operator fun invoke() {
        // Wraps the whole action list in one handler so all page actions are dispatched together.
        viewModel.contextProviderEvent.value = ClickActionHandler(items)
    }
}
