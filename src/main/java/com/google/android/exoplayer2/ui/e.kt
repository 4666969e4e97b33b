package com.google.android.exoplayer2.ui

import android.animation.ValueAnimator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type44.ZV2ImageTextSnippetType44

// Runs one of several captured update actions, chosen by kind.
class e(
    @JvmField val first: Any?,
    @JvmField val kind: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            7 -> {
                // The colour-switch fill of an image-text card follows the animated width (screen
                // width down to 0), as resetViews leaves it at width 0.
                val container = first as ZV2ImageTextSnippetType44
                val fill = container.fillAnimContainer
                fill.layoutParams = fill.layoutParams?.apply { width = animation.animatedValue as Int }
            }
        }
    }
}
