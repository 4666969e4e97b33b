/*
 * Shows each time string as the pill's recording time, but only while the recorder state is 1;
 * otherwise it is dropped.
 */
package com.zomato.ui.lib.organisms.snippets.instructions.v4

class V2AudioInstructionPillViewBindView6(private val pill: V2AudioInstructionPillView) : Function1<String, Unit> {
    override fun invoke(it: String) {
        if (pill.recordingDataProvider?.getRecorderStateLiveData()?.value == 1) {
            pill.setRecordingTime(it)
        }
    }
}
