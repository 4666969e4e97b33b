package com.library.zomato.ordering.home.delightflow

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Listener of the gift card's entrance (scale from 0 and slide up into place). Whether the set
 * ends or is cancelled, the card is left at full size, so a cut-short entrance never leaves it
 * half grown; the fragment's other animations then run from that state.
 */
class GiftCardAnimatorListener(private val fragment: DelightFlowFragment) : AnimatorListenerAdapter() {

    override fun onAnimationCancel(animation: Animator) = settleCard()

    override fun onAnimationEnd(animation: Animator) = settleCard()

    private fun settleCard() {
        if (!fragment.isAdded) return
        fragment.recyclerView?.apply {
            scaleX = 1f
            scaleY = 1f
        }
    }
}
