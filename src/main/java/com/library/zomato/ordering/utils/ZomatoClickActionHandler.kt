/*
 * Routes click actions to ActionItemResolver.resolveActionItemSafely, both as the
 * BaseCommonsClickActionHandler override and through a set of static entry points.
 * dispatchClickAction is the public entry that calls the resolver directly.
 * dispatchClickActionWithDefaults maps a null flow type onto the crystal resolver flow and
 * forwards to it. Every other public function forwards to dispatchClickActionWithDefaults and
 * differs only in which parameters it exposes. The object keeps no fields of its own.
 */
package com.library.zomato.ordering.utils

import android.app.Activity
import android.content.Context
import android.view.View
import com.library.zomato.commonskit.communicator
import com.library.zomato.ordering.crystalrevolution.util.ActionItemResolver
import com.zomato.android.zcommons.clickAction.BaseCommonsClickActionHandler
import com.zomato.android.zcommons.clickAction.ClickFlowType
import com.zomato.android.zcommons.clickAction.FLOW_TYPE
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickHandlerListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

object ZomatoClickActionHandler : BaseCommonsClickActionHandler() {

    /**
     * The communicator value is discarded; the returned tag is always "Zomato".
     */
    override fun getCommonsKitTag(): String {
        // Requires the communicator to be initialized before use
        communicator
        return "Zomato"
    }

    /**
     * Always returns true whatever the resolver does. snippetHandlerData, interactionData and view
     * are not passed on.
     */
    override fun handleClickAction(
        data: ActionItemData?,
        activity: Activity?,
        actionCallback: ActionCallback?,
        clickCallback: ((ActionItemData?, UniversalRvData, Any?) -> Unit?)?,
        context: Context?,
        flowType: ClickFlowType,
        snippetHandlerData: SnippetClickHandlerData?,
        interactionData: ClickHandlerListener?,
        view: View?,
    ): Boolean {
        // The cast only restates the callback's type for the resolver. Function types are erased,
        // so nothing is converted or checked here.
        ActionItemResolver.resolveActionItemSafely(
            data,
            activity,
            actionCallback,
            clickCallback as ((Any?, Any?, Any?) -> Unit)?,
            context,
            flowType
        )
        return true
    }

    /**
     * The public entry that calls the resolver directly. An omitted flow type means the crystal
     * action item resolver flow.
     */
    @JvmStatic
    fun dispatchClickAction(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
    ) {
        ActionItemResolver.resolveActionItemSafely(
            data,
            activity,
            actionCallback,
            clickCallback as ((Any?, Any?, Any?) -> Unit)?,
            context,
            flowType
        )
    }

    /**
     * The same dispatch under the names other screens call it by; a null flow type means the
     * default crystal resolver flow.
     */
    @JvmStatic
    @JvmOverloads
    fun dispatchClickActionWithDefaults(
        clickAction: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickAction(
        clickAction, activity, actionCallback, clickCallback, context,
        flowType ?: FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    )

    @JvmStatic
    @JvmOverloads
    fun performAction(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, actionCallback, clickCallback, context, flowType)

    /**
     * Same alias as performAction under another name.
     */
    @JvmStatic
    @JvmOverloads
    fun handleActionItem(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, actionCallback, clickCallback, context, flowType)

    /**
     * Same alias again; these three functions differ only in name.
     */
    @JvmStatic
    @JvmOverloads
    fun handleActionItemData(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        clickCallback: ((ActionItemData?, UniversalRvData?, Any?) -> Unit)? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, actionCallback, clickCallback, context, flowType)

    /**
     * Takes no callbacks, so the action runs with a null actionCallback and a null clickCallback.
     * Named arguments skip those slots.
     */
    fun fireClickAction(
        data: ActionItemData?,
        activity: Activity? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, context = context, flowType = flowType)

    /**
     * Identical to fireClickAction under another name.
     */
    fun openActionItem(
        data: ActionItemData?,
        activity: Activity? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, context = context, flowType = flowType)

    /**
     * Identical to fireClickAction and openActionItem.
     */
    fun handleAction(
        data: ActionItemData?,
        activity: Activity? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, context = context, flowType = flowType)

    /**
     * Forwards actionCallback but never a clickCallback.
     */
    fun resolveAction(
        data: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        context: Context? = null,
        flowType: FLOW_TYPE? = null,
    ) = dispatchClickActionWithDefaults(data, activity, actionCallback, context = context, flowType = flowType)
}
