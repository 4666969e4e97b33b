/*
 * Wraps one action item as a function of an activity: calling it first closes any floating toast
 * on screen, then hands the item to the dining click handler with the action-item-resolver flow
 * type.
 */
package com.zomato.dining.commons.ui

import androidx.fragment.app.FragmentActivity

import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.dining.clickAction.DiningSdkClickAction
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.snippets.FloatingToastDialog

internal class HandleButtonClickLambda(
    private val actionItemData: ActionItemData
) : Function1<FragmentActivity, Unit> {
    override fun invoke(it: FragmentActivity) {
        FloatingToastDialog.dismissCurrent()
        DiningSdkClickAction.handleClickAction(
            actionItemData,
            it,
            flowType = FLOW_TYPE.FLOW_TYPE_ACTION_ITEM_RESOLVER
        )
    }
}
