/*
 * After the collapse animation, clears isAnimating, marks the card data collapsed, reports
 * dismissal to the removal interaction and hides the stack container.
 */
package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class AeroBarCollapseEndListener(private val host: MultiCardAeroBarView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        host.isAnimating = false
        host.cardData?.isExpanded = false
        host.cardData?.multiCardAeroBarRemovalInteraction?.onDismiss()
        host.stackContainer?.visibility = View.GONE
    }
}
