/*
 * Dispatches an impression tracking event for the holder's assistedBuyingData each time the
 * animation starts, passing the data even when it is null and the remaining arguments as null; the
 * other callbacks do nothing.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.Animator
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher

class ImpressionAnimatorListener(val holder: AssistedBuyingViewHolder) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        UIKitTrackingDispatcher.dispatchAllTrackingData(
            holder.assistedBuyingData,
            "impression",
            null,
            null,
            null
        )
    }
}
