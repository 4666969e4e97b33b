package com.zomato.ui.lib.organisms.snippets.imagetext.v2type76

import android.animation.ValueAnimator
import android.view.View
import com.zomato.ui.atomiclib.atom.ZTextView

// Grows the view's width with the animation; once the target width is reached it chains
// the animation to the secondary view, or marks the snippet data as animated.
class WidthAnimationListener(
    val view: View,
    val targetWidth: Int,
    val secondaryView: ZTextView?,
    val snippet: ZV2ImageTextSnippetType76,
    val index: Int?
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Runs on every animation frame; the cast assumes the animator was built with integer values,
     * otherwise it throws.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = view.layoutParams
        layoutParams?.width = animation.animatedValue as Int
        view.requestLayout()

        // Chaining fires only when a frame lands exactly on targetWidth, so the final frame must
        // equal it for the next step to start.
        if (animation.animatedValue == targetWidth) {
            if (secondaryView != null) {
                snippet.animateViewWidth(secondaryView, null, index)
            } else {
                // Only the last view in the chain sets isAnimated, so the data records completion
                // once for the whole sequence.
                snippet.currentData?.isAnimated = true
            }
        }
    }
}
