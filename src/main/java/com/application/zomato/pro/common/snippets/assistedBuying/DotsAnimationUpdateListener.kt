/*
 * Routes each frame of a ValueAnimator to one of several unrelated targets chosen by
 * animationKind, applying the animated value to that target's views. Each branch casts target to
 * the type it expects, so a mismatched kind and target throws ClassCastException on the first
 * frame. Kinds not listed, including 4, fall to the last branch, which expects a
 * HorizontalListOverlayViewHolder.
 */
package com.application.zomato.pro.common.snippets.assistedBuying

import android.animation.ValueAnimator
import android.view.View
import com.application.zomato.R
import com.application.zomato.tabbed.home.HomeActivity
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.calvizo.calvizoCommonsKit.base.gms.MapOverlay
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.zomato.android.zcommons.aerobar.AeroBarViewHolder
import com.zomato.chatsdk.activities.helpers.ChatScrollHelper
import com.zomato.chatsdk.chatuikit.atoms.LoadingDots
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.utils.rv.viewrenderer.viewholder.HorizontalListOverlayViewHolder

class DotsAnimationUpdateListener(
    val target: Any?,
    val animationKind: Int,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (animationKind) {
            0 -> {
                val holder = target as AssistedBuyingViewHolder
                val params = holder.pillView2.layoutParams
                // Kind 0 needs an Int-valued animator and resizes the second pill's width;
                // reassigning layoutParams makes the new width take effect.
                params?.width = animator.animatedValue as Int
                holder.pillView2.layoutParams = params
            }

            1 -> {
                val holder = target as HomeActivity

                holder.binding.floatingVideoBinding.root.alpha = animator.animatedValue as Float
                holder.binding.floatingVideoBinding.root.requestLayout()
            }

            2 -> {
                val holder = target as ShowcaseActivity

                holder.showcaseViewPager?.scaleX = animator.animatedValue as Float
                holder.showcaseViewPager?.scaleY = animator.animatedValue as Float
            }

            3 -> {
                val holder = target as MapOverlay

                // The animator must produce Int color values here.
                holder.shape.color = animator.animatedValue as Int
            }


            5 -> {
                PinnedLocationView.updateHeight(target = target as PinnedInnerLocationItemView, animator = animator)
            }

            6 -> {
                val holder = target as AeroBarViewHolder
                holder.parentContainer?.let {
                    // The background is rebuilt on every frame with the new fill color and a fixed
                    // indigo stroke.
                    ViewUtils2.setRoundedBackgroundWithStroke(
                        baseView = it,
                        backgroundColor = animator.animatedValue as Int,
                        cornerRadii = holder.cornerRadii,
                        strokeColor = ResourceUtils.getColor(R.color.sushi_indigo_050),
                        strokeWidth = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_femto)
                    )
                }
            }

            7 -> {
                val holder = target as ChatScrollHelper
                val value = animator.animatedValue as Int

                val params = holder.chatFormLayout.layoutParams
                // Kind 7 sets the chat form's height in pixels from an Int animator.
                params.height = value
                holder.chatFormLayout.layoutParams = params
            }

            8 -> {
                val holder = target as LoadingDots
                // Falls back to dotCount when dotViews is null; child lookups then return null and
                // no dot moves.
                val totalViewCount = holder.dotViews?.size ?: holder.dotCount
                // A value that is not Int counts as 0.
                val lastAnimatedYOffset = (animator.animatedValue as? Int) ?: 0

                // Below startOffset no dot is updated, so each keeps its last translation.
                if (lastAnimatedYOffset >= holder.startOffset) {
                    for (index in 0 until totalViewCount) {
                        val child: View? = holder.dotViews?.let { ListUtils2.getSafely(index, it) }
                        val startX: Int = holder.startXs?.getOrNull(index) ?: 0
                        // Each dot rises until its center offset and falls back until its end offset.
                        val animatedOffset: Float = when {
                            // Example with startX 0, centerOffset 10, center 10 and end 20: value
                            // 5 gives 0.5 on the way up, value 15 gives 1 - (15 - 0 - 10) / 10 =
                            // 0.5 on the way down, and from 20 on the factor is 0.
                            lastAnimatedYOffset < startX -> 0f
                            lastAnimatedYOffset < (holder.centerXs?.getOrNull(index) ?: 0) -> {
                                (lastAnimatedYOffset - startX) / holder.centerOffset.toFloat()
                            }
                            lastAnimatedYOffset < (holder.endXs?.getOrNull(index) ?: 0) -> {
                                1 - (lastAnimatedYOffset - startX - holder.centerOffset) / holder.centerOffset.toFloat()
                            }
                            else -> {
                                0f
                            }
                        }
                        // A negative translation lifts the dot by up to bottomSpacing at the
                        // peak.
                        val translate = -holder.bottomSpacing.toFloat() * animatedOffset
                        // With bottomSpacing 8 and a factor of 0.5 the dot is lifted 4 px.
                        child?.translationY = translate
                    }
                }
            }

            9 -> {
                // Kind 9 accepts a null target and ignores values that are not Float, scaling the
                // view evenly on both axes.
                val view = target as View?
                (animator.animatedValue as? Float)?.let {
                    view?.scaleX = it
                    view?.scaleY = it
                }
            }

            else -> {
                val holder = target as HorizontalListOverlayViewHolder
                // Unlike kind 9, a value that is not Float throws here.
                val value = animator.animatedValue as Float

                holder.recyclerView.alpha = value
            }
        }
    }
}
