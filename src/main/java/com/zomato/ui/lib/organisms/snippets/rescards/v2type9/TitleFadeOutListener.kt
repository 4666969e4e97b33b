/*
 * Links the card's fade-out animator to its fade-in animator. When fade-out ends, it posts
 * FlipperStartRunnable on the title view with a 2500 ms delay. The other callbacks do nothing.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.v2type9

import android.animation.Animator

class TitleFadeOutListener(val view: V2RestaurantCardType9View) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        view.titleFlipper.postDelayed(FlipperStartRunnable(view),2500)
    }

    override fun onAnimationCancel(animator: Animator) {

    }

    override fun onAnimationRepeat(animator: Animator) {

    }
}
