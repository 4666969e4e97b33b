/*
 * Sets the left icon to a pause glyph when executionStatus is 1 and to a play glyph for any other
 * value, including null, then applies the pill's primary text color.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

import com.application.zomato.R

class V2AudioInstructionPillViewBindView7(private val pill: V2AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(executionStatus: Int?) {
        // Any recorder state other than 2, or a missing provider, leaves the icon untouched.
        if (pill.recordingDataProvider?.getRecorderStateLiveData()?.value == 2) {
            if (executionStatus == 1) {
                pill.leftIconView?.text = pill.resources.getString(R.string.icon_font_mer_pause)
            } else {
                pill.leftIconView?.text = pill.resources.getString(R.string.icon_font_play)
            }
            pill.leftIconView?.setTextColor(pill.primaryTextColor)
        }
    }
}
