/*
 * Handles two observed streams by handlerId. Id 0 hands a GoldPlanResult to a host that implements
 * GoldPlanResultListener. Other ids dispatch an ActionItemData click action through
 * ZomatoClickActionHandler.
 */
package com.application.zomato.pro.planPage.v2.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.library.zomato.ordering.menucart.gold.GoldPlanResultListener
import com.library.zomato.ordering.menucart.gold.data.GoldPlanResult
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

class GoldPlanObserver(
    private val fragment: ProPlanPageV2Fragment,
    private val handlerId: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (handlerId) {
            0 -> {
                val event = value as? GoldPlanResult ?: return
                // The parent fragment is tried first and the context second. If the chosen host is
                // not a listener, the result is dropped.
                when (val host = fragment.parentFragment ?: fragment.context) {
                    is GoldPlanResultListener -> host.onPlanResult(event)
                    else -> Unit
                }
            }
            else -> {
                val event = value as? ActionItemData
                if (event != null) {
                    // Dispatch happens only while the fragment is added and its activity exists
                    // and is neither finishing nor destroyed; otherwise the action is dropped.
                    val activeFragment = (fragment as? Fragment)?.takeIf { it.isAdded }
                    val activity = activeFragment?.activity
                    if (activeFragment != null && activity?.isFinishing == false && !activity.isDestroyed) {
                        // Uses the action item resolver flow type.
                        ZomatoClickActionHandler.dispatchClickActionWithDefaults(
                            event,
                            fragment.activity,
                            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
                        )
                    }
                }
            }
        }
    }
}
