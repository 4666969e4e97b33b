/*
 * Applies each frame of a ValueAnimator to one of twelve kinds of target, chosen by the integer
 * type passed at construction. The caller must pair each type with a target of the matching class,
 * since the target casts are unchecked and throw on a mismatch. Type 6 alone also accepts a null
 * target. The animator must also produce the value type the branch expects. Types 0 to 10 each
 * have their own branch, and every other value, including negatives, treats the target as a
 * LinearProgressBar.
 */
package com.application.zomato.login

import android.animation.ValueAnimator
import com.application.zomato.tabbed.showcase.ShowcaseActivity
import com.daldelia.quickdelivery.quickDeliveryCrystalPage.view.CrystalFragmentV2
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedInnerLocationItemView
import com.library.zomato.ordering.location.search.recyclerview.data.PinnedLocationView
import com.zomato.android.zcommons.aerobar.AeroBarSwipeHandler
import com.zomato.android.zcommons.aerobar.MultiCardAeroBarView
import com.zomato.android.zcommons.aerobar.V2AeroBarItemViewWrapper
import com.zomato.android.zcommons.legacyViews.indicator.CircularFlowIndicator
import com.zomato.ui.atomiclib.data.GradientColorData
import com.zomato.ui.atomiclib.data.overflowindicator.OverflowPagerIndicatorV2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.organisms.snippets.inputtext.type4.ZInputTextType4
import com.zomato.ui.lib.organisms.snippets.snackbar.type3.SnackbarSnippetType3
import com.zomato.ui.lib.snippets.LinearProgressBar
import com.zomato.ui.lib.utils.UiViewUtils

/**
 * Shared animator update listener; [type] selects which kind of [target] is updated.
 */
class IndicatorAnimatorListener(val target : Any?, val type : Int ): android.animation.ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type){
            0 -> {
                val activity = target as ZomatoActivity
                // Types 0, 2, 7, 8 and 9 cast the animated value with a hard as Int, so a Float
                // animator throws. Types 4, 5, 6, 10 and the default use as? and skip the frame
                // instead.
                val aux = animation.animatedValue as Int
                // Only the top padding follows the animation; left, right and bottom are re-read
                // from the view so they stay unchanged.
                activity.binding.mainRoot.setPadding(activity.binding.mainRoot.paddingLeft,
                    aux,
                    activity.binding.mainRoot.paddingRight,
                    activity.binding.mainRoot.paddingBottom);
            }
            1 -> {
                val activity = target as ShowcaseActivity
                // One value drives the alpha of both views, so they fade together.
                activity.showcaseViewPager?.alpha = animation.getAnimatedValue() as Float
                activity.aeroBarItemView?.alpha = animation.getAnimatedValue() as Float
            }
            2 -> {
                val fragment = target as CrystalFragmentV2
                val bottomSheetBehavior02 = fragment.bottomSheetBehavior
                // A null bottom sheet behavior makes the frame a no-op.
                bottomSheetBehavior02?.peekHeight = animation.animatedValue as Int
            }
            3 -> {
                val item = target as PinnedInnerLocationItemView
                // The whole animator, not just its value, is handed to the helper that resizes the
                // item.
                PinnedLocationView.updateFullToHalfWidth(item, animation)
            }
            4 -> {
                val handler = target as AeroBarSwipeHandler
                (animation.animatedValue as? Float)?.let { value ->
                    handler.currentTranslation = value
                    handler.mView.translationX = value
                    // onSwipeProgress receives the translation just stored, and its result decides
                    // whether the bar is openable.
                    handler.isOpenable = handler.interaction.onSwipeProgress(handler.currentTranslation)
                }
            }
            5 -> {
                val multiCard = target as MultiCardAeroBarView
                val value = animation.animatedValue as? Float
                value?.let {
                    // The Float height is truncated, so 120.7 becomes 120, and requestLayout is
                    // needed for the changed layout params to take effect.
                    multiCard.stackContainer?.layoutParams?.height = it.toInt()
                    multiCard.stackContainer?.requestLayout()
                }
            }
            6 -> {
                // One value sets both scales and the alpha, so 0.5 halves both the size and the
                // opacity.
                val aeroBarItemViewWrapper = target as V2AeroBarItemViewWrapper?
                val value = animation.animatedValue as? Float
                value?.let {
                    aeroBarItemViewWrapper?.scaleX = it
                    aeroBarItemViewWrapper?.scaleY = it
                    aeroBarItemViewWrapper?.alpha = it
                }
            }
            7 -> {
                val indicator = target as CircularFlowIndicator
                indicator.animatedPosition = animation.animatedValue as Int
                // invalidate schedules a redraw so the indicator draws at the new position.
                indicator.invalidate()
            }
            8 -> {
                val indicator = target as OverflowPagerIndicatorV2
                indicator.animatedValue = animation.animatedValue as Int
                indicator.invalidate()
            }
            9 -> {
                val inputTextType4 = target as ZInputTextType4
                inputTextType4.layoutParams.height = animation.animatedValue as Int
                inputTextType4.requestLayout()
            }
            10 -> {
                val snackbarSnippet = target as SnackbarSnippetType3
                val value = animation.animatedValue as? Int
                value?.let {
                    // The snippet is told the progress, with false as the third argument, before
                    // its height changes.
                    snackbarSnippet.onAnimationProgress(it, snackbarSnippet.currentData, false)
                    snackbarSnippet.layoutParams.height = it
                    snackbarSnippet.requestLayout()
                }
            }else -> {
                val linearProgressBar = target as LinearProgressBar
                val parentWidth = linearProgressBar.progressContainer.measuredWidth
                val value = animation.animatedValue as? Int
                value?.let {
                    // The width is the value's share of maxProgressValue scaled to the container's
                    // measured width and truncated: a value of 30, a max of 100 and a width of 400
                    // give 120 px. An unmeasured container of width 0 gives 0.
                    val progressViewWidth =
                        ((it.toFloat()/linearProgressBar.maxProgressValue)*parentWidth).toInt()

                    linearProgressBar.progressView.layoutParams?.width = progressViewWidth

                    linearProgressBar.progressView.requestLayout()

                    // The background is redrawn on every frame with the progress colors and the
                    // configured corner radius scaled by density, or defaultCornerRadius when none
                    // is set.
                    UiViewUtils.setGradientBackgroundWithRadius(
                        linearProgressBar.progressView,
                        GradientColorData(linearProgressBar.progressData?.progressColors),
                        linearProgressBar.progressData?.cornerRadius?.let { radius ->
                            ViewUtils2.scaleByDensity(radius).toFloat()
                        } ?: linearProgressBar.defaultCornerRadius
                    )
                }
            }
        }
    }
}
