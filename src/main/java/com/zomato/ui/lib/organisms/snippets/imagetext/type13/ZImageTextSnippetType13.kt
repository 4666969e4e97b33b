/*
 * Builds a card showing a title, an optional subtitle button, a tag, and either a static image or
 * a Lottie animation loaded from a URL, using ImageTextSnippetDataType13. The outer view inflates
 * the layout and hands data to its ViewHolder, which looks up the child views once and does all of
 * the binding. The holder keeps the last bound data, so attaching to a window can restart the
 * animation and the size runnable can compute the Lottie height later. Detaching stops an
 * animation that is playing.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type13

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.application.zomato.user.drawer.DispatchRunnable
import com.zomato.crystal.viewmodel.FunctionRunnable
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.sushilib.utils.widgets.IconWidgetUtils
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.organisms.snippets.crystal.type5.CrystalSnippetClickListener

class ZImageTextSnippetType13 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(ctx, attrs, defStyleAttr), DataHolder<ImageTextSnippetDataType13> {

    val viewHolder: ViewHolder

    init {
        inflate(context, R.layout.layout_image_text_snippet_type_13, this)
        viewHolder = ViewHolder(this)
    }

    fun setInteraction(interaction: ImageTextSnippetClickListener?) {
        viewHolder.interaction = interaction
    }

    /**
     * Null data is ignored, so the previous binding stays on screen.
     */
    override fun setData(data: ImageTextSnippetDataType13?) {
        if (data != null) {
            viewHolder.setData(data)
        } else {
            return
        }
    }

    /**
     * Replays the animation from the stored data, because detaching cancels it. With no animation
     * URL bound, the Lottie view is hidden instead.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        with(viewHolder) {
            bindAnimation(snippetData?.imageData)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        with(viewHolder) {
            lottieView?.removeCallbacks(DispatchRunnable(1, lottieRunnable))
            if (lottieView?.isAnimating() == true) lottieView?.cancelAnimation()
        }
    }

    interface ImageTextSnippetClickListener {
        fun OnImageTextSnippetClicked13(type: ImageTextSnippetDataType13)
    }

    /**
     * Every child reference may be null, so each use goes through a safe call. snippetData is read
     * both here and by the outer view.
     */
    class ViewHolder(val rootView: View) : DataHolder<ImageTextSnippetDataType13> {
        val titleView: ZTextView? = rootView.findViewById(R.id.title)
        val imageView: ImageView? = rootView.findViewById(R.id.image)
        val tagView: ZTag? = rootView.findViewById(R.id.tag)
        val subtitleButton: ZButton? = rootView.findViewById(R.id.subtitle)
        val containerLayout: ViewGroup? = rootView.findViewById(R.id.container_layout)
        val lottieView: ZLottieAnimationView? = rootView.findViewById(R.id.lottie_view)

        val clickListener = CrystalSnippetClickListener(this, 6)
        /**
         * Last value passed to setData. It is read by lottieRunnable and onAttachedToWindow.
         */
        var snippetData: ImageTextSnippetDataType13? = null
        var interaction: ImageTextSnippetClickListener? = null

        // Sets the lottie view's height from its measured width and the image's aspect ratio
        val lottieRunnable: () -> Unit = {
            val imageData = snippetData?.imageData
            val calculatedHeight =
                lottieView?.measuredWidth?.let {
                    // Divides the width by the first ratio found, trying aspectRatio, then
                    // heightRatio, then 1. For example, a 300 px wide view with aspectRatio 1.5
                    // gets a height of 200, and the Float is truncated by toInt.
                    it /
                            (imageData?.aspectRatio ?: imageData?.animationData?.heightRatio ?: 1f)
                }?.toInt()
            if (lottieView?.layoutParams?.height != calculatedHeight) {
                // layoutParams is reassigned only when the height differs, since reassigning
                // requests a new layout. A null result becomes 0.
                lottieView?.layoutParams = lottieView?.layoutParams.also { it?.height = calculatedHeight ?: 0 }
            }
        }

        init {
            rootView.setOnClickListener(clickListener)
            ViewUtils2.setRippleColors(
                rootView,
                ContextCompat.getColor(rootView.context, R.color.sushi_grey_700),
                ContextCompat.getColor(rootView.context, R.color.sushi_grey_300)
            )
        }

        override fun setData(data: ImageTextSnippetDataType13?) {
            this.snippetData = data
            val hasImage: Boolean = data?.imageData != null
            // Only one of the two colour values is real. Over an image the title uses the white
            // resource, otherwise the theme's primary text attribute, and the unused slot gets
            // NIL.
            val textColorResInt: Int = if (hasImage) R.color.sushi_white else NIL
            val textColorAttrInt: Int = if (hasImage) NIL else android.R.attr.textColorPrimary

            containerLayout?.apply {
                val spacingPage =
                    if (hasImage) ViewUtils2.getPixelSize(R.dimen.sushi_spacing_page_side, context)
                    else 0
                val spacingAlone =
                    if (hasImage) ViewUtils2.getPixelSize(R.dimen.sushi_spacing_alone, context)
                    else 0
                // Padding applies only with an image. Without one, the container sits at zero on
                // every side.
                setPadding(spacingPage, spacingAlone, spacingPage, spacingPage)
            }
            val titleData =
                ZTextData.Companion.create(
                    textSize = 13,
                    typeface = 8,
                    textColor = textColorAttrInt,
                    textColorRes = textColorResInt,
                    text = this.snippetData?.title
                )

            ViewUtils2.setTextData(
                titleView,
                titleData
            )

            // Subtitle button

            val subtitleData = data?.subtitle
            if (subtitleData != null) {
                subtitleButton?.visibility = View.VISIBLE
                // Uses the colour resolved from the subtitle's own colour data, and falls back to
                // themeColor500 when that resolves to null.
                val colorResId =
                    subtitleButton?.context?.let {
                        ViewUtils2.resolveColor(it, subtitleData.color)
                    }
                        ?: subtitleButton?.context?.let {
                            ThemeUtils.getThemeColor(R.attr.themeColor500, it)
                        }
                colorResId?.let { subtitleButton?.setButtonColor(it) }
                subtitleButton?.apply {
                    subtitleData.prefixIcon.let { IconWidgetUtils.setPrefixIcon(this, this, it?.code) }
                    subtitleData.suffixIcon.let { IconWidgetUtils.setSuffixIcon(this, this, it?.code) }
                    text = subtitleData.text
                }
            } else {
                subtitleButton?.visibility = View.GONE
            }

            if (data?.tag != null) {
                tagView?.visibility = View.VISIBLE
                tagView?.setTagData(data.tag)
            } else {
                tagView?.visibility = View.GONE
            }

            // Corner Radius
            val cornerRadius =
                data?.cornerRadius?.let { ViewUtils2.dpToPxFloat(it) }
                    ?: if (data?.imagewithRoundedCorners == false) {
                        // An explicit cornerRadius in dp wins. Otherwise only
                        // imagewithRoundedCorners == false gives square corners, and a null flag
                        // still rounds with sushi_spacing_base.
                        rootView.context.resources.getDimension(R.dimen.dimen_0)
                    } else {
                        rootView.context.resources.getDimension(R.dimen.sushi_spacing_base)
                    }

            if (hasImage) {
                val animationData = data?.imageData?.animationData

                when {
                    // An empty animation URL falls through to loading imageData as a static image.
                    data?.imageData?.animationData != null &&
                            animationData?.url.isNullOrEmpty() == false -> {
                        imageView?.visibility = View.GONE
                        bindAnimation(data.imageData)
                    }
                    else -> {
                        lottieView?.visibility = View.GONE
                        ViewUtils2.loadImage(
                            imageView,
                            snippetData?.imageData,
                            null
                        )
                    }
                }

                // View.foreground exists from API 23, so older devices skip this entirely. On
                // newer ones the gradient sits under a title unless shouldHideGradient is true,
                // and it is cleared in every other case so a reused view drops it.
                if (data?.title != null && data.shouldHideGradient != true && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageView?.foreground =
                        ContextCompat.getDrawable(
                            rootView.context,
                            R.drawable.gradient_bottom_rounded
                        )
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    imageView?.foreground = null
                }
            } else {
                imageView?.visibility = View.GONE
                lottieView?.visibility = View.GONE
            }
            ViewUtils2.applyCornerRadius(
                cornerRadius,
                0,
                rootView
            )

            val hasClickAction = data != null && data.clickAction != null
            if (hasClickAction) {
                // setOnClickListener also makes a view clickable, so the listener is reattached
                // only after an earlier bind turned clickability off.
                if (!rootView.isClickable) {
                    rootView.isClickable = true
                    rootView.setOnClickListener(clickListener)
                }
            }
            if (!hasClickAction) {
                rootView.isClickable = false
            }

            // Collapses the text container when all three children are GONE after the steps above,
            // so an image-only card shows no empty padded band.
            if (titleView?.visibility == View.GONE &&
                subtitleButton?.visibility == View.GONE &&
                tagView?.visibility == View.GONE
            ) {
                containerLayout?.visibility = View.GONE
            } else {
                containerLayout?.visibility = View.VISIBLE
            }

            // Hiding the shadow still leaves a small femto elevation rather than zero.
            if (data?.shouldHideShadow == true) {
                rootView.elevation = rootView.context.resources.getDimension(R.dimen.sushi_spacing_femto)
            } else {
                rootView.elevation = rootView.context.resources.getDimension(R.dimen.sushi_spacing_base)
            }

            // Clickable data gets the press scale animator. Null removes any animator that an
            // earlier bind set.
            rootView.stateListAnimator =
                if (data?.clickAction != null) {
                    AnimatorInflater.loadStateListAnimator(
                        rootView.context,
                        R.animator.scale_animator
                    )
                } else {
                    null
                }
        }

        /**
         * Called from setData and onAttachedToWindow. It shows and plays the Lottie view when the
         * image carries a non-empty animation URL, and otherwise cancels and hides it.
         */
        fun bindAnimation(imageData: ImageData?) {
            val animationData = imageData?.animationData
            if (imageData != null && animationData != null && !animationData.url.isNullOrEmpty()) {
                lottieView?.visibility = View.VISIBLE
                // The background comes from bgColor, falling back to white when that yields null.
                lottieView?.setBackgroundColor(
                    ViewUtils2.getColorFromData(
                        rootView.context,
                        animationData.bgColor
                    ) ?: ContextCompat.getColor(rootView.context, R.color.sushi_white)
                )
                // Posted to the view's queue rather than run now, so lottieRunnable reads
                // measuredWidth after binding instead of during it.
                lottieView?.post(FunctionRunnable(RUNNABLE_WITH_SIZE, lottieRunnable))
                lottieView?.setAnimationFromUrl(animationData.url)
                // With repeat null or true, the animation uses repeatCount, or INFINITE when
                // repeatCount is null. With repeat false, the count is 1.
                lottieView?.repeatCount =
                    if (animationData.repeat != false) {
                        animationData.repeatCount ?: ObjectAnimator.INFINITE
                    } else {
                        1
                    }
                lottieView?.playAnimation()
            } else {
                lottieView?.cancelAnimation()
                lottieView?.visibility = View.GONE
            }
        }
    }

    companion object {
        private const val RUNNABLE_WITH_SIZE = 4
        /**
         * Marks the title colour field that should carry no value.
         */
        private const val NIL = Int.MIN_VALUE
    }
}
