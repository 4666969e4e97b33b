/*
 * Passes each received string to the pill's player actions as the recorded file, and does nothing
 * while those actions are null.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v2.view

class AudioInstructionPillViewBindView1(private val pillView: AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        pillView.playerActions?.setRecordedFile(file = it)
    }
}
