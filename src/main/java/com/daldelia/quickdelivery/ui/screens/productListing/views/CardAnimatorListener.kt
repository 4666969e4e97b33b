/*
 * Reacts to the end or cancellation of the indicator slide by asking the fragment to reset its
 * indicator against the card's indicator view, passing the vertical gap that still separates them.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.animation.Animator
import android.view.View
import androidx.lifecycle.Lifecycle
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard

class CardAnimatorListener(
    val fragment: ProductListingCategoriesFragment,
    val view: View,
    val card: ImageTextSnippetTypeCategoryCard
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        // No op
    }

    override fun onAnimationEnd(animation: Animator) {

        // The end callback only resets while the fragment is still resumed, but the cancel
        // callback below resets with no lifecycle check.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.apply {
                // Gap is card.y plus view.y minus the container's y; for example 200 + 16 − 180 =
                // 36.
                resetIndicator(
                    this@CardAnimatorListener.view,
                    card.y + this@CardAnimatorListener.view.y - binding.indicatorContainer.y
                )
            }
        }

    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.apply {
            resetIndicator(
                this@CardAnimatorListener.view,
                card.y + this@CardAnimatorListener.view.y - binding.indicatorContainer.y
            )
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        // no op
    }
}
