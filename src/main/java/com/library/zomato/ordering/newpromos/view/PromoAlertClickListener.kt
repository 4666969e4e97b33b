package com.library.zomato.ordering.newpromos.view

import com.library.zomato.ordering.utils.AlertPopupHelper
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Hands the action tapped on the promo page's custom alert to the page's view model.
 */
class PromoAlertClickListener(val activity: PromoActivity) : AlertPopupHelper.ActionResolver {
    override fun resolveAction(actionItemData: ActionItemData) {
        activity.viewModel.resolveAction(null, actionItemData, null)
    }
}
