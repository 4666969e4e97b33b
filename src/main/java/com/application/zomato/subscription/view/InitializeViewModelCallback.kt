package com.application.zomato.subscription.view

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves the actions the subscription view model does not handle itself, with the fragment's
 * activity; nothing happens while the fragment has no live activity.
 */
class InitializeViewModelCallback(val fragment: SubscriptionFragment) : (ActionItemData?) -> Unit {
    override fun invoke(actionItemData: ActionItemData?) {
        val activity = fragment.activity?.takeIf { !it.isFinishing && !it.isDestroyed } ?: return
        ZomatoClickActionHandler.dispatchClickAction(actionItemData, activity, context = activity)
    }
}
