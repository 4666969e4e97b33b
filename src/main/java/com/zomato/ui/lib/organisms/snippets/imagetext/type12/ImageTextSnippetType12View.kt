/*
 * Shows a snippet of up to four white text lines over either a Lottie animation or a static image,
 * and reports taps to an optional listener. The outer view inflates the layout once, builds a
 * single ViewHolder over it, and forwards bound data and the interaction to that holder. The
 * holder fills the texts and then picks the animation path or the image path. If the animation
 * fails to load, LottieFailureListener calls back into the holder's loadImage, so the same
 * ImageData falls back to its static image.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type12

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieDrawable
import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.AnimationData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.ensureHttpsProtocol
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.getImageScaleType

class ImageTextSnippetType12View @JvmOverloads constructor(ctx: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType12> {

    /**
     * Created once in init; all binding and click handling goes through this holder.
     */
    val holder: ViewHolder

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_12, this)
        holder = ViewHolder(this)
    }

    /**
     * Can be called before or after setData, because the click listener reads the interaction only
     * at tap time.
     */
    fun setInteraction(interaction: SnippetInteraction?) {
        holder.interaction = interaction
    }

    override fun setData(type: ImageTextSnippetDataType12?) {
        // A null value returns early, so the previous content and content description stay on
        // screen; only non-null data reaches the holder.
        type ?: return
        contentDescription = type.contentDescription?.accessibilityTextToRead
        holder.setData(type)
    }

    interface SnippetInteraction {
        fun onSnippetClicked(data: ImageTextSnippetDataType12)
    }

    /**
     * Looks up its child views once at construction; the image and animation views are nullable,
     * so they are used through safe calls.
     */
    class ViewHolder(val rootView: View) : DataHolder<ImageTextSnippetDataType12> {

        val titleText: ZTextView = rootView.findViewById(R.id.title)
        val subtitle1Text: ZTextView = rootView.findViewById(R.id.subTitle1)
        val subtitle2Text: ZTextView = rootView.findViewById(R.id.subTitle2)
        val subtitle3Text: ZTextView = rootView.findViewById(R.id.subTitle3)
        val imageView: ZRoundedImageView? = rootView.findViewById(R.id.image)
        val animationView: ZLottieAnimationView? = rootView.findViewById(R.id.animation_view)

        var interaction: SnippetInteraction? = null
        /**
         * Renames the JVM setter so it does not clash with the
         * setData(ImageTextSnippetDataType12?) override, which has the same JVM signature.
         */
        @set:JvmName("setDataValue")
        var data: ImageTextSnippetDataType12? = null
        /**
         * Holds the URL last handed to animationView, so a rebind with the same URL skips
         * reloading the animation.
         */
        private var loadedAnimationUrl: String? = null

        init {
            // Reads data when the tap happens, so the callback gets the most recently bound
            // object; before any bind, or with no interaction set, a tap does nothing.
            rootView.setOnClickListener {
                data?.let {
                    interaction?.onSnippetClicked(it)
                }
            }
            ViewUtils2.prepareForContext(rootView.context)
        }

        override fun setData(data: ImageTextSnippetDataType12?) {
            this.data = data
            // Each text is white and capped at 8 lines; subtitle3 can also take markdown text.
            ViewUtils2.setTextData(
                titleText,
                ZTextData.Companion.create(27, data?.titleData, colorRes = R.color.sushi_white, maxLines = 8),
            )
            ViewUtils2.setTextData(
                subtitle1Text,
                ZTextData.Companion.create(23, data?.subtitleData, colorRes = R.color.sushi_white, maxLines = 8),
            )
            ViewUtils2.setTextData(
                subtitle2Text,
                ZTextData.Companion.create(13, data?.subtitle2Data, colorRes = R.color.sushi_white, maxLines = 8),
            )
            ViewUtils2.setTextData(
                subtitle3Text,
                ZTextData.Companion.create(
                    12,
                    data?.subtitle3Data,
                    markdownText = data?.markdownSubtitle3Text,
                    colorRes = R.color.sushi_white,
                    maxLines = 8,
                ),
            )

            val image = data?.image
            val isDataForCrystal = data?.isDataForCrystal
            // A null radius becomes 0f, so an earlier radius does not carry over to a later bind.
            imageView?.cornerRadius = data?.cornerRadius ?: 0f

            if (image != null) {
                val animationData = image.animationData
                // The animation path is taken only when the animation URL is non-empty; otherwise
                // the static image is shown.
                if (animationData != null && animationData.url.isNullOrEmpty().not()) {
                    // Load the animation the first time the data is bound, or when this view holds
                    // a different animation
                    val animationUrl = image.animationData?.url.ensureHttpsProtocol()
                    // Example: on the first bind the state is STATE_NOT_PLAYED, so the animation
                    // loads. Rebinding the same object finds STATE_PLAYING and an equal URL, so
                    // nothing reloads. Binding another URL reloads it.
                    if (image.animationData?.currentState == AnimationData.STATE_NOT_PLAYED || loadedAnimationUrl != animationUrl) {
                        // The state is written into the data object itself, so it carries over to
                        // later binds of that object.
                        image.animationData?.currentState = AnimationData.STATE_PLAYING
                        loadedAnimationUrl = animationUrl
                        animationView?.setAnimationFromUrl(animationUrl)
                    }
                    imageView?.visibility = View.GONE
                    animationView?.visibility = View.VISIBLE
                    // FIT_XY and CENTER_INSIDE are kept; any other scale type, including null,
                    // becomes CENTER_CROP.
                    animationView?.scaleType = when (image.scaleType?.getImageScaleType()) {
                        ImageView.ScaleType.FIT_XY -> ImageView.ScaleType.FIT_XY
                        ImageView.ScaleType.CENTER_INSIDE -> ImageView.ScaleType.CENTER_INSIDE
                        else -> ImageView.ScaleType.CENTER_CROP
                    }
                    animationView?.repeatMode = LottieDrawable.RESTART
                    // A null repeat count loops forever.
                    animationView?.repeatCount = animationData.repeatCount ?: LottieDrawable.INFINITE
                    // Set again on each bind, so a failure falls back to this bind's image and
                    // crystal flag.
                    animationView?.setFailureListener(LottieFailureListener(this, image, isDataForCrystal))
                    // Posted, so playback starts on a later main-thread pass, after this bind has
                    // returned.
                    rootView.post {
                        animationView?.playAnimation()
                    }
                } else {
                    loadImage(image, isDataForCrystal)
                }
            } else {
                // With no image, loadImage finds no URL and leaves both views as they were.
                loadImage(image, isDataForCrystal)
            }
            ViewUtils2.applySnippetData(rootView, data)
        }

        /**
         * Runs only when the URL is non-empty. It sizes the image, shows it and hides the
         * animation, then sets a gradient foreground that depends on whether the bound data has a
         * title.
         */
        fun loadImage(data: ImageData?, isDataForCrystal: Boolean?) {
            val url = data?.url
            if (url.isNullOrEmpty().not()) {
                // Width and height from the data are converted with toPixelSize; if either is
                // missing, width falls back to MATCH_PARENT and height to WRAP_CONTENT.
                imageView?.layoutParams?.width = data?.width?.let { ViewUtils2.toPixelSize(it) } ?: ViewGroup.LayoutParams.MATCH_PARENT
                imageView?.layoutParams?.height = data?.height?.let { ViewUtils2.toPixelSize(it) } ?: ViewGroup.LayoutParams.WRAP_CONTENT
                ViewUtils2.setImageData(imageView, data)
                imageView!!.visibility = View.VISIBLE
                animationView?.visibility = View.GONE

                // Without a title no gradient is drawn. With a title, crystal data gets
                // gradient_bottom and all other data gets gradient_bottom_rounded.
                if (this.data?.titleData == null) {
                    // View.setForeground on a non-FrameLayout view exists only from API 23 (M), so
                    // older devices get no foreground.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageView.foreground = null
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isDataForCrystal == true) {
                        imageView.foreground = ContextCompat.getDrawable(imageView.context, R.drawable.gradient_bottom)
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        imageView.foreground = ContextCompat.getDrawable(imageView.context, R.drawable.gradient_bottom_rounded)
                    }
                }
            }
        }
    }
}
