/*
 * Callbacks the cancel-order timer snippet sends its host: its button was tapped, its timer ended,
 * or the snippet itself was tapped with an action.
 */
package com.calvizo.calvizoCommonsKit.ui.snippets.cancelOrderTimer

import com.calvizo.calvizoCommonsKit.base.data.CancelOrderTimerData
import com.zomato.ui.atomiclib.data.action.ActionItemData

interface CancelOrderTimerInteraction {
    fun onCancelOrderTimerButtonClicked(data: CancelOrderTimerData)
    fun onCancelOrderTimerEnd(data: CancelOrderTimerData)
    fun onCancelOrderTimerSnippetClicked(actionItemData: ActionItemData)
}
