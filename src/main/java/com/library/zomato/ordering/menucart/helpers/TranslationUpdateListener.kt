package com.library.zomato.ordering.menucart.helpers

import android.animation.ValueAnimator
import com.zomato.ui.android.utils.ViewUtils

/**
 * Animates the rail container's height and moves the auxiliary view by the same amount, then
 * clears the helper's animator at the end value.
 */
internal class TranslationUpdateListener(
    private val helper: MenuSubcategoryRailViewHelper,
    private val targetTranslation: Int,
    private val onComplete: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val translation = animator.animatedValue as Int

        // Set the updated height to the container view
        ViewUtils.setViewHeight(translation, helper.containerView)

        // Move the header view along with the rail
        helper.auxiliaryView?.translationY = translation.toFloat()

        // Run the completion callback once the animation reaches its end value
        if (translation == targetTranslation) {
            // Cleared before onComplete so the callback can start a new animation.
            helper.heightAnimator = null

            onComplete()
        }
    }
}
