/*
 * Opens the menu cart through the SDK communicator once an animation ends, passing the activity
 * and map given at construction. Start, cancel and repeat callbacks do nothing.
 */
package com.library.zomato.ordering.menucart.views

import android.animation.Animator

import com.library.zomato.ordering.common.OrderSDK

import java.util.HashMap

class AnalyticsAnimatorListener(val activity: MenuCartActivity?, val map: HashMap<String, String>?) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Only hand over to the SDK while the activity is still alive.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            // If the SDK has no communicator, this call is skipped and nothing opens. A null map
            // is passed on as it is.
            OrderSDK.getInstance().communicator?.openMenuCart(activity, map)
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
