package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Short entry points to ZomatoClickActionHandler for code that has only an action and, at most, a
 * screen: the activity is used when the given context is one, and the context falls back to it.
 */
object ClickActionHandler {

    @JvmStatic
    @JvmOverloads
    fun dispatchClickAction(
        actionItemData: ActionItemData?,
        activity: Context? = null,
        type: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
        context: Context? = null,
    ) {
        ZomatoClickActionHandler.dispatchClickAction(
            actionItemData,
            activity as? Activity,
            context = context ?: activity,
            flowType = type
        )
    }

    @JvmStatic
    @JvmOverloads
    fun dispatchClickActionWithDefaults(
        clickAction: ActionItemData?,
        context: Context?,
        flowType: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
    ) = dispatchClickAction(clickAction, context, flowType)
}
