/*
 * Dispatches an action item through ZomatoClickActionHandler on the fragment's host activity, but
 * only while that activity exists and is neither finishing nor destroyed. The handler gets a
 * callback that sends resolved items back to the cart view model.
 */
package com.library.zomato.ordering.menucart.views

import android.app.Activity
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.crystal.util.RVType
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class ActionItemClickAction(private val fragment: BaseCartFragment) :
    (ActionItemData?) -> Unit {
    override fun invoke(it: ActionItemData?) {
        val activity = fragment.getHostActivity()
        when {
            activity != null -> {
                var activity2: Activity? = null
                // activity2 stays null for a finishing or destroyed activity, so the when below
                // does nothing in that case.
                if (!(activity.isFinishing or activity.isDestroyed)) {
                    activity2 = activity
                }

                when (activity2) {
                    null -> {
                    }
                    else -> {
                        // v1 -> actionItemData, v2 -> universalRvData, v3 -> rvType
                        val callback: (ActionItemData?, UniversalRvData?, Any?) -> Unit =
                            { v1: ActionItemData?, _: UniversalRvData?, _: Any? ->
                                fragment.cartViewModel?.handleActionItem(v1, null) ?: Unit
                            }

                        // The callback reads only its first argument and passes it to
                        // handleActionItem, so resolved items take the same path as
                        // ActionItemAction; `?: Unit` keeps the result Unit when there is no view
                        // model.
                        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                            it,
                            activity2,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER,
                            clickCallback = callback
                        )
                    }
                }
            }
        }
    }
}
