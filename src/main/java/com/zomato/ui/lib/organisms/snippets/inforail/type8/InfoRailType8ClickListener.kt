/*
 * Handles taps on the snippet's button. When the snippet's buttonState is set and the current
 * state's button is marked disabled, it shakes the two icons instead of reporting the tap.
 * Otherwise it stores the selected state on the current state and forwards the click to the
 * snippet's interaction.
 */
package com.zomato.ui.lib.organisms.snippets.inforail.type8

import android.view.View
import com.zomato.ui.atomiclib.utils.DebouncedOnClickListener

class InfoRailType8ClickListener(val snippet: InfoRailType8View) : DebouncedOnClickListener(400) {

    override fun onDebouncedClick(v: View) {
        if (snippet.buttonState) {
            snippet.currentState?.let {
                it.infoRailType8BottomContainer?.let { infoRailType8BottomContainer ->
                    val buttonData = infoRailType8BottomContainer.buttonData
                    // isActionDisabled is nullable, so null or any value other than 1 falls
                    // through to a normal click.
                    if (buttonData?.isActionDisabled==1) {
                        // Both animators are rebuilt together if either is missing, then reused on
                        // later taps.
                        if (snippet.buttonAnimator == null || snippet.progressAnimator == null) {
                            snippet.buttonAnimator = snippet.getShakeAnimator(snippet.leftIcon)
                            snippet.progressAnimator = snippet.getShakeAnimator(snippet.rightIcon)
                        }
                        snippet.buttonAnimator?.cancel()
                        snippet.progressAnimator?.cancel()
                        snippet.buttonAnimator?.start()
                        snippet.progressAnimator?.start()
                        return
                    }
                }
            }
        }
        snippet.currentState?.currentSelectedItemPostBack = snippet.currentSelectedState
        snippet.interaction?.onInfoRailType8ButtonClick(snippet.currentState?.infoRailType8BottomContainer?.buttonData,snippet.currentSelectedState)
    }
}
