package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Resolves an action fired from an ordering screen; zButton is the button that fired it (it has
 * no loader hook, so it is not used while the action runs).
 */
object OrderingActionResolver {

    @JvmStatic
    @JvmOverloads
    fun resolve(
        data: ActionItemData,
        activity: Activity? = null,
        zButton: ZButton? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null
    ) = ZomatoClickActionHandler.dispatchClickActionWithDefaults(
        data, activity ?: context as? Activity, context = context, flowType = flowType
    )
}
