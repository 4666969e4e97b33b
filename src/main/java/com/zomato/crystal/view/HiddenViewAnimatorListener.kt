/*
 * Sets the fragment's hidden view to GONE, removing it from layout, when the observed animation
 * ends.
 */
package com.zomato.crystal.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HiddenViewAnimatorListener(private val fragment: CrystalFragmentV2) :
    AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        fragment.hiddenView?.visibility = View.GONE
    }
}
