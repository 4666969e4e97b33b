package com.application.zomato.app.uikit

import android.app.Activity
import android.content.Context
import com.library.zomato.ordering.utils.ZomatoClickActionHandler
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.android.zcommons.utils.resolveActionItemOnClick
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
        // the ordering types are resolved here; the rest come back through OrderingActions to resolveActionItem below
        FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    )
}

fun resolveActionItem(sourceType: Int, context: Context, actionItemData: ActionItemData, listener: Any?) {
    resolveAction(sourceType, context, actionItemData, listener)
}

/**
 * The app-level types (the ones the ordering resolver hands back through OrderingActions) go to the
 * commons kit's resolver, which ends an unknown type there instead of handing it round again.
 */
fun resolveActionItem(context: Context, actionItemData: ActionItemData, listener: Any? = null) {
    resolveActionItemOnClick("Zomato", actionItemData, context as? Activity, listener as? ActionCallback, null, context,
        FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER)
}
