/*
 * Runs a list of click action items by handing them, with the caller's Context, to the commons kit
 * callback, passing the list through as it is.
 */
package com.calvizo.calvizoCommonsKit.base.action

import android.content.Context
import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.calvizo.calvizoCommonsKit.init.calvizoCommonsKitCallback

class ClickActionHandler(val clickActions: List<ActionItemData?>) : ActionExecutor {
    override fun perform(context: Context) {
        calvizoCommonsKitCallback.handleActionItems(context, clickActions)
    }
}
