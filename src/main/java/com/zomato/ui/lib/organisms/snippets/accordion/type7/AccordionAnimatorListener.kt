package com.zomato.ui.lib.organisms.snippets.accordion.type7

import android.animation.ValueAnimator
import android.view.View

import com.zomato.ui.lib.utils.UiViewUtils

class AccordionAnimatorListener(
    private val view: View,
    private val startValue: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            // Mode 0 animates the accordion view's bottom padding; other modes shrink the view's height.
            0 -> {
                // This cast throws unless mode 0 is used only with an AccordionSnippetType7View.
                val accordionView = view as AccordionSnippetType7View
                // Left, top and right padding are kept; only the bottom padding changes.
                accordionView.setPadding(accordionView.paddingLeft, accordionView.paddingTop, accordionView.paddingRight, animation.animatedValue as Int)
            }

            else -> UiViewUtils.setViewHeightIfPresent(startValue - (animation.animatedValue as Int), view)
        }
    }
}
