/*
 * Tap callback that createUx attaches to the model node: sets the helper's isSpinning flag, and
 * ArFrameUpdater then turns the model a step each frame until it reaches 180.
 */
package com.library.zomato.ordering.smartmenu

import android.view.MotionEvent

internal class UxTouchListener(private val helper: SmartMenuARViewHelper) :
    (MotionEvent, Int?) -> Unit {
    override fun invoke(motionEvent: MotionEvent, renderable: Int?) {
        // Taps during a running spin are ignored, so a spin is never restarted partway through.
        if (helper.isSpinning.not()) {
            // A short tap starts a spin of the model
            if (helper.modelNode?.n == null && motionEvent.eventTime - motionEvent.downTime < 600L) {
                helper.isSpinning = true
            }
        }
    }
}
