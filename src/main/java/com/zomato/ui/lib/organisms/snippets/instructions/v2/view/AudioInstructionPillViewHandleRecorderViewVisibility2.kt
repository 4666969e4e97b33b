/*
 * Sets each recorder view's visibility or text from the state on its own terms. A null or unknown
 * state keeps the record icon, labels it as recording, and hides the subtitle and the state-1
 * views.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

import android.view.View
import com.application.zomato.R

class AudioInstructionPillViewHandleRecorderViewVisibility2(private val pillView: AudioInstructionPillView) : Function1<Int?, Unit> {
    override fun invoke(it: Int?) {
        // Recorder states: 0 idle, 1 recording, 2 hides the record icon
        pillView.recordIcon?.visibility = if (it == 2) View.GONE else View.VISIBLE
        pillView.leftTitle?.text = if (it == 0) pillView.resources.getString(R.string.record) else pillView.resources.getString(R.string.recording)
        pillView.subtitle?.visibility = if (it == 0) View.VISIBLE else View.GONE
        // Bottom-right text, right title and waveform share one condition, so they always appear
        // and disappear together.
        pillView.bottomRightText?.visibility = if (it == 1) View.VISIBLE else View.GONE
        pillView.rightTitle?.visibility = if (it == 1) View.VISIBLE else View.GONE
        pillView.waveformView?.visibility = if (it == 1) View.VISIBLE else View.GONE
    }
}
