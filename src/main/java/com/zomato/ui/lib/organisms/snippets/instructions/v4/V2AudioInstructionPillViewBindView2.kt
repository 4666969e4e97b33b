/*
 * Starts recording through the pill's recording data provider if one exists; the string argument
 * is ignored.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView2(private val pill: V2AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(type: String) {
        pill.recordingDataProvider?.startRecording()
    }
}
