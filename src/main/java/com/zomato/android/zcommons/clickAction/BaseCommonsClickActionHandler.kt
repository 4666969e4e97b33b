/*
 * Base for click handling, where handleClickAction first offers the action to the communicator's
 * performAction and returns true if it was handled. Otherwise auth actions go to the
 * communicator's handleActionItem, and all others go to resolveActionItemOnClick tagged with the
 * subclass's getCommonsKitTag. Subclasses must supply that tag and may override the click and
 * deep-link entry points.
 */
package com.zomato.android.zcommons.clickAction

import android.app.Activity
import android.content.Context
import android.view.View
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.android.zcommons.utils.resolveActionItemOnClick
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.data.interfaces.ClickHandlerListener
import com.zomato.ui.atomiclib.data.interfaces.SnippetClickHandlerData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import com.zomato.ui.lib.data.action.AuthActionData
import com.zomato.ui.lib.data.action.DeeplinkActionData
import com.zomato.ui.lib.utils.UiViewUtils

abstract class BaseCommonsClickActionHandler {
    open fun handleClickAction(
        actionItemData: ActionItemData?,
        activity: Activity? = null,
        actionCallback: ActionCallback? = null,
        resultCallback: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)? = null,
        context: Context? = null,
        flowType: ClickFlowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER,
        clickHandlerData: SnippetClickHandlerData? = null,
        clickHandlerListener: ClickHandlerListener? = null,
        view: View? = null
    ): Boolean {
        //execute snippets related os click actions
        if (CommonsHolder.communicator.performAction(
                actionItemData,
                activity,
                actionCallback,
                resultCallback,
                context,
                flowType
            )
        ) {
            // True tells the caller the click was consumed, so neither branch below runs.
            return true
        }

        //execute common handling
        val commonsKitTag = getCommonsKitTag()
        // Only the type of actionData is checked, so a null actionItemData or null actionData
        // falls to the resolver branch.
        return if ((actionItemData?.actionData is AuthActionData)) {
            CommonsHolder.communicator.handleActionItem(
                actionItemData,
                activity,
                actionCallback,
                resultCallback,
                context,
                flowType
            )
            // This branch reports false whatever handleActionItem did.
            false
        } else {
            // A missing activity and context fill in for each other: activity falls back to one
            // found from context, and context falls back to activity, so passing either is enough.
            resolveActionItemOnClick(
                commonsKitTag = commonsKitTag,
                data = actionItemData,
                activity = activity ?: UiViewUtils.findActivity(context),
                actionCallback = actionCallback,
                refreshListener = resultCallback as ((ActionItemData?, UniversalRvData?, Any?) -> Unit)?,
                context = context ?: activity,
                clickFlowType = flowType
            )
        }
    }

    /**
     * Forwards only the first six arguments, leaving clickHandlerData, clickHandlerListener and
     * view null. Because handleClickAction is open, a subclass override still applies here.
     */
    fun handleClickActionWithDefaults(
        data: ActionItemData?,
        parentActivity: Activity? = null,
        actionCallback: ActionCallback? = null,
        resultCallback: ((data: ActionItemData?, postData: UniversalRvData, result: Any?) -> Unit?)? = null,
        context: Context? = null,
        flowType: ClickFlowType = FLOW_TYPE.FLOW_TYPE_CRYSTAL_ACTION_ITEM_RESOLVER
    ): Boolean = handleClickAction(data, parentActivity, actionCallback, resultCallback, context, flowType)

    /**
     * Opens the deep link through the app; source, entityId, pageType and the action data only
     * describe where it came from.
     */
    open fun handleDeeplink(
        deeplink: String,
        activity: Activity?,
        source: String? = "",
        entityId: String? = "",
        pageType: String? = "",
        deeplinkActionData: DeeplinkActionData? = null
    ) {
        // A null activity makes this do nothing.
        activity?.let { CommonsHolder.communicator.openDeepLink(it, deeplink) }
    }

    /**
     * This tag is passed as commonsKitTag to resolveActionItemOnClick in the non-auth branch.
     */
    abstract fun getCommonsKitTag(): String
}
