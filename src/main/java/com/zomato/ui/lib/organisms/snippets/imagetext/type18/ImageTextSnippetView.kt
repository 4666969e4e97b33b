/*
 * Renders the type-18 snippet as a vertical card. A framed image with a centred overlay image sits
 * on top, with a title and a subtitle below it. The constructor builds the fixed view tree once,
 * and setData rebinds every part from an ImageTextSnippetDataType18 on each call. Click listeners
 * read snippetData when a click happens, so setData has to store the item for clicks to report it.
 * Every event goes to the optional interaction, and nothing is sent when it is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type18

import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.AtomicViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.InteractiveBaseSnippet
import com.zomato.ui.atomiclib.utils.rv.interfaces.RvItemView
import com.zomato.ui.lib.utils.UiViewUtils
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * Both style arguments default to DEFAULT_VALUE (0), which means no default style attribute or
 * resource.
 */
class ImageTextSnippetView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_VALUE,
    defStyleRes: Int = DEFAULT_VALUE,
    var interaction: ImageTextSnippetInteraction? = null
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes),
    InteractiveBaseSnippet<ImageTextSnippetDataType18>,
    RvItemView {

    /**
     * Holds the item from the last setData call. It stays null until the first bind, so an earlier
     * click passes null to the callbacks.
     */
    var snippetData: ImageTextSnippetDataType18? = null
    private val imageView = ZRoundedImageView(context)
    private val overlayImageView = ZRoundedImageView(context)
    private val titleView = ZTextView(context)
    private val subtitleView = ZTextView(context)

    init {
        orientation = VERTICAL
        // The whole card and the overlay image each get their own scale animator, so pressing the
        // overlay animates it on its own.
        stateListAnimator = AnimatorInflater.loadStateListAnimator(
            context, R.animator.scale_animator
        )
        setOnClickListener { interaction?.onImageTextType18Click(snippetData) }
        // The overlay has its own listener, so a tap on it reports the overlay callback instead of
        // the card click.
        overlayImageView.setOnClickListener { interaction?.onImageTextType18OverlayImageClick(snippetData) }

        val paddingMini = resources.getDimensionPixelSize(R.dimen.sushi_spacing_mini)
        // Clips the children to the view's outline, which follows the rounded background that
        // setData may set, so the image stays inside the card corners.
        clipToOutline = true
        val imageContainer = FrameLayout(context)
        val layoutParams: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ).apply {
            marginStart = paddingMini
            marginEnd = paddingMini
        }
        val layoutParamsParent = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        imageView.apply {
            // Fixes the main image at a 0.75 ratio. setData never changes it, but it does reset
            // the scale type and corner radius on every bind.
            setAspectRatio(0.75f)
            scaleType = ImageView.ScaleType.CENTER_CROP
            setCornerRadius(imageView.resources.getDimension(R.dimen.corner_radius_base))
        }
        // WRAP_CONTENT lets setData size the overlay to the size_36 height at a 1:1 ratio.
        val overLayImageLayoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )

        overlayImageView.apply {
            stateListAnimator = AnimatorInflater.loadStateListAnimator(
                context, R.animator.scale_animator
            )
            setAspectRatio(1f)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        // The frame is added before the text views, so the image block is the first and top child
        // of the vertical layout.
        imageContainer.elevation = imageContainer.resources.getDimension(R.dimen.elevation_medium)
        imageContainer.addView(imageView, layoutParamsParent)
        imageContainer.addView(overlayImageView, overLayImageLayoutParams)
        addView(imageContainer)
        val labelParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The same type 14 is passed to ZTextData.create in setData, so the style set here matches
        // what each bind applies.
        titleView.setTextViewType(14)
        titleView.setTextColor(AtomicViewUtils.getThemeColor(android.R.attr.textColorPrimary, titleView.context))
        titleView.setPadding(0, paddingMini, 0, 0)
        addView(titleView, labelParams)
        subtitleView.setTextColor(AtomicViewUtils.getThemeColor(android.R.attr.textColorSecondary, subtitleView.context))
        // Matches the type 12 that setData uses for the subtitle.
        subtitleView.setTextViewType(12)
        subtitleView.setPadding(0, 0, 0, paddingMini)
        addView(subtitleView, labelParams)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Binds every view from data. A null item clears the card styling, disables clicks, and lets
     * each helper get null image and text data.
     */
    override fun setData(data: ImageTextSnippetDataType18?) {
        // Report the impression only once per data item
        data?.apply {
            // The flag lives on the data object, not the view, so rebinding the same item to a
            // reused view does not report it again.
            if (!isTracked) {
                isTracked = true
                interaction?.onImageTextType18Impression(data)
            }
        }

        // With no clickAction the view is disabled, so a tap on the card does not reach
        // onImageTextType18Click.
        isEnabled = data?.clickAction != null

        AtomicViewUtils.applyLayoutConfig(this, data?.layoutConfigData)

        val cardUIData = data?.cardUIData
        // Card styling applies only when both the item and its cardUIData exist. Otherwise the
        // else branch resets elevation and removes the background, so a previous item's card look
        // does not stay.
        if (data != null && cardUIData != null) {
            elevation = cardUIData.elevation
                ?: resources.getDimension(R.dimen.sushi_spacing_femto)
            val bgColorData = AtomicViewUtils.getColorFromData(context, data.bgColor)
            // A null or unresolvable bgColor falls back to sushi_white, and a null radius or
            // elevation falls back to sushi_spacing_femto.
            val bgColor = bgColorData ?: ContextCompat.getColor(context, R.color.sushi_white)
            AtomicViewUtils.setRoundedBackground(
                cardUIData.radius
                    ?: resources.getDimension(R.dimen.sushi_spacing_femto),
                bgColor,
                this
            )
        } else {
            elevation = resources.getDimension(R.dimen.sushi_spacing_femto)
            background = null
        }

        AtomicViewUtils.loadZImage(
            imageView,
            ZImageData.create(data?.imageData, android.R.attr.colorBackground)
        )
        val scaleType = data?.imageData?.scaleType
        // A null scaleType falls back to CENTER_CROP, which undoes any scale type left by a
        // previous item.
        ViewUtils2.setImageScaleType(imageView, scaleType, ImageView.ScaleType.CENTER_CROP)
        // A set cornerRadius is treated as dp and converted to pixels. Null uses
        // corner_radius_base, the same radius set in init.
        val cornerRadius = data?.cornerRadius?.let { AtomicViewUtils.dpToPx(it).toFloat() }
            ?: resources.getDimension(R.dimen.corner_radius_base)
        imageView.setCornerRadius(cornerRadius)

        AtomicViewUtils.loadImage(overlayImageView, data?.overlayImage, null)
        UiViewUtils.setImageSize(
            zImageView = overlayImageView,
            imageData = data?.overlayImage,
            desiredAspectRatio = 1f,
            height = R.dimen.size_36
        )
        // Centres the overlay inside the FrameLayout, so it sits over the middle of the main
        // image.
        AtomicViewUtils.setLayoutGravity(Gravity.CENTER, overlayImageView)
        val titleData = data?.titleData
        titleView.gravity = ViewUtils2.getGravity(titleData?.alignment)

        // titleLayoutConfigData is never null on a real item, because it defaults to an empty
        // LayoutConfigData.
        AtomicViewUtils.applyLayoutConfig(titleView, data?.titleLayoutConfigData)
        AtomicViewUtils.setTextData(
            titleView,
            ZTextData.create(14, data?.titleData, textColorAttr = android.R.attr.textColorPrimary)
        )
        AtomicViewUtils.setTextData(
            subtitleView,
            ZTextData.create(
                12,
                data?.subtitleData, textColorAttr = android.R.attr.textColorSecondary
            )
        )
        // Stored last, after the impression callback has already received data directly, so later
        // clicks report this item.
        snippetData = data
    }
}
