/*
 * Offers two entry points: a bare dispatch of one action, and an event form that also passes the
 * tap's handler data, both callbacks and the clicked view, all nullable.
 */
package com.zomato.ui.atomiclib.data.interfaces

import android.view.View
import com.zomato.ui.atomiclib.data.action.ActionCallback
import com.zomato.ui.atomiclib.data.action.ActionItemData

/**
 * Runs the click actions of snippets.
 */
interface ClickActionDispatcher {

    fun handleClickAction(clickAction: ActionItemData?)

    fun handleClickActionEvent(
        clickAction: ActionItemData?,
        clickHandlerData: SnippetClickHandlerData?,
        actionCallback: ActionCallback?,
        clickActionListener: ClickActionListener?,
        clickedView: View?
    )
}
