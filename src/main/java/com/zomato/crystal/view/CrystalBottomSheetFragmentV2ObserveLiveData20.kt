/*
 * Scales the listings lottie view and the top gradient view with the sheet's slide offset. The
 * lottie height is the screen height divided by the lottie data's height ratio, and the gradient
 * height is the sushi_spacing_loose dimension. Both shrink linearly toward zero as the offset
 * rises.
 */
package com.zomato.crystal.view

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

internal class `CrystalBottomSheetFragmentV2$observeLiveData$20`(
    @JvmField val `this$0`: CrystalBottomSheetFragmentV2
) : (Float) -> Unit {

    override fun invoke(slideOffset: Float) {
        val fragment = `this$0`
        if (fragment.context != null) {
            val spacing = ResourceUtils.getDimension(R.dimen.sushi_spacing_loose).toFloat()
            val deviceHeight = ViewUtils2.getScreenHeight().toFloat()
            // With no lottie data or ratio, a ratio of 6 is used, so a 1800px screen gives a 300px
            // lottie height.
            val heightRatio = fragment.viewModel?.listingsLottieData?.value?.heightRatio ?: 6.0f
            val lottieHeight = deviceHeight / heightRatio
            // Negative offsets leave the views unchanged. At offset 0.5 in the example above, the
            // lottie is at half alpha and 150px tall.
            if (!(slideOffset < 0.0f)) {
                // Fades the lottie view and shrinks it and the top gradient as the value grows
                try {
                    fragment.listingsLottieView?.alpha = 1 - slideOffset
                    val listingsLottieView = fragment.listingsLottieView
                    if (listingsLottieView != null) {
                        CrystalUtils.setViewHeight(((1 - slideOffset) * lottieHeight).toInt(), listingsLottieView)
                    }
                    val topGradientView = fragment.topGradientView
                    if (topGradientView != null) {
                        CrystalUtils.setViewHeight(((1 - slideOffset) * spacing).toInt(), topGradientView)
                    }
                } catch (e: Exception) {
                    // A failure while resizing is logged, and any updates after it in the block
                    // are skipped.
                    AtomicLibGlobals.logThrowable(e)
                }
            }
        }
    }
}
