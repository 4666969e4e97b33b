/*
 * Applies one ValueAnimator's value to one of many screen elements, chosen by caseIndex. Each
 * update casts the target to the type that case expects and writes the current value into a
 * colour, height, width, alpha, scale or a helper call. Indices without their own branch,
 * including 3, reach the else branch and must target a SnackbarSnippetType3.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.tabbed.fragment.TabsFragment
import com.application.zomato.tabbed.home.HomeActivity
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.library.zomato.ordering.nitro.menu.MenuButton
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.ui.lib.atom.ZUnlockButton
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import kotlin.math.max

/** Update listener shared by several views; [caseIndex] selects which kind of [target] is updated. */
class SnippetAnimatorUpdateListener(
    val target: Any?,
    val caseIndex: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (caseIndex) {
            // The value must be an Int colour or this cast throws.
            0 -> (target as AssistedBuyingViewHolder).pillView.setTextColor(
                valueAnimator.animatedValue as Int
            )
            1 -> (target as TabsFragment).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedIntValue =
                    if (animatedValue is Int) {
                        animatedValue
                    } else {
                        null
                    }

                recyclerView?.layoutParams?.run {
                    // A non-Int value makes this !! throw whenever the recycler has layout params.
                    height = animatedIntValue!!
                }
                recyclerView?.requestLayout()
                // Only the stored height is held at the minimum. The layout keeps the raw value,
                // so an animated 120 with a minimum of 200 lays out at 120 but reports 200.
                recyclerViewHeight = max(animatedIntValue ?: 0, getMinRecyclerViewHeight())
                onRecyclerViewHeightChanged(recyclerViewHeight)
            }
            2 -> (target as HomeActivity).apply {
                // The alpha is taken as a Float, and a Float animator gives values between 0 and
                // 1.
                binding.topImage.root.alpha = valueAnimator.animatedValue as Float
                binding.topImage.root.requestLayout()
            }
            4 -> (target as PinnedInnerLocationItemView).run {
                // The width change is delegated to PinnedLocationView, which receives the whole
                // animator.
                PinnedLocationView.updateFullToHalfWidth(this, valueAnimator)
            }
            5 -> (target as MenuButton).run {
                // The colour is written only when the checkout background exists.
                this.viewHolder.checkoutButtonBg?.setBackgroundColor(
                    valueAnimator.animatedValue as Int
                )
            }
            // Does the same as the aero bar height case in MultiViewAnimatorUpdateListener: the
            // Float value is truncated into the stack container's height.
            6 -> (target as MultiCardAeroBarView).apply {
                (valueAnimator.animatedValue as? Float)
                    ?.let { height ->
                        stackContainer?.layoutParams?.let {
                            it.height = height.toInt()
                        }
                        stackContainer?.requestLayout()
                    }
            }
            7 -> (target as V2AeroBarItemViewWrapper?).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedFloatValue =
                    if (animatedValue is Float) {
                        animatedValue
                    } else {
                        null
                    }
                animatedFloatValue?.let { floatValue ->
                    this?.scaleX = floatValue
                    this?.scaleY = floatValue
                }
            }
            8 -> (target as View).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedFloatValue =
                    if (animatedValue is Float) {
                        animatedValue
                    } else {
                        null
                    }
                animatedFloatValue?.let { floatValue ->
                    val value = floatValue.toInt()
                    this.layoutParams.width = value
                    requestLayout()
                }
            }
            9 -> (target as ZUnlockButton).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedIntValue =
                    if (animatedValue is Int) {
                        animatedValue
                    } else {
                        null
                    }
                // Int values go straight into the locked background's width, and any other type
                // leaves it unchanged.
                animatedIntValue?.apply {
                    val value = this.toInt()
                    binding.lockedBackground.layoutParams.width = value
                    binding.lockedBackground.requestLayout()
                }
            }
            else -> (target as SnackbarSnippetType3).apply {
                val animatedValue = valueAnimator.animatedValue
                val animatedIntValue =
                    if (animatedValue is Int) {
                        animatedValue
                    } else {
                        null
                    }
                // The snippet's onAnimationProgress receives the new height, currentData and false
                // before the height is applied to its layout.
                animatedIntValue
                    ?.let { height ->
                        onAnimationProgress(height, currentData, false)
                        layoutParams.height = height
                        requestLayout()
                    }
            }
        }
    }
}
