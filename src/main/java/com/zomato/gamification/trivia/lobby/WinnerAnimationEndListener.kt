package com.zomato.gamification.trivia.lobby

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import kotlin.jvm.internal.Ref

/**
 * Runs when the overlay's children have animated out: the trophy (trophyRef) flies onto the
 * winner image in the list (targetImage), then the overlay fades out and is removed from the
 * container. Without a trophy or a list image, the overlay just fades out.
 */
internal class WinnerAnimationEndListener(
    private val trophyRef: Ref.ObjectRef<View>,
    private val presenter: TriviaWinnerAnimator,
    private val container: FrameLayout,
    private val parent: LinearLayout,
    private val targetImage: ImageView?
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        val trophy = trophyRef.element
        val activity = presenter.activityWR.get()
        if (trophy == null || targetImage == null || activity == null || activity.isFinishing || activity.isDestroyed) {
            FadeOutEndListener(parent, container).onAnimationEnd(animation)
            return
        }
        val from = IntArray(2).also { trophy.getLocationOnScreen(it) }
        val to = IntArray(2).also { targetImage.getLocationOnScreen(it) }
        val scaleX = if (trophy.width > 0) targetImage.width.toFloat() / trophy.width else 1f
        val scaleY = if (trophy.height > 0) targetImage.height.toFloat() / trophy.height else 1f
        // The pivot is the top-left corner, so the scaled trophy lands on the image's bounds.
        trophy.pivotX = 0f
        trophy.pivotY = 0f
        trophy.animate()
            .translationXBy((to[0] - from[0]).toFloat())
            .translationYBy((to[1] - from[1]).toFloat())
            .scaleX(scaleX)
            .scaleY(scaleY)
            .setDuration(700L)
            .setListener(FadeOutEndListener(parent, container))
            .start()
    }
}
