/*
 * Handles a toggle button click without haptic feedback. It passes the button, its toggle data,
 * the interaction handler, sourceId and the optional Lottie view straight to
 * SnippetHelper.handleToggleClick.
 */
package com.zomato.ui.lib.organisms.snippets.helper

import android.view.View
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.lib.data.button.ToggleButtonData
import com.zomato.ui.lib.organisms.snippets.interactions.SnippetInteraction2

class ToggleButtonNoHapticClickListener(
    val rightAction: ZButton,
    val toggleButtonData: ToggleButtonData,
    val interactionHandler: SnippetInteraction2?,
    val sourceId: String,
    val lottieView: ZLottieAnimationView?
) : View.OnClickListener {

    override fun onClick(view: View) {
        SnippetHelper.handleToggleClick(rightAction, toggleButtonData, interactionHandler, sourceId, lottieView)
    }
}
