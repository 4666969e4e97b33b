package com.zomato.cartkit.genericcartV2

import android.animation.ValueAnimator
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.library.zomato.ordering.location.search.recyclerview.data.AnimationUpdateDispatcher
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Works from measured heights only, so any view not yet measured adds 0 and the sheet can come out
 * shorter than its content.
 */
class BottomSheetHeightUpdater(private val fragment: GenericCartFragment, private val view: View) : Runnable {
    override fun run() {
        // Ensure fragment is attached and its activity is still alive
        fragment.takeIf { it.isAdded }?.activity?.takeUnless { it.isFinishing || it.isDestroyed }?.let {
            // Calculate the total height of the content inside the RecyclerView
            var contentHeight = fragment.binding?.recyclerView?.paddingTop?.plus(
                fragment.binding?.recyclerView?.paddingBottom ?: 0
            )?: 0
            fragment.adapter?.items?.forEachIndexed { index, item ->
                val holder = fragment.binding?.recyclerView?.layoutManager?.findViewByPosition(index)
                val height = holder?.measuredHeight ?: 0
                // Rows without a holder, or not yet measured, add nothing to the total.
                if (height > 0) {
                    contentHeight += height
                }
            }

            // Add the heights of the surrounding views and cap at 95% of the screen height
            val desiredHeight: Int
            val bufferHeight: Int
            contentHeight += fragment.binding?.toolbar?.measuredHeight?: 0
            // The button container's height is counted as part of the content total, just like the
            // toolbar's.
            bufferHeight = fragment.binding?.genericButtonContainer?.measuredHeight?:0
            contentHeight += bufferHeight
            // Example: on a 2000 px screen the cap is 1900, so content of 2100 becomes 1900 while
            // 1200 stays 1200.
            desiredHeight = (contentHeight).coerceAtMost(
                (ViewUtils2.getAppScreenHeight() * 0.95f).toInt()
            )

            // Access the BottomSheetBehavior of the parent view
            (view.parent as? View)?.let { parent ->
                val bottomSheetBehavior = BottomSheetBehavior.from(parent)

                bottomSheetBehavior.maxHeight =
                    (ViewUtils2.getAppScreenHeight() * 0.95f).toInt()
                // Get the current height of the view
                val currentHeight = view.height

                // If the view has a height, animate the change. Otherwise, apply the height directly.
                if (currentHeight > 0) {
                    val animationHeight = view.height
                    (view.parent as? View)?.let {
                        val bottomSheetBehavior = BottomSheetBehavior.from(it)
                        // Animates from the sheet's current height to desiredHeight, passing each
                        // frame to AnimationUpdateDispatcher with 4.
                        val animation = ValueAnimator.ofInt(animationHeight, desiredHeight)
                        animation.addUpdateListener(
                            AnimationUpdateDispatcher(
                                bottomSheetBehavior, 4
                            )
                        )
                        animation.duration = 300 // Duration in milliseconds
                        animation.start() // Start the animation
                    }
                } else {
                    bottomSheetBehavior.setPeekHeight(desiredHeight)
                }
            }

        }
    }
}
