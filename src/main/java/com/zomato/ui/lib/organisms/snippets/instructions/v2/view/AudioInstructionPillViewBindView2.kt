/*
 * Ignores the received string and asks the pill's recorder actions, when present, to play the
 * recording.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class AudioInstructionPillViewBindView2(private val pillView: AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        pillView.recorderActions?.playRecording()
    }
}
