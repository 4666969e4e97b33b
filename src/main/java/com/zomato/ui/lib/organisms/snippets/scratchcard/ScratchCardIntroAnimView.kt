/*
 * Plays a scratch card intro. setData lays out and loads an image and a Lottie animation, fades
 * the whole view in while the image slides up into place, and then reports onIntroEnd.
 * runTransitionOutAnimation only acts after setData has stored non-null data. It shrinks and moves
 * the image to a target point while fading the background and the Lottie, then detaches this view
 * from its parent. With no listener set, the click, intro-end and transition-end events do
 * nothing.
 */
package com.zomato.ui.lib.organisms.snippets.scratchcard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ScratchCardIntroAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    var interaction: InteractionListener? = null
) : FrameLayout(context, attrs), DataHolder<ScratchCardIntroAnimViewData> {

    /**
     * Extra downward offset in pixels at which the image starts before it slides back to its set
     * translation during the intro.
     */
    val introOffset = resources.getDimension(R.dimen.size_90)
    /**
     * setData stores this even when it is null, and null makes runTransitionOutAnimation do
     * nothing.
     */
    var currentData: ScratchCardIntroAnimViewData? = null
    val backgroundColorView: View
    val imageView: ZRoundedImageView
    val lottieView: ZLottieAnimationView

    init {
        inflate(context, R.layout.scratch_card_intro_anim_view, this)
        backgroundColorView = findViewById(R.id.backgroundColorView)
        // This starting width is replaced once setData gives the image new layout params with the
        // large width and height.
        imageView = findViewById<ZRoundedImageView>(R.id.imageView).apply {
            val layoutParams = layoutParams
            layoutParams.width = getImageWidth()
            setLayoutParams(layoutParams)
        }
        lottieView = findViewById(R.id.lottieAnimationView)
        setOnClickListener { interaction?.onCardClicked() }
    }

    private fun getImageWidth(): Int {
        return resources.getDimensionPixelOffset(R.dimen.size_51)
    }

    private fun setImageData(data: ScratchCardIntroAnimViewData) {
        val layoutParams = FrameLayout.LayoutParams(data.imageLargeWidth, data.imageLargeHeight)
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL
        imageView.layoutParams = layoutParams
        imageView.translationY = data.imageTranslationY
        // A circular image gets a radius of half its width, so width 200 gives radius 100; other
        // image types use the large corner radius.
        if (data.imageData?.type == ImageType.CIRCLE) {
            imageView.setCornerRadius(data.imageLargeWidth / 2f)
        } else {
            imageView.setCornerRadius(resources.getDimension(R.dimen.sushi_corner_radius_large))
        }
        ViewUtils.loadImage(imageView, ZImageData.fromImageData(data.imageData), null)
    }

    private fun setLottieData(data: ScratchCardIntroAnimViewData) {
        lottieView.translationY = data.lottieTranslationY
        lottieView.setAnimationFromUrl(data.lottieUrl)
    }

    override fun setData(data: ScratchCardIntroAnimViewData?) {
        currentData = data
        if (data == null) return

        setImageData(data)
        setLottieData(data)

        // Alpha and offset are set before the view is shown, so the first frame is already
        // transparent and shifted. For example, imageTranslationY 100 with an offset of 90 starts
        // the image at 190 and eases it back to 100.
        alpha = 0f
        imageView.translationY += introOffset
        visibility = View.VISIBLE
        animate().alpha(visibleAlpha).setDuration(data.introAnimDuration)
            .withEndAction { onIntroEnd() }
            .start()
        imageView.animate().translationY(data.imageTranslationY)
            .setInterpolator(DecelerateInterpolator()).setDuration(data.introAnimDuration)
            .start()
        lottieView.playLottieAnimation()
    }

    fun runTransitionOutAnimation() {
        val data = currentData
        if (data != null) {
            val imageSmallX = data.imageSmallX
            val imageSmallY = data.imageSmallY
            // Target Y relative to this view's position
            val diffY = imageSmallY?.minus(y)

            // diffY puts the target Y into this view's coordinates, so imageSmallY 400 with the
            // view at y 100 gives 300. A null or zero X or diffY skips the animation and ends the
            // transition at once.
            if (imageSmallX != null && imageSmallX != 0f && diffY != null && diffY != 0f) {

                // All three animations share the same start delay and duration, but only this
                // one's end action finishes the transition.
                imageView.animate()
                    .scaleX(data.imageTransitionScaleFactor)
                    .scaleY(data.imageTransitionScaleFactor)
                    .x(imageSmallX)
                    .y(diffY)
                    .setStartDelay(data.transitionStartDelay)
                    .setInterpolator(DecelerateInterpolator())
                    .setDuration(data.transitionDuration)
                    .withEndAction { onTransitionOutEnd() }
                    .start()
                backgroundColorView.animate()
                    .alpha(0f)
                    .setStartDelay(data.transitionStartDelay)
                    .setDuration(data.transitionDuration)
                    .start()
                lottieView.animate()
                    .alpha(0f)
                    .setStartDelay(data.transitionStartDelay)
                    .setDuration(data.transitionDuration)
                    .start()
            } else {
                onTransitionOutEnd()
            }
        }
    }

    private fun onIntroEnd() {
        interaction?.onIntroEnd()
    }

    /**
     * The listener is told first, and only then is the view hidden and detached from its parent.
     */
    private fun onTransitionOutEnd() {
        interaction?.onTransitionOutEnd()
        visibility = GONE
        (parent as? ViewGroup)?.removeView(this)
    }

    interface InteractionListener {
        fun onCardClicked()
        fun onIntroEnd()
        fun onTransitionOutEnd()
    }

    companion object {
        const val visibleAlpha = 1f
    }
}
