/*
 * Shows a header from a SnippetHeaderType3Data with a top-to-bottom gradient background, a title,
 * a subtitle, a background image and an optional Lottie animation, and reports row taps to a
 * SnippetHeaderType3Interaction. setData stores the item in itemData, which the click listener and
 * the attach hook read later. The animation's size comes from the screen width, which is read once
 * in the constructor. Through the ViewRenderer hooks, the animation resumes on attach and pauses
 * on detach, so whoever drives those hooks decides when it runs.
 */
package com.zomato.ui.lib.organisms.snippets.headers

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer
import com.zomato.ui.lib.databinding.LottieImageCardBinding
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

class SnippetHeaderType3View : LinearLayout, DataHolder<SnippetHeaderType3Data>, ViewRenderer {

    /**
     * The click listener and onAttachToWindow read this field; setData also writes null into it.
     */
    var itemData: SnippetHeaderType3Data? = null
    private val binding: LottieImageCardBinding
    val interaction: SnippetHeaderType3Interaction?
    val screenWidth: Int

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = DEFAULT_VALUE,
        defStyleRes: Int = DEFAULT_VALUE,
        interaction: SnippetHeaderType3Interaction?
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        this.interaction = interaction
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.snippet_header_type_3, this, true)
        // Read once at construction, and every later animation sizing uses this same value.
        screenWidth = ViewUtils2.getScreenWidth(context)

        setOnClickListener {
            itemData?.let {
                interaction?.onHeaderType3Clicked(it)
            }
        }
    }

    override fun setData(item: SnippetHeaderType3Data?) {
        itemData = item
        if (item == null) return
        // Without a bgGradient the gradient is null, and assigning it removes any background left
        // by a previous item.
        val gradientData = itemData?.bgGradient
        val gradient = gradientData?.getLinearGradientColorDrawable(
            context, orientation = GradientDrawable.Orientation.TOP_BOTTOM
        )
        background = gradient
        ViewUtils2.setTextData(
            binding.title,
            ZTextData.create(
                22,
                itemData?.title
            ))
        ViewUtils2.setTextData(
            binding.subtitle,
            ZTextData.create(
                36,
                itemData?.subtitle
            ))

        // The image is shown whenever backgroundImage and its url are non-null, even if the url is
        // empty; the animation check below also requires a non-empty url.
        if (itemData?.backgroundImage != null && (itemData?.backgroundImage?.url != null)) {
            binding.imageBackground.visibility = View.VISIBLE
            ViewUtils2.setZImageData(
                binding.imageBackground,
                ZImageData.create(itemData?.backgroundImage)
            )
        } else {
            binding.imageBackground.visibility = View.GONE
        }

        // The animation lives inside backgroundImage, so an item without backgroundImage never
        // shows an animation.
        val animationData = itemData?.backgroundImage?.animationData
        if (animationData != null && animationData.url?.isNotEmpty() == true) {
            binding.lottieAnimationBackground.visibility = View.VISIBLE
            // The animation width is given as a fraction of the screen width.
            val width: Int = (screenWidth * (animationData.width?.toFloat() ?: 1f)).toInt()
            // For example, with a screen width of 1080, an animation width of 0.5 and no
            // aspectRatio, the width is 540 and the height is 540 / 5.2 = 103.8, truncated to 103.
            // A missing animation width uses the full 1080.
            val height: Int = (width / (itemData?.backgroundImage?.aspectRatio ?: 5.2f))
                .toInt()
            val lottieLayoutParams = binding.lottieAnimationBackground.layoutParams
            lottieLayoutParams.width = width
            lottieLayoutParams.height = height
            // Reassigning the layout params applies the new width and height to the view.
            binding.lottieAnimationBackground.layoutParams = lottieLayoutParams
            // -1 repeats the animation indefinitely
            binding.lottieAnimationBackground.repeatCount = animationData.repeatCount
                ?: -1
            // Each non-null setData with a valid url loads the animation from that url and starts
            // it again.
            binding.lottieAnimationBackground.setAnimationFromUrl(animationData.url)
            binding.lottieAnimationBackground.playAnimation()
        } else {
            binding.lottieAnimationBackground.visibility = View.GONE
        }
    }

    /**
     * Resumes only when the animation data's shouldPlayLottie returns true; otherwise the
     * animation stays as it was.
     */
    override fun onAttachToWindow() {
        if (itemData?.backgroundImage?.animationData?.shouldPlayLottie() == true) {
            binding.lottieAnimationBackground.resumeAnimation()
        }
    }

    /**
     * Pauses whenever an animation is running, whatever shouldPlayLottie says.
     */
    override fun onDetachFromWindow() {
        if (binding.lottieAnimationBackground.isAnimating()) {
            binding.lottieAnimationBackground.pauseAnimation()
        }
    }

    companion object {
        /**
         * This is the default for both defStyleAttr and defStyleRes; zero means no default style.
         */
        const val DEFAULT_VALUE = 0
    }
}
