/*
 * Shows each time string as recording time while the recorder state is 1; in any other state, or
 * with no provider, it becomes playback progress.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView8(private val pill: V2AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (pill.recordingDataProvider?.getRecorderStateLiveData()?.value == 1) {
            pill.setRecordingTime(it)
        } else {
            pill.setPlaybackProgressTime(it)
        }
    }
}
