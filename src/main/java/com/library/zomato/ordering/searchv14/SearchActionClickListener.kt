/*
 * Dispatches one fixed click action through the shared click handler, using the action item
 * resolver flow type, when the view is clicked.
 */
package com.library.zomato.ordering.searchv14

import android.view.View
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

class SearchActionClickListener(private val searchFragment: SearchV14Fragment, private val clickAction: ActionItemData) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Runs only while the fragment is attached and its activity is neither finishing nor
        // destroyed; otherwise the click is dropped silently.
        searchFragment.takeIf { it.isAdded }?.activity?.takeIf { !it.isFinishing && !it.isDestroyed }?.let { safeActivity ->
            ZomatoClickActionHandler.dispatchClickAction(
                clickAction, safeActivity, flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
            )
        }
    }

}
