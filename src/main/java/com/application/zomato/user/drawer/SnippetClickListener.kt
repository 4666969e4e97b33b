/*
 * Dispatches a tapped image snippet's click action through ZomatoClickActionHandler, with the
 * action-item-resolver flow type and the fragment's activity as context.
 */
package com.application.zomato.user.drawer

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetDataType12
import com.zomato.ui.lib.organisms.snippets.imagetext.type12.ImageTextSnippetType12View

internal class SnippetClickListener(private val fragment: DrawerFragment) : ImageTextSnippetType12View.SnippetInteraction {
    override fun onSnippetClicked(data: ImageTextSnippetDataType12) {
        // Does nothing when the snippet has no click action or when the fragment has no activity,
        // for example after it has been detached.
        data.clickAction?.let { action ->
            fragment.activity?.let { activity ->
                ZomatoClickActionHandler.dispatchClickActionWithDefaults(action, activity = activity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER)
            }
        }
    }
}
