package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Resolves a click action against a context: the activity when the context is one, and the
 * context itself for the resolver; a null flow type is the default flow.
 */
object ClickActionResolver {

    @JvmStatic
    @JvmOverloads
    fun resolve(
        clickAction: ActionItemData?,
        context: Context? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        flowType: FLOW_TYPE? = null
    ) = ZomatoClickActionHandler.dispatchClickActionWithDefaults(
        clickAction, context as? Activity, actionCallback, clickCallback, context, flowType
    )
}
