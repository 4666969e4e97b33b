package com.zomato.gamification.handcricket.rewards

import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves an action item with its callback, only while the fragment is added and its activity is
 * neither finishing nor destroyed.
 */
class ActionItemHandler(private val fragment: HCRewardsFragment) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val pair = value as? Pair<*, *> ?: return
        val actionItemData = pair.first as? ActionItemData ?: return
        if (!fragment.isAdded) return
        val activity = fragment.activity ?: return
        if (activity.isFinishing || activity.isDestroyed) return
        ZomatoClickActionHandler.resolveAction(
            actionItemData,
            activity,
            pair.second as? ActionCallback,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }
}
