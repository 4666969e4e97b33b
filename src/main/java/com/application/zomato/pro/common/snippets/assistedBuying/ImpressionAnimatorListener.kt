package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class ImpressionAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(p0: Animator) {}

    override fun onAnimationEnd(p0: Animator) {}

    override fun onAnimationCancel(p0: Animator) {}

    /**
     * The impression fires when the animation starts, so a cancelled animation still counts.
     */
    override fun onAnimationStart(p0: Animator) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            holder.assistedBuyingData,
            "impression",
            null,
            null,
            null
        )
    }
}
