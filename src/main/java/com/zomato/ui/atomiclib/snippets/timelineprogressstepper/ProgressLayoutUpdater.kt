/*
 * Anchors one stepper step, a progress view and its subtitle, after the subtitle is measured, so
 * it runs as a pre-draw callback. It clones the stepper's current constraints, pins the progress
 * view after the preceding view and centres the subtitle beneath it. For a too-wide first or last
 * subtitle it drops one side so the text grows inward. applyTo then writes back every cloned
 * constraint, keeping those of earlier steps.
 */
package com.zomato.ui.atomiclib.snippets.timelineprogressstepper

import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.zomato.ui.atomiclib.atom.ZTextView

/**
 * Constrains a progress view and its subtitle inside the stepper, using the subtitle's measured width
 * to decide how the subtitle of the first and last step is anchored.
 */
class ProgressLayoutUpdater(
    private val progressText: ZTextView,
    private val stepperView: ZTimelineProgressStepperView,
    private val progressView: FrameLayout,
    private val marginStart: Int?,
    private val maxTextWidth: Int,
    private val index: Int,
    private val count: Int,
    private val centerAligned: Boolean
) : Runnable {

    override fun run() {
        // Read here, after measuring, so the width is real; before layout a view reports zero.
        val textWidth = progressText.width
        ConstraintSet().apply {
            clone(stepperView)
            connect(
                /* viewId = */ progressView.id,
                /* firstSide = */ ConstraintSet.TOP,
                /* secondViewId = */ ZTimelineProgressStepperView.zeroValue,
                /* secondSide = */ ConstraintSet.TOP
            )
            // marginStart holds a view id: the progress view follows that view's end, or with null
            // starts at the parent, whose id in ConstraintSet is 0.
            connect(
                /* viewId = */ progressView.id,
                /* firstSide = */ ConstraintSet.START,
                marginStart ?: ZTimelineProgressStepperView.zeroValue,
                if (marginStart != null) ConstraintSet.END else ConstraintSet.START
            )
            connect(
                /* viewId = */ progressText.id,
                /* firstSide = */ ConstraintSet.TOP,
                /* secondViewId = */ progressView.id,
                /* secondSide = */ ConstraintSet.BOTTOM,
                /* differenceMargin = */ stepperView.microSpacing
            )
            // Both sides tied to the progress view centre the subtitle under it; the branches
            // below may remove one.
            connect(
                /* viewId = */ progressText.id,
                /* firstSide = */ ConstraintSet.START,
                /* secondViewId = */ progressView.id,
                /* secondSide = */ ConstraintSet.START
            )
            connect(
                /* viewId = */ progressText.id,
                /* firstSide = */ ConstraintSet.END,
                /* secondViewId = */ progressView.id,
                /* secondSide = */ ConstraintSet.END
            )
            val textStart = progressText.id
            val progressId = progressView.id
            when {
                // Example: maxTextWidth 40, text width 90, no center alignment: clearing END
                // leaves the text starting at the progress view's start and spreading right.
                index == ZTimelineProgressStepperView.zeroValue && textWidth > maxTextWidth && !centerAligned -> {
                    clear(textStart, ConstraintSet.END)
                }
                // Mirrors the first step: with START cleared, the text ends at the progress view's
                // end and spreads left.
                index == count-1 && textWidth > maxTextWidth && !centerAligned -> {
                    clear(textStart, ConstraintSet.START)
                }
                else -> {
                    connect(
                        /* viewId = */ textStart,
                        /* firstSide = */ ConstraintSet.START,
                        /* secondViewId = */ progressId,
                        /* secondSide = */ ConstraintSet.START
                    )
                    connect(
                        /* viewId = */ textStart,
                        /* firstSide = */ ConstraintSet.END,
                        /* secondViewId = */ progressId,
                        /* secondSide = */ ConstraintSet.END
                    )
                }
            }
            applyTo(stepperView)
        }
    }
}
