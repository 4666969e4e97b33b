/*
 * Handles taps on the left toggle button. Each tap flips the snippet's state and redraws both
 * buttons, and only then calls super.onClick, so onDebouncedClick sees the flipped state. That
 * debounced step writes the left button's on-screen centre into any trigger animation actions and
 * sends one click action to the snippet's listener.
 */
package com.zomato.ui.lib.organisms.snippets.toggle

import android.graphics.Rect
import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.atomiclib.data.TriggerAnimationActionData
import com.zomato.ui.atomiclib.data.action.ActionItemData
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class ToggleVoteLeftClickListener(val snippet: ToggleVoteSnippet) : DebouncedOnClickListener() {

    override fun onDebouncedClick(view: View) {
        // Holds the window coordinates of the button's visible part, whose centre becomes the
        // animation origin.
        val locationInWindow = Rect()
        snippet.leftButton.getGlobalVisibleRect(locationInWindow)
        val leftButtonPosition =
            Rect(locationInWindow.left, locationInWindow.top, locationInWindow.right, locationInWindow.bottom)
        val clickActions = snippet.data?.leftInitialButton?.clickAction?.actionData
        // Only the initial left button's actions are scanned, whatever the state. Entries that are
        // not ActionItemData wrapping TriggerAnimationActionData are skipped.
        if (clickActions is List<*>) {
            for (action in clickActions) {
                val triggerAnimationData = (action as? ActionItemData)
                    ?.actionData as? TriggerAnimationActionData
                if (triggerAnimationData != null) {
                    triggerAnimationData.x = leftButtonPosition.centerX()
                    triggerAnimationData.y = leftButtonPosition.centerY()
                    snippet.leftButton.isHapticFeedbackEnabled =
                        triggerAnimationData.shouldPerformHapticFeedback ?: false
                    if (triggerAnimationData.shouldPerformHapticFeedback == true) {
                        snippet.leftButton.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    }
                }
            }
        }

        // A tap made in final state has just set state to initial, so the final button's action is
        // sent. A tap made in initial or null state sends the initial button's action.
        val action = if (snippet.data?.state == ToggleVoteSnippetData.STATE_INITIAL)
            snippet.data?.leftFinalButton?.clickAction
        else
            snippet.data?.leftInitialButton?.clickAction
        if (action != null) {
            snippet.interaction?.onToggleVoteSnippetLeftButtonClicked(action)
        }
    }

    override fun onClick(clickedView: View) {
        snippet.data?.state = if (snippet.data?.state == ToggleVoteSnippetData.STATE_FINAL)
            ToggleVoteSnippetData.STATE_INITIAL
        else
            ToggleVoteSnippetData.STATE_FINAL
        snippet.updateLeftButton()
        snippet.updateRightButton()
        super.onClick(clickedView)
    }
}
