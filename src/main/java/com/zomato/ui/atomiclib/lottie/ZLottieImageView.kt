/*
 * Shows either a rounded static image or a Lottie animation loaded from a URL, sized from
 * ZImageData. setData always sizes and binds the static image view. It hides the animation view
 * unless the data carries animation data with a non-null URL, in which case setLottieAnimationData
 * sizes it, loads it when needed and plays it. Sizes that are missing fall back to the size24
 * dimension. The animation data object records its own load state, and this view remembers which
 * object it last loaded, so rebinding the same data does not fetch the URL again.
 */
package com.zomato.ui.atomiclib.lottie

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ListUtils
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder

class ZLottieImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyle, defStyleRes), DataHolder<ZImageData> {

    private val defaultSize = resources.getDimensionPixelOffset(R.dimen.size24)

    /**
     * Holds the animation object last passed to setAnimationFromUrl, compared by identity to
     * decide whether a state-1 object needs loading again.
     */
    private var loadedAnimationData: AnimationData? = null

    val imageView = ZRoundedImageView(context).apply {
        layoutParams = LayoutParams(defaultSize, defaultSize)
        visibility = GONE
    }

    val lottieAnimationView = ZLottieAnimationView(context).apply {
        layoutParams = LayoutParams(defaultSize, defaultSize)
        visibility = GONE
    }

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(imageView)
        addView(lottieAnimationView)
    }

    private fun setLottieAnimationData(data: AnimationData) {
        // Falls back to the default size when width or height is missing
        try {
            val animationWidth = data.width?.let { ViewUtils.toPixelSize(it.toInt()) } ?: defaultSize
            val animationHeight = data.height?.let { ViewUtils.toPixelSize(it.toInt()) } ?: defaultSize
            // The layout params are written only when a value differs, so a rebind with unchanged
            // sizes leaves them as they are.
            if (lottieAnimationView.layoutParams.width != animationWidth || lottieAnimationView.layoutParams.height != animationHeight) {
                lottieAnimationView.layoutParams.width = animationWidth
                lottieAnimationView.layoutParams.height = animationHeight
            }
        } catch (e: Exception) {
            AtomicLibGlobals.logThrowable(e)
        }
        // A state of 0 means the URL has not been requested yet. Setting it to 1 before loading
        // means rebinding the same data to the same view will not fetch it again. Other states skip the load.
        when(data.currentState) {
            0 -> {
                data.currentState = 1
                loadedAnimationData = data
                lottieAnimationView.setAnimationFromUrl(data.url)
            }
            // In state 1 the URL is fetched again only when this view last loaded a different
            // object. For example, another view has already moved the object to state 1, so a
            // different object loaded here earlier forces a load of this one's URL.
            1 -> if (loadedAnimationData !== data) {
                loadedAnimationData = data
                lottieAnimationView.setAnimationFromUrl(data.url)
            }
        }

        // This runs for every state, including states that skip the load, so the view shows and
        // plays whatever it last loaded.
        lottieAnimationView.apply {
            visibility = View.VISIBLE
            scaleType = ImageView.ScaleType.CENTER_CROP
            playAnimation()
            repeatMode = ValueAnimator.RESTART
            // A missing repeat count becomes 0, which with ValueAnimator semantics plays the
            // animation once without repeating.
            repeatCount = data.repeatCount ?: 0
        }
    }

    /**
     * A null data uses the default size, binds null to the image view and sets an aspect ratio of
     * 1.
     */
    override fun setData(data: ZImageData?) {
        val imageWidth = data?.width?.let { ViewUtils.toPixelSize(it) } ?: defaultSize
        val imageHeight = data?.height?.let { ViewUtils.toPixelSize(it) } ?: defaultSize
        if (imageView.layoutParams.width != imageWidth || imageView.layoutParams.height != imageHeight) {
            imageView.layoutParams.width = imageWidth
            imageView.layoutParams.height = imageHeight
        }
        ViewUtils.setImageData(imageView, data, null)
        imageView.setAspectRatio(data?.aspectRatio ?: 1f)

        val animationData = data?.animationData

        // The animation view is hidden both when there is no animation data and when its URL is
        // null. Only a non-null URL reaches setLottieAnimationData.
        if(animationData != null) {
            when(animationData.url) {
                null -> lottieAnimationView.visibility = View.GONE
                else -> setLottieAnimationData(animationData)
            }
        } else {
            lottieAnimationView.visibility = View.GONE
        }

    }

    companion object LottieImageViewCompanion {}
}
