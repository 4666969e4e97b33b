package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.view.MotionEvent
import androidx.core.view.isVisible

class V2AudioInstructionPillViewBindView4(private val pill: V2AudioInstructionPillView) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        pill.apply {
            // Icons are set first, then listeners, then title, colours, visibility, background and
            // animation in a fixed order.
            V2AudioInstructionPillView.updateLeftIcon(this, state)
            V2AudioInstructionPillView.updateAudioDeleteButton(this, state)
            when (state) {
                2 -> {
                    // The left icon plays or pauses the recording; the right (trash) icon deletes it.
                    leftIconView?.setOnClickListener { onPlayPauseClicked() }
                    rightIconView?.setOnClickListener { onDeleteClicked() }
                    // Delete stays visible when the data is null or editability is unset; it hides
                    // only on an explicit false.
                    rightIconView?.isVisible = locationData?.isEditable != false
                }
                else -> {
                    setOnClickListener { onPillClicked() }
                    if (locationData?.isEditable == false) {
                        // Make the view read only if is not editable
                        setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
                    } else {
                        // A long press starts recording ("release to save"), while the pill is enabled.
                        setOnLongClickListener {
                            if (trackingHandler?.isPillEnabled() == false) {
                                false
                            } else {
                                recordingDataProvider?.startRecording()
                                hasRecordingStarted = true
                                recordStartTime = System.currentTimeMillis()
                                trackingHandler?.onRecordingStarted()
                                true
                            }
                        }
                        setOnTouchListener { v, event ->
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            false
                        }
                    }
                }
            }
            V2AudioInstructionPillView.updateTitle(this, state)
            V2AudioInstructionPillView.updateSubtitle(this, state)
            V2AudioInstructionPillView.updateBackground(this, state)
            V2AudioInstructionPillView.updateWaveformView(this, state)
        }
    }
}
