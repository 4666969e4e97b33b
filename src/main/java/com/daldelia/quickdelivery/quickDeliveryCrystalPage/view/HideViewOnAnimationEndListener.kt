/*
 * Sets a view to GONE, so it takes no layout space, once its animation ends, including after a
 * cancel; a null view is skipped.
 */
package com.daldelia.quickdelivery.quickDeliveryCrystalPage.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideViewOnAnimationEndListener constructor(private val view: View?) : AnimatorListenerAdapter() {
    @Override
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view?.visibility = View.GONE
    }
}
