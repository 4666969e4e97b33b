package com.zomato.ui.atomiclib.utils.rv.helper

import android.view.View
import android.view.animation.Animation

/**
 * Shows the view when the animation starts and hides it when it ends.
 */
class VisibilityAnimationListener(private val targetView: View?) : Animation.AnimationListener {

    /**
     * The view is shown as the animation starts and removed from layout when it ends. A null view
     * is ignored.
     */
    override fun onAnimationStart(animation: Animation?) {
        targetView?.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animation?) {
        targetView?.visibility = View.GONE
    }

    override fun onAnimationRepeat(animation: Animation?) = Unit
}
