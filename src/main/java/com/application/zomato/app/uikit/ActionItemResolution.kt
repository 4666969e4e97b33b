package com.application.zomato.app.uikit

import android.app.Activity
import android.content.Context
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.action.ActionCallback

/**
 * Runs an action through the app's action item resolver. sourceType names the screen asking, and
 * a listener that is an ActionCallback hears how the action went.
 */
fun resolveAction(sourceType: Int, context: Context, actionItemData: ActionItemData, listener: Any?) {
    ZomatoClickActionHandler.dispatchClickAction(
        actionItemData,
        context as? Activity,
        listener as? ActionCallback,
        null,
        context,
        // resolved here: the action-item-resolver flow would hand it back to OrderingActions (a loop)
        FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    )
}

fun resolveActionItem(sourceType: Int, context: Context, actionItemData: ActionItemData, listener: Any?) {
    resolveAction(sourceType, context, actionItemData, listener)
}

fun resolveActionItem(context: Context, actionItemData: ActionItemData, listener: Any? = null) {
    resolveAction(0, context, actionItemData, listener)
}
