package com.zomato.android.zcommons.genericlisting.utils

import androidx.fragment.app.FragmentActivity
import com.zomato.android.zcommons.genericlisting.viewmodel.GenericListingViewModel
import com.zomato.android.zcommons.utils.ui.BaseCommonsSnippetInteraction
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Snippet interactions of the generic listing page. The view model consumes the actions it knows
 * (dismiss, alerts, toasts, listing pages...); any other action goes to the kit's click action handler.
 */
class GenericListingInteractionProvider(
    activity: FragmentActivity,
    private val viewModel: GenericListingViewModel
) : BaseCommonsSnippetInteraction(viewModel.currentTag, activity, "key_interaction_source_generic_listing") {

    override fun handleClickAction(clickAction: ActionItemData?) = onActionClicked(clickAction)

    fun onActionClicked(clickAction: ActionItemData?) {
        if (!viewModel.handleAction(clickAction)) {
            handleClickActionEvent(clickAction)
        }
    }
}
