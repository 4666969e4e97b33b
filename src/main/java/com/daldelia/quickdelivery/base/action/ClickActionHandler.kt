/*
 * Runs each stored click action through ActionManager in list order when perform is called.
 */
package com.daldelia.quickdelivery.base.action

import android.content.Context

import com.calvizo.calvizoCommonsKit.base.ActionExecutor
import com.zomato.ui.atomiclib.data.action.ActionItemData

class ClickActionHandler(@JvmField val clickActions: List<ActionItemData>) : ActionExecutor {
    override fun perform(context: Context) {
        // An empty list performs nothing.
        clickActions.forEach { ActionManager.performAction(context, it) }
    }
}
