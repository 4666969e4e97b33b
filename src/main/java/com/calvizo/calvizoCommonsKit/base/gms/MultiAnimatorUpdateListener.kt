/*
 * One update listener shared by several animations; `kind` picks how each frame's animated value
 * is applied to the untyped target. Each branch casts the target without checking, so the target
 * must match its kind. Kinds 0 to 4 trim a map overlay polyline, move a pinned location item,
 * slide or resize aero bar views and rotate a refresh button, and any other kind resizes a
 * snackbar snippet.
 */
package com.calvizo.calvizoCommonsKit.base.gms

import android.animation.ValueAnimator
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.crystal.view.CrystalFragmentV2
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3

class MultiAnimatorUpdateListener(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                val overlay = target as MapOverlay
                val animator = animation

                val eater = overlay.sourcePolyline.points
                // The animated Int is read as a percentage of the source points to drop from the
                // front. At 40 with 50 points, 20 are removed and the remaining 30 become the
                // target polyline's points.
                val removeCount = ((animator.animatedValue as Int) / 100.0f * eater.size).toInt()
                eater.subList(0, removeCount).clear()
                overlay.targetPolyline.points = eater
            }

            1 -> {
                val itemView = target as PinnedInnerLocationItemView
                val animator = animation
                PinnedLocationView.updateTranslationY(itemView, animator)
            }
            2 -> {
                val removedItem = target as V2AeroBarItemViewWrapper
                val animator = animation

                (animator.animatedValue as? Float)?.let {
                    val newTranslation = it

                    removedItem.setTranslationX(newTranslation)
                }
            }
            3 -> {
                val aeroBarView = target as MultiCardAeroBarView
                val animator = animation

                (animator.animatedValue as? Float)?.let {
                    val newTranslation = it

                    // The Float is truncated to a pixel height, and a layout pass is requested so
                    // the new height takes effect.
                    aeroBarView.stackContainer?.layoutParams?.height = newTranslation.toInt()
                    aeroBarView.stackContainer?.requestLayout()
                }
            }

            4 -> {
                val crystalFragment = target as CrystalFragmentV2
                val animator = animation
                // Unlike the other Float branches, this cast is unchecked and throws on a
                // non-Float value.
                crystalFragment.refreshButton?.rotation = animator.animatedValue as Float
            }
            else -> {
                val snippet = target as SnackbarSnippetType3
                val animator = animation
                // A non-Int value is ignored. An Int is passed to the snippet as progress and also
                // set as its height in pixels.
                val animationProgress = animator.animatedValue as? Int

                animationProgress?.let {
                    snippet.onAnimationProgress(it, snippet.currentData?.expandedState, true)
                    snippet.layoutParams.height = it

                    snippet.requestLayout()
                }
            }
        }
    }
}
