/*
 * Passes a recorded audio URL to the pill's audio actions listener, and does nothing if no
 * listener is set.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView1(private val pill: V2AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(audioUrl: String) {
        pill.audioActionsListener?.setRecordedFile(audioUrl)
    }
}
