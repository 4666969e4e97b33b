/*
 * Handles a toggle button click by first giving haptic feedback on the clicked view. It then
 * passes the button, its toggle data, the interaction handler, sourceId and the optional Lottie
 * view to SnippetHelper.handleToggleClick.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class ToggleButtonClickListener(
    val rightAction: ZButton,
    val toggleButtonData: ToggleButtonData,
    val interactionHandler: SnippetInteraction2?,
    val sourceId: String,
    val lottieView: ZLottieAnimationView?
) : View.OnClickListener {

    override fun onClick(view: View) {
        // FLAG_IGNORE_GLOBAL_SETTING asks for the vibration even when the system haptic feedback
        // setting is off.
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
        SnippetHelper.handleToggleClick(rightAction, toggleButtonData, interactionHandler, sourceId, lottieView)
    }
}
