package com.library.zomato.ordering.utils

import android.app.Activity
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.crystal.util.RVType

/**
 * Ordering's entry point for running an action with an optional screen, callback and result
 * listener; it goes through ZomatoClickActionHandler's default flow.
 */
object OrderingClickActionHandler {

    @JvmStatic
    @JvmOverloads
    fun dispatchClickAction(
        actionItemData: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        onResult: ((ActionItemData?, UniversalRvData?, RVType?) -> Unit)? = null
    ) = ZomatoClickActionHandler.dispatchClickActionWithDefaults(
        actionItemData,
        activity,
        actionCallback,
        onResult as ((ActionItemData?, UniversalRvData?, Any?) -> Unit)?
    )
}
