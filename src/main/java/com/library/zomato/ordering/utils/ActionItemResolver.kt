/*
 * Sends an action item to ZomatoClickActionHandler's default dispatch and takes the activity from
 * the context when only a context is given.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves an action item for a screen that has only a context at hand.
 */
object ActionItemResolver {

    /**
     * An explicit activity wins; otherwise the context is used only when it is an Activity. For
     * example, resolve(data, context = ctx), with ctx an Activity, sends ctx as both.
     */
    @JvmStatic
    @JvmOverloads
    fun resolve(
        actionItemData: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null
    ) = ZomatoClickActionHandler.dispatchClickActionWithDefaults(
        actionItemData, activity ?: context as? Activity, actionCallback, context = context, flowType = flowType
    )
}
