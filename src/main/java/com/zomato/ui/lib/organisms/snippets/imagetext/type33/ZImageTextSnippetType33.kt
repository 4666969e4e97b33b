/*
 * Renders one card snippet from an ImageTextSnippetDataType33: a main image, a left image or
 * Lottie animation, a tagged title, two subtitles, a cross or right icon, a top-right icon, an
 * optional tooltip triangle and a shimmer sweep. The init block inflates the layout, caches the
 * child views and wires three click listeners that forward currentData to interaction. setData
 * stores its argument in currentData, which those listeners read. It reports the impression once
 * per data object and then configures each child. The shimmer animator is shared with
 * onDetachedFromWindow, which stops it when the view leaves the window.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type33

import com.zomato.ui.lib.utils.applyImageCornerRadius
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.TextIconSupportUtils
import com.zomato.ui.atomiclib.utils.getColorFromData
import com.zomato.ui.atomiclib.utils.dimen
import com.zomato.ui.atomiclib.utils.getScreenWidth
import com.zomato.ui.atomiclib.utils.getTextViewType
import com.zomato.ui.atomiclib.utils.setBackgroundAlpha
import com.zomato.ui.atomiclib.utils.setBackgroundWithCornerRadius
import com.zomato.ui.atomiclib.utils.setIconData
import com.zomato.ui.atomiclib.utils.setImageData
import com.zomato.ui.atomiclib.utils.setRoundedBackground
import com.zomato.ui.atomiclib.utils.setTextData
import com.zomato.ui.atomiclib.utils.setZIconData
import com.zomato.ui.atomiclib.utils.setZTextData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZTriangle
import com.zomato.ui.lib.utils.ShimmerAnimatorListener
import com.zomato.ui.lib.utils.UiViewUtils

import java.util.concurrent.TimeUnit

/**
 * defStyleAttr defaults to DEFAULT_VALUE (0); interaction may be passed here or assigned later,
 * and every callback is skipped while it is null.
 */
class ZImageTextSnippetType33 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    var interaction: ImageTextSnippetType33Interaction? = null

) : CardView(context, attributeSet, defStyleAttr), DataHolder<ImageTextSnippetDataType33> {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val image: ZRoundedImageView
    private val leftImage: ZRoundedImageView
    private val lottieImage: ZLottieAnimationView
    private val title: ZTextView
    private val titleTag: ZTag
    private val subtitle: ZTextView
    private val subtitle2: ZTextView
    private val cancel: ZIconFontTextView
    private val topRightIcon: ZIconFontTextView
    private val shimmerOverlay: View
    private val mainContainer: FrameLayout
    /**
     * Keeps the running shimmer so a later setData or a detach can remove its listeners and cancel
     * it.
     */
    var animator: ObjectAnimator? = null
    private val tooltipTop: ZTriangle
    /**
     * Last non-null data given to setData; the click listeners read it, so taps before the first
     * bind do nothing.
     */
    var currentData: ImageTextSnippetDataType33? = null

    init {
        // Inflates with this view as root, so the findViewById lookups below resolve against the
        // inflated children.
        inflate(context, R.layout.layout_image_text_snippet_type_33, this)

        image = findViewById(R.id.image)
        val layout: LinearLayout = findViewById(R.id.snippet_container)
        leftImage = findViewById(R.id.leftImage)
        lottieImage = findViewById(R.id.lottieImageAnimaation)
        titleTag = findViewById(R.id.title_tag)
        title = findViewById(R.id.title)
        subtitle = findViewById(R.id.subtitle)
        subtitle2 = findViewById(R.id.subtitle2)
        cancel = findViewById(R.id.cancel)
        topRightIcon = findViewById(R.id.topRightIcon)
        shimmerOverlay = findViewById(R.id.shimmerOverlay)
        mainContainer = findViewById(R.id.mainContainer)
        tooltipTop = findViewById(R.id.tooltipTop)

        // Default elevation; setData later sets it again, either from data.elevation or back to
        // this same value.
        elevation = dimen(R.dimen.sushi_spacing_mini, context).toFloat()
        // With child, padding and outline clipping off, children may draw outside the card's
        // bounds.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false

        // The main image clips to its own outline, so it keeps its shape even though the card
        // itself does not clip.
        image.clipToOutline = true

        // Each listener forwards currentData only when both it and interaction are non-null.
        cancel?.setOnClickListener {
            currentData?.let { interaction?.onImageTextSnippetType33CrossButtonClicked(it) }
        }
        setOnClickListener {
            currentData?.let { interaction?.onImageTextSnippetType33Clicked(it) }
        }
        topRightIcon.setOnClickListener {
            currentData?.let { interaction?.onImageTextSnippetType33TopRightButtonClicked(it) }
        }
    }

    /**
     * Listeners are removed before cancel, so ShimmerAnimatorListener gets no cancel or end
     * callback, and the overlay is hidden directly.
     */
    override fun onDetachedFromWindow() {
        animator?.removeAllListeners()
        animator?.cancel()
        shimmerOverlay.visibility = View.GONE
        super.onDetachedFromWindow()
    }

    override fun setData(data: ImageTextSnippetDataType33?) {
        // A null argument is ignored, leaving the previous data and views unchanged.
        data ?: return
        currentData = data
        // isTracked is stored on the data object itself, so binding the same object again reports
        // the impression only once, both to the global tracking provider and to interaction.
        if (!data.isTracked) {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackImpression(currentData)
            interaction?.onImageTextSnippetType33Impression(data)
            data.isTracked = true
        }

        data.imageData?.let {
            image?.setImageData(it)
        }

        // A non-empty Lottie URL takes priority over the left image: the static image is hidden
        // and the animation is loaded from the URL and played.
        data.leftImageData?.animationData?.takeIf { !it.url.isNullOrEmpty() }?.let { lottieData ->
            leftImage?.visibility = View.GONE
            lottieImage?.visibility = View.VISIBLE
            lottieImage?.setAnimationFromUrl(lottieData.url)
            lottieImage?.playAnimation()
        } ?: run {
            // Otherwise the static left image gets its corner radius, with half its layout height
            // as the fallback; for example, a 40px-high image gets 20f, which makes it round.
            lottieImage?.visibility = View.GONE
            data.leftImageData?.let {
                leftImage?.setImageData(it)
            }
            val spacingFemto = dimen(R.dimen.sushi_spacing_femto, context)
            val cornerRadius = dimen(R.dimen.sushi_corner_radius, context)
            val defaultCornerRadius = leftImage.layoutParams.height / 2.0f
            applyImageCornerRadius(data.leftImageData, leftImage, spacingFemto.toFloat(), cornerRadius.toFloat(), defaultCornerRadius, dimen(R.dimen.sushi_spacing_femto, context).toFloat())
            leftImage?.setBackgroundAlpha(data.leftImageData, 1f)
        }

        // White is used when bgColor is missing or does not resolve; the tooltip below uses the
        // same fallback.
        val bgColor = getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white)
        setRoundedBackground(dimen(R.dimen.sushi_spacing_page_side, context).toFloat(), bgColor, mainContainer)
        titleTag.setZTagDataWithVisibility(ZTagData.Companion.create(data.tag))
        val tagColor = getColorFromData(context, data.tag?.tagColorData) ?: ContextCompat.getColor(context, R.color.sushi_purple_900)
        setBackgroundWithCornerRadius(dimen(R.dimen.dimen_0, context), tagColor, titleTag)
        title.setTextData(ZTextData.Companion.create(23, data.titleData, maxLines = 3))

        data.subtitleData?.let {
            subtitle.visibility = View.VISIBLE
            val maxLines = it.maxLines ?: 3
            val primaryTextContent = it.text
            val defaultColor = getColorFromData(context, it.color) ?: ContextCompat.getColor(context, R.color.sushi_black)
            val suffixIconTypeFaceCode = it.suffixIcon?.code
            val prefixIconTypeFaceCode = it.prefixIcon?.code
            // Each "$" marks the place of one icon from iconsCodeList
            val builder = StringBuilder()
            // Two spaces separate each placeholder from the text; with both icons the builder
            // holds "$  text  $" and the list holds the prefix code then the suffix code, so both
            // follow the same order.
            val iconsCodeList = ArrayList<String>()
            if (!prefixIconTypeFaceCode.isNullOrEmpty()) {
                builder.append("\$").append(" ").append(" ")
                iconsCodeList.add(prefixIconTypeFaceCode)
            }
            builder.append(primaryTextContent)
            if (!suffixIconTypeFaceCode.isNullOrEmpty()) {
                builder.append(" ").append(" ").append("\$")
                iconsCodeList.add(suffixIconTypeFaceCode)
            }
            subtitle.text = TextIconSupportUtils.buildIconText(
                subtitle.context,
                builder,
                iconsCodeList.toTypedArray(),
                null,
                null,
                false,
                dimen(R.dimen.sushi_textsize_300, subtitle.context).toFloat(),
                defaultColor
            )
            // Without font data the text type falls back to 12; the colour is set again after the
            // icon text, with the same black fallback.
            subtitle.setTextViewType(it.font?.let { font -> getTextViewType(font) } ?: 12)
            subtitle.setTextColor(getColorFromData(context, it.color) ?: ContextCompat.getColor(context, R.color.sushi_black))
            subtitle.maxLines = maxLines
        } ?: run {
            subtitle.visibility = View.GONE
        }

        // maxLines is set again after setZTextData so that subtitle2Data.maxLines, when present,
        // replaces the 3 passed to create.
        subtitle2.setZTextData(ZTextData.Companion.create(12, data.subtitle2Data, maxLines = 3))
        val maxLines = data.subtitle2Data?.maxLines ?: 3
        subtitle2.maxLines = maxLines
        // A rightIcon replaces the cross; otherwise the cross glyph shows only when
        // shouldShowCross equals 1, and any other value or null hides it.
        data.rightIcon?.let {
            cancel.setIconData(it)
        } ?: run {
            if (data.shouldShowCross == 1) {
                cancel.text = context.getString(R.string.icon_font_cross_circle_fill)
                cancel.visibility = View.VISIBLE
            } else
                cancel.visibility = View.GONE
        }
        // Elevation is set on every bind so that a value from earlier data does not carry over.
        data.elevation?.let {
            elevation = it.toFloat()
        } ?: run {
            elevation = dimen(R.dimen.sushi_spacing_mini, context).toFloat()
        }
        // With cardUIData, a missing elevation or radius falls back to femto spacing; with no
        // cardUIData at all, mini elevation and page-side radius are used.
        data.cardUIData?.let {
            cardElevation = it.elevation ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            radius = it.radius ?: resources.getDimension(R.dimen.sushi_spacing_femto)
        } ?: run {
            cardElevation = dimen(R.dimen.sushi_spacing_mini, context).toFloat()
            radius = dimen(R.dimen.sushi_spacing_page_side, context).toFloat()
        }

        // Any earlier shimmer is stopped and the overlay hidden before a new one may start, so two
        // animators never run on the overlay at once.
        animator?.removeAllListeners()
        animator?.cancel()
        shimmerOverlay.visibility = View.GONE
        data.shimmerInfo?.let {
            // count defaults to 1 and repeatCount is count - 1, so a count of 3 plays three
            // sweeps; a count of 0 or less starts nothing and sets animator to null.
            val count = it.count ?: 1
            // Sweeps the overlay across the view, once per count
            animator = if (count > 0) {
                try {
                    // Before layout the root width is 0, so the screen width is used; otherwise
                    // the end is 1.12 times the root width, for example 1000px gives 1120f.
                    val endX = if (shimmerOverlay.rootView.width == 0) {
                        getScreenWidth(shimmerOverlay.context).toFloat()
                    } else {
                        1.12f * shimmerOverlay.rootView.width
                    }
                    val shimmerAnimator = ObjectAnimator.ofFloat(shimmerOverlay, "translationX", 0f, endX)
                    shimmerAnimator.duration = 1800L
                    shimmerAnimator.interpolator = AccelerateInterpolator()
                    shimmerAnimator.repeatCount = count - 1
                    shimmerAnimator.startDelay = TimeUnit.SECONDS.toMillis(0L)
                    shimmerAnimator.addListener(ShimmerAnimatorListener(shimmerOverlay, shimmerAnimator))
                    shimmerAnimator.start()
                    shimmerAnimator
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
        }
        data.topRightIcon?.let {
            topRightIcon.setZIconData(ZIconData.Companion.create(it))
            // Without bgColor the tint list becomes null, which clears any tint from earlier data.
            topRightIcon.backgroundTintList = it.bgColor?.let { iconBgColor ->
                ColorStateList.valueOf(ZColorData.Companion.create(iconBgColor).getColor(topRightIcon.context))
            }
        } ?: run {
            topRightIcon.visibility = View.GONE
        }

        // The overlay tint is set, or cleared to null, even when no shimmer runs.
        shimmerOverlay.backgroundTintList = data.shimmerInfo?.bgColor
            ?.let { ColorStateList.valueOf(ZColorData.Companion.create(it).getColor(context)) }
        // tooltipPositionX becomes the triangle's x position in pixels within its parent, and the
        // triangle takes the card's background colour with the same white fallback.
        data.tooltipPositionX?.let {
            tooltipTop.visibility = View.VISIBLE
            tooltipTop.x = it.toFloat()
            tooltipTop.setColor(getColorFromData(context, data.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_white))
        } ?: run {
            tooltipTop.visibility = View.GONE
        }
    }
}
