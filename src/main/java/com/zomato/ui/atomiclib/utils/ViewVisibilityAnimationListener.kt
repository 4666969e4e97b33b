/*
 * Animation listener that makes a ZButton visible while it animates, then leaves it VISIBLE or
 * GONE at the end according to the visible flag.
 */
package com.zomato.ui.atomiclib.utils

import android.view.View
import android.view.animation.Animation
import com.zomato.ui.atomiclib.atom.ZButton

class ViewVisibilityAnimationListener(
    private val view: ZButton,
    private val visible: Boolean,
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation) {
        // The button is shown at the start even for a hide animation, so the animation can be
        // seen.
        view.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
