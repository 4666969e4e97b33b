/*
 * Routes alert popup actions to the fragment's view model; nothing happens when the view model is
 * null.
 */
package com.application.zomato.subscription.view

import com.library.zomato.ordering.utils.AlertPopupHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SubscriptionActionListener(val fragment: SubscriptionFragment) : AlertPopupHelper.ActionResolver  {
    override fun resolveAction(data: ActionItemData) {
        fragment.viewModel?.resolveAction(data)
    }
}
