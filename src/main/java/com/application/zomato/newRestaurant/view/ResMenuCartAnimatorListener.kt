/*
 * Finishes a show or hide transition of the menu overlay when its animation stops. Cancelling
 * calls the end handler, so an animation cut short leaves the views in the same final state as one
 * that completes.
 */
package com.application.zomato.newRestaurant.view

import android.animation.Animator
import android.view.View

// Swaps the overlay and the included layout once the animation is over.
class ResMenuCartAnimatorListener(val activity: ResMenuCartActivity, val visible: Boolean) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {
        onAnimationEnd(animation)
    }

    override fun onAnimationEnd(animation: Animator) {
        if (visible) {
            activity.binding?.overlay?.visibility = View.VISIBLE
            activity.binding?.includedBinding?.root?.visibility = View.GONE
            activity.binding?.overlay?.alpha = 1F
            // The search bar is turned on only when search placeholders exist; a missing
            // navigation action or search config counts as having none.
            if (activity.navigationActions?.searchConfig?.placeholders == null) {
                activity.toggleSearchBar(false)
            } else {
                activity.toggleSearchBar(true)
            }
        } else {
            activity.toggleSearchBar(false)
            activity.binding?.overlay?.visibility = View.GONE
            activity.binding?.includedBinding?.root?.let { root ->
                var visibility = View.GONE
                // While the promo button should show, the included layout stays gone; otherwise it
                // is made fully opaque and visible.
                if (!activity.shouldShowPromoButton()) {
                    activity.binding?.includedBinding?.root?.alpha = 1F
                    visibility = View.VISIBLE
                }
                root.visibility = visibility
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {

    }
}
