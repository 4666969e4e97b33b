package com.zomato.ui.lib.organisms.snippets.instructions.v4

import android.view.MotionEvent
import androidx.core.view.isVisible

class V2AudioInstructionPillViewBindView4(private val pill: V2AudioInstructionPillView) : Function1<Int, Unit> {
    override fun invoke(state: Int) {
        pill.apply {
            // Icons are set first, then listeners, then title, colours, visibility, background and
            // animation in a fixed order.
            applyIconState(state)
            when (state) {
                2 -> {
                    playPauseIcon?.setOnClickListener { pill.audioPlayerActions?.onPlayAudioTapped() }
                    editIcon?.setOnClickListener { pill.pillListener?.onPillClicked() }
                    // Edit stays visible when the data is null or editability is unset; it hides
                    // only on an explicit false.
                    editIcon?.isVisible = locationAudioData?.isEditable != false
                }
                else -> {
                    setOnClickListener { onPillClicked() }
                    if (locationAudioData?.isEditable == false) {
                        // Make the view read only if is not editable
                        setOnTouchListener { _, event -> event.action == MotionEvent.ACTION_MOVE }
                    } else {
                        setOnLongClickListener { pill.pillListener?.onLongClicked() ?: false }
                        setOnTouchListener { v, event ->
                            v.parent.requestDisallowInterceptTouchEvent(true)
                            false
                        }
                    }
                }
            }
            applyTitleState(state)
            applyColorState(state)
            applyVisibilityState(state)
            applyBackgroundState(state)
            applyAnimationState(state)
        }
    }
}
