package com.zomato.chatsdk.utils.helpers

import androidx.fragment.app.FragmentActivity
import com.zomato.chatsdk.chatcorekit.network.response.ChatBaseAction
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Object form of handleActionItem in ChatActionHandler.kt. A chat action is handled as the
 * action item of the same type and content.
 */
object ChatActionHandler {

    fun handleActionItem(activity: FragmentActivity, action: Any?, context: FragmentActivity) {
        val item = when (action) {
            is ActionItemData -> action
            is ChatBaseAction -> ActionItemData(action.type, action.content)
            else -> null
        }
        activity.handleActionItem(item, context)
    }

    fun handleAction(activity: FragmentActivity, action: Any?, context: FragmentActivity) =
        handleActionItem(activity, action, context)
}
