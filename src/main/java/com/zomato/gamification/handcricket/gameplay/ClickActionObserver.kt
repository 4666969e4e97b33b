/*
 * Function object that passes each ActionItemData it receives straight to the fragment's
 * handleClickAction.
 */
package com.zomato.gamification.handcricket.gameplay

import com.zomato.ui.atomiclib.data.action.ActionItemData

internal class ClickActionObserver(val fragment: HCGamePlayFragment) : (ActionItemData) -> Unit {
    override fun invoke(actionItemData: ActionItemData) {
        fragment.handleClickAction(actionItemData)
    }
}
