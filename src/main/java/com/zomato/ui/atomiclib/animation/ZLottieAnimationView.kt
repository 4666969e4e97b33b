/*
 * Wraps a Lottie view to load animations from URLs through its own LottieTask and to catch errors
 * thrown while playing or drawing. Every error is passed to the stored failureListener.
 * setFailureListener fills that field, and playAnimation, onDraw and LottieFailureListener read
 * it. Each setAnimationFromUrl call replaces compositionTask and detaches loaderListener from the
 * previous task first. bindAnimationData hides the view when the URL is blank; otherwise it loads,
 * sets the repeat count, plays and shows the view.
 */
package com.zomato.ui.atomiclib.animation

import android.animation.Animator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.FontAssetDelegate
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import com.library.zomato.ordering.home.delightflow.CompositionLoadedListener
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.utils.FontWrapper

class ZLottieAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LottieAnimationView(context, attrs, defStyleAttr) {
    /**
     * One instance is kept for the view's lifetime, so setAnimationFromUrl can remove it from an
     * earlier task.
     */
    @JvmField
    val loaderListener: LottieListener<LottieComposition> =
        CompositionLoadedListener<LottieComposition>(this, 1)

    @JvmField
    var compositionTask: LottieTask<LottieComposition>? = null

    @JvmField
    var failureListener: LottieListener<Throwable>? = null

    init {
        setFontAssetDelegate(FONT_DELEGATE)
    }

    companion object {
        @JvmField
        val FONT_DELEGATE = object : FontAssetDelegate() {
            // Returns the regular typeface for every font family a composition asks for.
            override fun fetchFont(fontFamily: String?): Typeface {
                return FontWrapper.getTypeface(FontWrapper.Fonts.Regular)
            }
        }

        @JvmStatic
        fun bindAnimationData(
            view: ZLottieAnimationView,
            data: AnimationData?,
            defaultRepeatCount: Int = -1,
            emptyVisibility: Int = View.GONE,
        ) {
            val url = data?.url
            // A null or blank URL only changes visibility, GONE by default. The current animation
            // is neither cleared nor stopped.
            if (url.isNullOrBlank()) {
                view.visibility = emptyVisibility
            } else {
                view.setAnimationFromUrl(data?.url)

                // The default of -1 is Lottie's infinite repeat value.
                val repeatCount = data?.repeatCount ?: defaultRepeatCount

                view.repeatCount = repeatCount

                view.playAnimation()

                view.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uniform size factor of the drawn animation (both axes); 1 is the composition's own size.
     */
    var scale: Float
        get() = scaleX
        set(value) {
            scaleX = value
            scaleY = value
        }

    fun bindAnimationData(data: AnimationData?) = bindAnimationData(this, data)

    /**
     * Does the same as bindAnimationData; both use the default repeat count and empty visibility.
     */
    fun setAnimationData(data: AnimationData?) = bindAnimationData(this, data)

    fun addAnimationListener(listener: Animator.AnimatorListener) = addAnimatorListener(listener)

    fun startLottieAnimation() = playAnimation()

    fun playLottieAnimation() = playAnimation()

    /** Stops the animation and rewinds it to the first frame. */
    fun resetAnimation() {
        cancelAnimation()
        // Cancelling alone would leave the current frame showing. Setting progress to 0 shows the
        // first frame.
        progress = 0f
    }

    override fun playAnimation() {
        // Any throwable is caught, so callers never see it. With no failureListener set, the error
        // is dropped.
        try {
            super.playAnimation()
        } catch (ex: Throwable) {
            failureListener?.onResult(ex)
        }
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (ex: Throwable) {
            // Hiding the view stops later draw passes from hitting the same error on each frame.
            visibility = View.GONE
            failureListener?.onResult(ex)
        }
    }

    override fun setAnimationFromUrl(url: String?) {
        // Stops an older, slower load from delivering its composition after a newer URL was
        // requested.
        compositionTask?.let {
            it.removeListener(loaderListener)
        }
        compositionTask = LottieCompositionFactory.fromUrl(context, url).apply {
            addListener(loaderListener)
            addFailureListener(LottieFailureListener(this@ZLottieAnimationView, url))
        }
    }

    override fun setFailureListener(listener: LottieListener<Throwable>?) {
        super.setFailureListener(listener)
        // Stored locally so the overrides here and LottieFailureListener can call the same
        // listener.
        failureListener = listener
    }
}
