/*
 * Routes each frame of a ValueAnimator to one of several unrelated targets, picked by the integer
 * kind given at construction. It writes the frame's animated value into that target's scale,
 * alpha, background, peek height, polyline, translation, offset or sweep angle. The target is cast
 * to the type its kind expects on every frame. Pairing a kind with the wrong target, or with an
 * animator whose value type differs from the branch's cast, throws ClassCastException at the first
 * update. Any kind outside 0 to 9 falls to the ViewPager2OverflowIndicator branch.
 */
package com.library.zomato.ordering.location.search.recyclerview.data

import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zomato.android.zcommons.aerobar.AeroBarViewHolder
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.android.zcommons.genericformbottomsheet.GenericFormBottomSheet
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.crystal.data.CrystalDataStore
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.ui.atomiclib.utils.setStrokedBackground
import com.zomato.ui.lib.organisms.snippets.imagetext.type19.indicator.OverflowPagerIndicator
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type18.ProgressiveImageView
import com.zomato.ui.lib.organisms.snippets.viewpager2.indicator.ViewPager2OverflowIndicator

/**
 * Shared animator update listener; [kind] selects which target gets updated and how.
 */
class AnimationUpdateDispatcher(val target: Any?, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                PinnedLocationView.updateFullToHalfWidth(target as PinnedInnerLocationItemView, animation)
            }
            // Kind 1 uses one Float for scale on both axes and for alpha, so 0.5 gives a
            // half-size, half-transparent bar; a non-Float value skips the frame.
            1 -> {
                (target as V2AeroBarItemViewWrapper).run {
                    (animation.animatedValue as? Float)?.let { update ->
                        scaleX = update
                        scaleY = update
                        alpha = update
                    }
                }
            }
            // Kind 2 animates the fill color as an Int while the stroke color and width stay
            // fixed; nothing is drawn when parentContainer is null.
            2 -> {
                (target as AeroBarViewHolder).run {
                    parentContainer?.let { container ->
                        container.setStrokedBackground(
                            animation.animatedValue as Int,
                            cornerRadii,
                            ResourceUtils.getColor(R.color.sushi_indigo_050),
                            ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                        )
                    }
                }
            }
            3 -> {
                (target as GenericFormBottomSheet).run {
                    crossButton.alpha = animation.animatedValue as Float
                }
            }
            4 -> {
                (target as BottomSheetBehavior<*>).run {
                    setPeekHeight(animation.animatedValue as Int)
                }
            }
            5 -> {
                (target as CrystalDataStore).run {
                    val points = polyline.points
                    // The value is read as a percentage: at 40 with 10 points, the first 4 are
                    // cleared and the rest become the animated polyline, so the line shrinks from
                    // its start; the value must stay within 0 to 100 to fit the sub-list bounds.
                    points.subList(
                        0,
                        ((animation.animatedValue as Int) / 100f * points.size).toInt()
                    ).clear()
                    animatedPolyline.points = points
                }
            }
            6 -> {
                (target as CrystalFragmentV2).run {
                    bottomSheetBehavior?.setPeekHeight(animation.animatedValue as Int)
                }
            }
            7 -> {
                val view = target as View?
                (animation.animatedValue as? Float)?.let {
                    view?.translationX = it
                }
            }
            8 -> {
                (target as OverflowPagerIndicator).run {
                    // Storing the offset does not redraw by itself; invalidate schedules the draw
                    // that reads it.
                    currentOffset = animation.animatedValue as Int
                    invalidate()
                }
            }
            9 -> {
                (target as ProgressiveImageView).run {
                    // With animation disabled the sweep is shifted back a full turn, so a value of
                    // 90 becomes -270.
                    val value = if (animationEnabled) {
                        animation.animatedValue as Float
                    } else {
                        (animation.animatedValue as Float) - 360
                    }
                    sweepAngle = value
                    postInvalidate()
                }
            }
            else -> {
                (target as ViewPager2OverflowIndicator).run {
                    currentOffset = animation.animatedValue as Int
                    invalidate()
                }
            }
        }
    }
}
