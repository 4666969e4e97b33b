/*
 * Hides the helper's cart icon view when an animation ends, and also after a cancel, because the
 * adapter's end callback runs then too.
 */
package com.application.zomato.newRestaurant.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ToolbarSectionAnimatorListener(val helper: ResMenuCartToolbarSectionHelper) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        helper.cartIconView?.visibility = View.GONE
    }
}
