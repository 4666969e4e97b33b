package com.zomato.dining.zomatoPayV3.view

import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * The cart response's success action is handled with the dining defaults while the fragment is
 * attached to a live activity.
 */
class ObserveEvents27(private val fragment: ZomatoPayV3CartFragment) : (ActionItemData) -> Unit {
    override fun invoke(actionItemData: ActionItemData) {
        val activity = (if (fragment.isAdded) fragment.activity else null) ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            DiningSdkClickAction.handleClickActionWithDefaults(actionItemData, activity)
        }
    }
}
