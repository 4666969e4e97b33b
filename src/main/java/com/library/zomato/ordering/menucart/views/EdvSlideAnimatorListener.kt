package com.library.zomato.ordering.menucart.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Ends the EDV review panel's slide (ViewToggleRunnable mode 1): the panel was made visible before
 * sliding in, so only a slide out hides it, with GONE, once the animation ends.
 */
class EdvSlideAnimatorListener(val view: View, val show: Boolean) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        if (!show) {
            view.visibility = View.GONE
        }
    }
}
