/*
 * Handles long presses for two kinds of target chosen by type: holding a story page pauses it, and
 * holding an audio pill starts a new recording. The target is cast to the class that the type
 * implies, so a mismatched pair throws ClassCastException.
 */
package com.zomato.android.zcommons.zStories

import android.view.HapticFeedbackConstants
import android.view.View
import com.zomato.ui.lib.organisms.snippets.instructions.v4.V2AudioInstructionPillView

class StoryLongClickListener(val target: Any, val type: Int) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        // type 0 holds a story fragment, any other type starts recording on an audio pill
        when (type) {
            0 -> {
                with(target as ZStoryFragmentType5) {
                    // Marks the pause as coming from the hold before freezing the animations and
                    // telling the host.
                    isHoldPaused = true
                    pauseAnimations()
                    storyHost?.onStoryHold()
                    return true
                }
            }

            else -> {
                with(target as V2AudioInstructionPillView) {
                    // True when the tracking handler is null or reports the pill as enabled;
                    // otherwise the press is not consumed and false is returned.
                    if (trackingHandler?.isPillEnabled() != false) {
                        isRecordingActive = true
                        if (interaction != null && interaction?.canDelete() == true) {
                            lastUpdatedTime = System.currentTimeMillis()
                            interaction?.deleteRecording("record_pressed")
                            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                            recordingDataProvider?.startRecording()
                            trackingHandler?.onRecordingStarted()
                        } else {
                            // Without delete permission the recording is cleared with the reason
                            // permission and the press is still consumed; a null interaction calls
                            // nothing.
                            interaction?.deleteRecording("permission")
                        }
                        return true
                    }
                }
            }
        }

        return false
    }
}
