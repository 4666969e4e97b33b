/*
 * Sets the pill's left icon glyph and top title text from each playback state. Every value other
 * than 1, null included, gets the play icon and play label, and any null view is skipped.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import com.application.zomato.R

class AudioInstructionPillViewHandlePlayerViewVisibility1(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        // State 1 means playback is running, so the pause action is offered
        pillView.leftIcon?.text = if (it == 1) pillView.resources.getString(R.string.icon_font_mer_pause) else pillView.resources.getString(R.string.icon_font_play)
        pillView.topTitle?.text = if (it == 1) pillView.resources.getString(R.string.pause) else pillView.resources.getString(R.string.play)
    }
}
