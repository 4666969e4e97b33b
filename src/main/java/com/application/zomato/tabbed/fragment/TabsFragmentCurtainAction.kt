/*
 * Shows the curtain banner, given an anchor view and the banner's aspect ratio. It styles or hides
 * the triangle anchor and sizes the anchor view from the screen width. Unless the fragment marks
 * the curtain as hidden, it shifts the header straight away or animates the shift in with a fade.
 * It then either schedules an auto-dismiss on the fragment's curtainHandler or plays the Lottie
 * animation and acts when it ends.
 */
package com.application.zomato.tabbed.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.data.UpdateProfileActionData
import com.library.zomato.ordering.uikit.UIKitTrackingDispatcher
import com.zomato.android.zcommons.tabbed.data.CurtainData
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.lib.snippets.ZTriangle
import kotlin.math.roundToInt

internal class TabsFragmentCurtainAction(private val fragment: TabsFragment,
                                private val curtainData: CurtainData,
) : (View?, Float) -> Unit {
    override fun invoke(anchorView: View?, ratio: Float) {
        val triangle = fragment.curtainView?.findViewById<ZTriangle>(R.id.banner_anchor_view)
        // The Lottie repeats as often as the banner's AnimationData asks; any other media type, or
        // no value, gives a repeat count of 0.
        fragment.curtainLottieView?.repeatCount = (curtainData.banner?.mediaData as? AnimationData)?.repeatCount ?: 0

        // The triangle shows only with anchorData; unset width, height and color fall back to
        // dimen_18, dimen_16 and sushi_night_100.
        if (curtainData.anchorData != null) {
            triangle?.direction = ZTriangle.Direction.SOUTH
            fragment.context?.let {
                triangle?.setColor(ViewUtils2.getColorFromData(it, curtainData.anchorData?.color) ?: ContextCompat.getColor(it, R.color.sushi_night_100));

                val width = curtainData.anchorData?.width?.let { width ->
                    ViewUtils2.dpToPx(width)
                } ?: ViewUtils2.getDimensionPixelSize(R.dimen.dimen_18, it)

                val height = curtainData.anchorData?.height?.let { height ->
                    ViewUtils2.dpToPx(height)
                } ?: ViewUtils2.getDimensionPixelSize(R.dimen.dimen_16, it)
                if (triangle != null) ViewUtils2.setViewSize(triangle, width, height)
                // This is size30 minus half the width just set on the triangle, which centres the
                // triangle on that point; for example, 90px with a 54px width gives 63px.
                val margin28 = ResourceUtils.getDimensionPixelOffset(R.dimen.size30) - (triangle?.layoutParams?.width ?: 0) / 2
                if (triangle != null) ViewUtils2.setMargins(triangle, null, null, margin28)
            }
            triangle?.visibility = View.VISIBLE
        } else triangle?.visibility = View.GONE

        fragment.curtainView?.visibility = View.VISIBLE
        fragment.onCurtainShown()
        fragment.curtainView?.elevation = ResourceUtils
            .getDimensionPixelOffset(R.dimen.elevation_big).toFloat()
        // y is the location row height plus the search bar height, and the curtain gets a negative
        // bottom margin of that size.
        val y = fragment.getLocationHeight() + fragment.getSearchBarHeight()
        ViewUtils2.setMargins(fragment.curtainView, bottomMargin = y * -1)
        // Curtain height follows the screen width and the banner's aspect ratio
        var newCurtainHeight = fragment.context?.let {
            ((ViewUtils2.getScreenWidth(it) / ratio).roundToInt())
        } ?: 0
        // Negative results, such as from a negative ratio, clamp to 0, and a missing context gives
        // 0; a 1080px screen with ratio 2.0 gives 540px.
        newCurtainHeight =
            if (newCurtainHeight > 0) newCurtainHeight else 0
        anchorView?.layoutParams?.height = newCurtainHeight
        anchorView?.requestLayout()
        if (!fragment.isCurtainHidden) {
            // Because y already contains the search bar height, this is the curtain height minus
            // the location height: 540 - 100 gives 440.
            val currentOffset: Int = newCurtainHeight + fragment.getSearchBarHeight() - y
            // If the anchor is already visible, the offset applies at once; otherwise the header
            // shift is animated from currentOffset down to 0.
            if (anchorView?.visibility == View.VISIBLE) {
                fragment.headerOffset = (fragment.getHeaderHeight() - fragment.getLocationHeight() + currentOffset)
                fragment.applyHeaderOffset(fragment.headerOffset)
            } else {
                anchorView?.alpha = 1f
                anchorView?.visibility = View.VISIBLE
                val finalOffset: Int = (fragment.getHeaderHeight() - fragment.getLocationHeight())
                val shiftValueAnimator: ValueAnimator = ValueAnimator
                    .ofInt(currentOffset, 0)
                shiftValueAnimator.addUpdateListener(
                    TabsOffsetAnimatorListener(
                        fragment,
                        currentOffset,
                        finalOffset
                    )
                )
                val fadeAnimator: ObjectAnimator = ObjectAnimator.ofFloat(fragment.curtainView, View.ALPHA, 0f, 1f)
                fadeAnimator.interpolator = DecelerateInterpolator()
                fragment.curtainAnimatorSet?.apply {
                    // The duration comes from the fragment's searchHeaderData curtain config, not
                    // from this curtainData, and defaults to 500 ms; nothing runs if
                    // curtainAnimatorSet is null.
                    fragment.searchHeaderData?.curtainData?.config?.entryAnimationDuration.also {
                        duration = it ?: 500
                    }
                    playTogether(shiftValueAnimator, fadeAnimator)
                    start()
                }
            }
        }
        // With autoDismissTime, TabsFragmentRunnable runs after that many milliseconds and the
        // Lottie is not played here.
        curtainData.config?.autoDismissTime?.also {
            fragment.curtainHandler.postDelayed(
                TabsFragmentRunnable(fragment), it.toLong()
            )
        } ?: run {
            fragment.curtainLottieView?.playAnimation()
            fragment.curtainLottieView?.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // A profile update notifies the listener and dismisses on a later root-view
                    // post; other actions go to handleActionItemData without dismissing; no action
                    // just dismisses.
                    curtainData.onShowSuccessAction?.also {
                        if (it.actionData is UpdateProfileActionData) {
                            fragment.interactionListener?.onProfileUpdated(it.actionData as? UpdateProfileActionData)
                            fragment.rootView?.post {
                                fragment.dismissCurtain()
                            }
                        } else {
                            fragment.handleActionItemData(it)
                        }
                    } ?: run {
                        fragment.dismissCurtain()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // isTracked lives on the CurtainData, so repeated calls with the same instance send only
        // one impression.
        if (!curtainData.isTracked) {
            UIKitTrackingDispatcher.dispatchAllTrackingData(curtainData, "impression", null, null, null)
            curtainData.isTracked = true
        }
    }

}
