/*
 * Runs once the recycler's pending animations finish and moves the selection marker to a new
 * category card. It records the new selectedIndex and places the floating indicator container at
 * the previous card, or at an edge of the list. It then sizes the container to the new card's
 * indicator view, hides that inner view and slides the container onto it over 300 ms.
 * CardAnimatorListener resets the indicator when the slide ends or is cancelled.
 */
package com.daldelia.quickdelivery.ui.screens.productListing.views

import android.view.View
import androidx.lifecycle.Lifecycle
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.ui.snippets.typecategorycard.ImageTextSnippetTypeCategoryCard
import com.zomato.ui.atomiclib.utils.RecyclerAnimationNotifier

class SelectedIndicatorAnimator(
    val fragment: ProductListingCategoriesFragment,
    val position: Int
) : RecyclerAnimationNotifier.AnimationFinishedCallback {

    override fun onFinished() {
        fragment.apply {
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // selectedIndex changes before any view lookup, so it is updated even when the new
                // card is not laid out.
                val lastIndex = selectedIndex
                selectedIndex = position

                val lastIndexView =
                    binding.categoriesRv.layoutManager?.findViewByPosition(lastIndex) as? ImageTextSnippetTypeCategoryCard

                // The slide starts at the old card's top if that card is laid out. Otherwise it
                // starts at the list bottom when moving up (for example from 9 to 2), or at the
                // top when moving down.
                val translationYOffset = when {
                    lastIndexView != null -> {
                        lastIndexView.top.toFloat()
                    }
                    lastIndex > position -> {
                        binding.categoriesRv.height.toFloat()
                    }
                    else -> {
                        0f
                    }
                }

                binding.indicatorContainer.translationY = translationYOffset
                binding.indicatorContainer.visibility = View.VISIBLE

                val layoutParams = binding.indicatorContainer.layoutParams

                val newIndexView =
                    binding.categoriesRv.layoutManager?.findViewByPosition(position) as? ImageTextSnippetTypeCategoryCard

                // If the new card is not laid out, the indicator is reset where it stands and no
                // slide runs.
                if (newIndexView == null) {
                    resetIndicator(null, binding.indicatorContainer.translationY)
                    return@apply
                }

                val positionX = IntArray(2)
                newIndexView.getLocationOnScreen(positionX)
                val textView = newIndexView.findViewById<View>(R.id.selected_indicator)

                newIndexView.setCurrentDataVisibility(true)
                layoutParams.height = textView.height

                // The card's own indicator is hidden so only the moving container shows. The
                // layout params are assigned back to apply the new height.
                textView.visibility = View.INVISIBLE
                binding.indicatorContainer.layoutParams = layoutParams

                val selectedViewFinalY = newIndexView.y
                val localTextViewFinalY = selectedViewFinalY + textView.y
                // container.y already includes the translation set above, so this delta is the
                // distance left to travel; for example 300 + 20 − 100 = 220.
                val localDifference = localTextViewFinalY - binding.indicatorContainer.y

                indicatorAnimator = binding.indicatorContainer.animate().translationYBy(
                    localDifference
                ).setDuration(300).setListener(
                    CardAnimatorListener(
                        this,
                        textView,
                        newIndexView
                    )
                )
                // The animator is stored on the fragment so a later CategoryScrollRunnable can
                // cancel it.
                indicatorAnimator?.start()
            }
        }
    }
}
