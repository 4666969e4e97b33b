/*
 * Callbacks a timer snippet uses to report its countdown finishing and its button clicks.
 */
package com.zomato.ui.lib.organisms.snippets.timer.type2

import com.zomato.ui.atomiclib.data.action.ActionItemData

interface TimerInteraction {

    fun onTimerFinish(clickAction: ActionItemData?)
    fun onButtonClicked(clickAction: ActionItemData?, buttonData: TimerSnippetDataType2?)
}
