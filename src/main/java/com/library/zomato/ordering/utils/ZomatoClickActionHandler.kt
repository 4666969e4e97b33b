package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickInteractionData
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

object ZomatoClickActionHandler : BaseCommonsClickActionHandler() {

    /**
     * Throws before returning the tag when the communicator is not set, so calls made before setup
     * fail early instead of running with no communicator.
     */
    override fun getCommonsKitTag(): String {
        // Requires the communicator to be initialized before use
        if (kotlin.reflect.q.s == null) {
            throw UninitializedPropertyAccessException("lateinit property communicator has not been initialized")
        }
        return "Zomato"
    }

    override fun handleClickAction(
        data: ActionItemData?,
        activity: Activity?,
        actionCallback: ActionCallback?,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)?,
        context: Context?,
        flowType: ClickFlowType,
        snippetHandlerData: SnippetClickHandlerData?,
        interactionData: ClickInteractionData?,
        view: View?,
    ): Boolean {
        // Every action is passed to the resolver, whatever its type.
        ActionItemResolver.resolveActionItemSafely(
            actionItemData = data,
            activity = activity,
            actionCallback = actionCallback,
            clickCallback = clickCallback,
            context = context,
            defaultClickFlowType = flowType
        )
        // Always reports the click as handled, even when the resolver does nothing with it.
        return true
    }

    /**
     * Entry point for callers outside the commons handler. It defaults to the crystal action item
     * resolver flow and has no return value.
     */
    fun dispatchClickAction(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
    ) {
        ActionItemResolver.resolveActionItemSafely(
            actionItemData = data,
            activity = activity,
            actionCallback = actionCallback,
            clickCallback = clickCallback,
            context = context,
            defaultClickFlowType = flowType
        )
    }
}
