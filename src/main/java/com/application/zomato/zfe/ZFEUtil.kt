package com.application.zomato.zfe

import android.app.Activity
import android.content.Context
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.utils.resolveActionItemOnClick
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

object ZFEUtil {

    /**
     * Runs a ZFE page's click action (header button, view model actions) through the commons
     * resolver under the app's kit tag; the context is also the activity when it is one. Returns
     * whether the action was handled.
     */
    @JvmStatic
    fun clickAction(
        context: Context?,
        actionItemData: ActionItemData?,
        actionCallback: ActionCallback?,
        clickFlowType: ClickFlowType?
    ): Boolean = resolveActionItemOnClick(
        "Zomato",
        actionItemData,
        context as? Activity,
        actionCallback,
        null,
        context,
        clickFlowType
    )
}
