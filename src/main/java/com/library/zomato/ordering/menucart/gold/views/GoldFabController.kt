/*
 * Slides the gold floating button in and out of view. animateVisibility posts a delayed mode-0
 * ViewToggleRunnable, which runs the slide and fade, and FabVisibilityListener sets the view's
 * visibility at the animation's start and end. The posted runnable is kept in pendingAction so
 * that a later call can remove it before it runs.
 */
package com.library.zomato.ordering.menucart.gold.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.application.zomato.R
import com.library.zomato.ordering.menucart.gold.data.GoldFabData
import com.zomato.ui.atomiclib.atom.ZTextView

class GoldFabController(val itemView: View, val listener: GoldActionListener?) {
    /**
     * Serves both as the delay before the slide is posted and as the slide's duration, 300 ms.
     */
    val delayMillis: Long
    val fabButton: ZTextView?
    var fabData: GoldFabData? = null
    var label: String? = null
    /**
     * The runnable that is posted or animating. The next animateVisibility call removes it from
     * the view's queue, and it is cleared when the animation ends or is cancelled.
     */
    var pendingAction: Runnable? = null
    val shortDuration: Long

    init {
        this.shortDuration = 200
        this.delayMillis = 300
        this.fabButton = this.itemView.findViewById(R.id.gold_fab_button)
        val tvFab = this.fabButton
        if (tvFab != null) {
            tvFab.setOnClickListener(ClickDispatcher(this, 0))
        }
    }

    class FabVisibilityListener(val controller: GoldFabController, val visible: Boolean) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            this.controller.itemView.setVisibility(View.VISIBLE)
            // The fade starts at 0 when showing and at 1 when hiding, so the view is made VISIBLE
            // first for either direction to be seen.
            this.controller.itemView.setAlpha(if (visible) 0f else 1f)
        }

        override fun onAnimationEnd(animation: Animator) {
            if (!visible) {
                this.controller.itemView.setVisibility(View.INVISIBLE)
            }
            this.controller.pendingAction = null
        }

        override fun onAnimationCancel(animation: Animator) {
            super.onAnimationCancel(animation)
            // A cancel goes through the end path, so a hiding button still ends INVISIBLE and
            // pendingAction is cleared.
            onAnimationEnd(animation)
        }
    }

    fun animateVisibility(show: Boolean) {
        this.itemView.clearAnimation()
        this.itemView.removeCallbacks(this.pendingAction)
        // Schedules only when the view is not already in the target state. For example, show=false
        // on a GONE view still posts, because GONE differs from INVISIBLE.
        if (this.itemView.getVisibility() != (if (show) View.VISIBLE else View.INVISIBLE)) {
            val showRunnable = ViewToggleRunnable(this, 0, show)
            this.pendingAction = showRunnable
            this.itemView.postDelayed(showRunnable, this.delayMillis)
        }
    }

}
