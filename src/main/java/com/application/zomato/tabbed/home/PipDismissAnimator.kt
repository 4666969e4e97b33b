/*
 * Runs the dismiss animation for the floating picture-in-picture container. run locks floating and
 * may persist the dismissal. It then starts two 500 ms animators together: an integer slide driven
 * by SwipeAnimationListener, and an alpha fade from 1 to 0 whose listener receives persistDismiss,
 * dismissStatus and the container.
 */
package com.application.zomato.tabbed.home

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.pro.common.snippets.assistedBuying.DotsAnimationUpdateListener
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.utils.ViewUtils

class PipDismissAnimator(
    val activity: HomeActivity,
    val persistDismiss: Boolean,
    val swipeDirection: HomeActivity.SwipeDirection,
    val containerView: View,
    val dismissStatus: HomeActivity.PIPDismissStatus
) : Runnable {
    override fun run() {
        // Set first, before the dismissal is persisted or any animation starts.
        activity.floatingLocked = true

        // The dismissed flag is written only when persisting is requested, the flag is not already
        // set and PIP is enabled.
        if (persistDismiss &&
            !BasePreferencesManager.getBoolean(
                activity.getVideoDismissedKey(), false) &&
            activity.isPipEnabled) {
            BasePreferencesManager.putBoolean(
                activity.getVideoDismissedKey(),
                true
            )
        }

        val dimensions =
            if (arrayOf(HomeActivity.SwipeDirection.LEFT, HomeActivity.SwipeDirection.RIGHT)
                    .contains(swipeDirection)
            ) {
                // The measured size is preferred, then a positive layout-params size. Negative
                // values such as MATCH_PARENT or WRAP_CONTENT, and unmeasured views, fall to 0.
                containerView.width.takeIf { it > 0 }
                    ?: containerView.layoutParams.width.takeIf { it > 0 } ?: 0
            } else {
                containerView.height.takeIf { it > 0 }
                    ?: containerView.layoutParams.height.takeIf { it > 0 } ?: 0
            }
        // Target distance per direction: LEFT uses the view width and TOP the view height, both
        // negated below; RIGHT uses the screen width and BOTTOM the screen height. Example: a LEFT
        // swipe of a 300-pixel-wide view slides x from its position to -300.
        val screenDimension = if (swipeDirection == HomeActivity.SwipeDirection.RIGHT) {
            ViewUtils.getScreenWidth(activity)
        } else dimensions
        val destinyValue = if (swipeDirection == HomeActivity.SwipeDirection.BOTTOM) {
            ViewUtils.getScreenHeight(activity)
        } else screenDimension

        val initialProperty =
            if (arrayOf(
                    HomeActivity.SwipeDirection.LEFT,
                    HomeActivity.SwipeDirection.RIGHT
                ).contains(swipeDirection)
            ) {
                // x for horizontal swipes and y otherwise, truncated to Int as the animator's
                // start value.
                containerView.x
            } else {
                containerView.y
            }
        val valueAnimator = ValueAnimator.ofInt(
            initialProperty.toInt(),
            destinyValue *
                if (arrayOf(
                        HomeActivity.SwipeDirection.LEFT,
                        HomeActivity.SwipeDirection.TOP
                    ).contains(swipeDirection)
            ) -1 else 1
        )

        // Fades the container itself through its alpha property, in parallel with the slide.
        val alphaAnimator = ObjectAnimator.ofFloat(containerView, "alpha", 1F, 0F)

        valueAnimator.duration = 500L
        alphaAnimator.duration = 500L

        valueAnimator.addUpdateListener(
            SwipeAnimationListener(
                swipeDirection,
                activity
            )
        )
        alphaAnimator.addUpdateListener(
            DotsAnimationUpdateListener(
                activity,
                1
            )
        )
        // Only the alpha animator carries this listener; both animators share the same 500 ms
        // duration.
        alphaAnimator.addListener(
            PipDismissAnimatorListener(
                persistDismiss,
                activity,
                dismissStatus,
                containerView
            )
        )

        valueAnimator.start()
        alphaAnimator.start()
    }
}
