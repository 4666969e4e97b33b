package com.zomato.android.zcommons.aerobar

import android.animation.Animator
import android.content.Context
import android.view.View

abstract class BaseAeroBarViewHolder() {
    /**
     * state listens to the bar's show animation; isMovedToBack and isMovedToFront are passed
     * separately, and a null state must be accepted.
     */
    abstract fun bind(
        context: Context?,
        animate: Boolean,
        state: Animator.AnimatorListener?,
        isMovedToBack: Boolean,
        isMovedToFront: Boolean
    )

    /**
     * Detach and attach receive the container view, not the holder, so implementations work
     * against that view.
     */
    abstract fun onViewDetached(container: View)
    abstract fun onViewAttached(container: View)
}
