package com.calvizo.calvizoCommonsKit.ui.snippets.deliverybg

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.calvizo.calvizoCommonsKit.base.data.DeliveryBgData
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Shows a DeliveryBgData in a DeliveryBgSnippet: the colors as a linear gradient behind it, the
 * background image and the delivery image (a lottie when the image carries an animation url).
 * A null data hides the snippet.
 */
class DeliveryBgHelper(private val view: DeliveryBgSnippet) {

    fun setData(data: DeliveryBgData?) {
        if (data == null) {
            view.visibility = View.GONE
            return
        }
        setImage(view.binding.innerView, data.image)
        setImage(view.binding.bgImageView, data.bgImage)
        val colors = data.colors?.mapNotNull { ViewUtils2.getColorFromData(view.context, it) }
        if (!colors.isNullOrEmpty()) {
            // A gradient needs at least two colors, so a single color is repeated.
            val gradientColors = if (colors.size < 2) listOf(colors[0], colors[0]) else colors
            view.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors.toIntArray())
        }
        view.visibility = View.VISIBLE
        // The delivery image is sized once the container has its height.
        view.post(androidx.camera.camera2.internal.i(view, 11))
    }

    private fun setImage(imageView: ZLottieAnimationView, imageData: ImageData?) {
        val animationUrl = imageData?.animationData?.url
        if (!animationUrl.isNullOrEmpty()) {
            imageView.setAnimationFromUrl(animationUrl)
            // With no repeat count from the data the animation loops.
            imageView.repeatCount = imageData?.animationData?.repeatCount ?: LottieDrawable.INFINITE
            imageView.visibility = View.VISIBLE
        } else {
            ViewUtils2.setImageData(imageView, imageData)
        }
    }

    /**
     * Runs while the page is started.
     */
    fun playAnimation() {
        view.binding.innerView.playAnimation()
        view.binding.bgImageView.playAnimation()
    }

    fun stopAnimation() {
        view.binding.innerView.pauseAnimation()
        view.binding.bgImageView.pauseAnimation()
    }
}
