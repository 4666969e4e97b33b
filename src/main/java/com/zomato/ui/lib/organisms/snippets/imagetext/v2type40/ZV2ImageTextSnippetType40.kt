/*
 * Binds a V2ImageTextSnippetDataType40 into a card built from an inflated layout. The card has a
 * top area with titles, a tag, start and center images, and either one sized image or a stacked
 * image row. It also has an optional overlay image with a caption, and a bottom area with a title,
 * subtitles, three buttons and a separator. The init block inflates the layout and caches every
 * child view, so setData can only run after construction. setData paints the card background
 * (gradient or solid colour, then an optional stroke border), stores the data, binds each region
 * in turn, and finally pads the bottom area from its measured height. ImageLoadTarget, a Glide
 * CustomTarget, sizes imageView from the loaded drawable's aspect ratio when its onResourceReady
 * runs.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type40

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTag
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.TagData
import com.zomato.ui.atomiclib.data.image.ImageType
import com.zomato.ui.atomiclib.data.text.TextSizeData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZTagData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.ResourceProvider
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparator
import com.zomato.ui.atomiclib.utils.ListUtils2
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.molecules.ZMultipleStackedImageView
import com.zomato.ui.lib.utils.UiViewUtils

class ZV2ImageTextSnippetType40 @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    var interaction: V2ImageTextSnippetType40Interaction? = null
) : CardView(ctx, attrs, defStyle), DataHolder<V2ImageTextSnippetDataType40> {

    /**
     * Written only by setData, after the backgrounds are applied, so it stays null until the first
     * non-null bind; a null bind keeps the previous value.
     */
    var data: V2ImageTextSnippetDataType40? = null
        private set

    /**
     * Assigned once in init and used as the overlay title background whenever the overlay's
     * bgColor does not resolve.
     */
    private val fallbackColor: Int
    /**
     * Pixel value applied as both left and right padding of topTag, replacing the tag's own
     * horizontal padding on every bind.
     */
    private val horizontalPadding =
        ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_macro, context)
    /**
     * Only an overlay bottom alignment equal to this string centres the overlay title; any other
     * value, including null, anchors it to the bottom.
     */
    private val defaultAlignment = "center"

    private val bottomSubtitle: ZTextView
    private val bottomSubtitle2: ZTextView
    private val bottomTitle: ZTextView
    /**
     * Not private because ImageLoadTarget reaches it through its snippet reference to set size,
     * scale type and drawable.
     */
    val imageView: ZRoundedImageView
    private val overlayImage: ZRoundedImageView
    private val overlayTitle: ZTextView
    private val stackedImageView: ZMultipleStackedImageView
    private val topContainerBottomSeparator: ZSeparator
    private val topStartImage: ZRoundedImageView
    private val topSubtitle: ZTextView
    private val topSubtitle2: ZTextView
    private val topTag: ZTag
    private val topTagContainer: LinearLayout
    private val topTitle: ZTextView
    private val imageContainer: FrameLayout
    private val button1: ZButton
    private val button2: ZButton
    private val button: ZButton
    private val tagImageTop: ZTag
    private val buttonSeparator: ZSeparator
    private val topContainerCenterImage: ZRoundedImageView
    private val bgImage: ZRoundedImageView
    private val bottomContainer: LinearLayout

    companion object {
        val ZERO_INT =
            0
    }

    /**
     * inflate must run before the findViewById calls, because every cached view comes from the
     * inflated layout and the non-null vals would fail otherwise.
     */
    init {
        // parseColor throws IllegalArgumentException on a malformed string, so this literal must
        // stay a valid colour string or construction fails.
        fallbackColor = Color.parseColor("#3A2777")
        inflate(context, R.layout.layout_image_text_v2_type_40, this)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        bottomSubtitle2 = findViewById(R.id.bottom_subtitle2)
        bottomTitle = findViewById(R.id.bottom_title)
        imageView = findViewById(R.id.image_view)
        overlayImage = findViewById(R.id.overlayImage)
        overlayTitle = findViewById(R.id.overlayTitle)
        stackedImageView = findViewById(R.id.stackedImageView)
        topContainerBottomSeparator = findViewById(R.id.topContainerBottomSeparator)
        topStartImage = findViewById(R.id.top_start_image)
        topSubtitle = findViewById(R.id.top_subtitle)
        topSubtitle2 = findViewById(R.id.top_subtitle2)
        topTag = findViewById(R.id.top_tag)
        topTagContainer = findViewById(R.id.top_tag_container)
        topTitle = findViewById(R.id.top_title)
        imageContainer = findViewById(R.id.image_container)
        button1 = findViewById(R.id.button1)
        button2 = findViewById(R.id.button2)
        button = findViewById(R.id.button)
        tagImageTop = findViewById(R.id.tag_image_top)
        buttonSeparator = findViewById(R.id.button_separator)
        topContainerCenterImage = findViewById(R.id.top_container_center_image)
        bgImage = findViewById(R.id.v2_40_bg_image)
        bottomContainer = findViewById(R.id.bottomContainer)
        // White card default; setData later replaces the background through the gradient, rounded
        // or stroke helpers.
        setCardBackgroundColor(ContextCompat.getColor(context, R.color.sushi_white))
        // The Int argument selects this class's setCardElevation(Int), not CardView's float
        // setter, so the resource is resolved to pixels and written to View.elevation.
        setCardElevation(R.dimen.sushi_spacing_micro)
        // Turning off both clips lets child views draw beyond their own bounds and into this
        // card's padding.
        clipChildren = false
        clipToPadding = false
        radius = resources.getDimension(R.dimen.sushi_spacing_extra)
        setOnClickListener { data?.clickAction }
        button1.setOnClickListener { data?.bottomContainer?.button1Data?.clickAction }
        // Both lambdas read data when they are invoked rather than at registration, so they
        // reflect whatever the latest setData stored.
        ViewUtils2.setClickListenerWithTracking(
            button,
            { data?.bottomContainer?.buttonData },
            { data?.bottomContainer?.buttonData?.clickAction }
        )
        button2.setOnClickListener { data?.bottomContainer?.button2Data?.clickAction }
        // Sets the gap between bottomTitle's text and any compound drawable it shows.
        bottomTitle.compoundDrawablePadding =
            resources.getDimensionPixelOffset(R.dimen.sushi_spacing_micro)
    }

    /**
     * A null argument returns at once, leaving every view and the stored data exactly as the
     * previous bind left them.
     */
    override fun setData(_data: V2ImageTextSnippetDataType40?) {
        _data ?: return
        val borderData = _data.border
        val bgImageData = _data.bgImage
        // A null bgImage is passed through unchanged; how it is shown is left to setImageData.
        ViewUtils2.setImageData(bgImage, bgImageData, null)
        // The gradient branch writes stroke colour, stroke width and corner radius into the data's
        // own bgGradient object before drawing it, so those three fields are overwritten with the
        // same values on every bind.
        if (_data.bgGradient != null) {
            _data.bgGradient?.strokeColor =
                ZColorData.create(_data.borderColor)
            _data.bgGradient.apply {
                this?.strokeWidth = ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_pico, context)
            }
            _data.bgGradient?.cornerRadius = resources.getDimension(R.dimen.sushi_spacing_extra)
            ViewUtils2.setGradientBackground(
                this,
                _data.bgGradient,
                0,
                GradientDrawable.Orientation.TOP_BOTTOM,
                R.dimen.sushi_spacing_extra
            )
        } else {
            // Falls back to white when bgColor is missing or cannot be resolved.
            val cardBgColor = ViewUtils2.getColorFromData(context, _data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            ViewUtils2.setRoundedBackground(
                resources.getDimension(R.dimen.sushi_spacing_extra),
                cardBgColor,
                this
            )
        }

        // Runs after the gradient or colour step, so when border data exists its stroke background
        // is applied last.
        borderData?.apply {
            val outlineStrokeColor = ContextCompat.getColor(context, R.color.sushi_white)
            // border.width feeds floatDpToPx when present; when absent the dimen_0 resource is
            // used.
            val w = _data.border?.width
            val strokeWidth =
                if (borderData != null && w != null) {
                    ViewUtils2.floatDpToPx(w)
                } else {
                    ViewUtils2.getDimensionPixelSize(R.dimen.dimen_0, context)
                }
            // Only the first entry of border.colors is used; an absent or empty list, or a colour
            // that does not resolve, gives white.
            val grad =
                ViewUtils2.getColorFromData(
                    context,
                    _data.border?.colors?.let { ListUtils2.getOrNull(0, it) })
                    ?: ContextCompat.getColor(context, R.color.sushi_white)
            val r = _data.border?.radius
            val radius =
                if (borderData != null && r != null) {
                    ViewUtils2.floatDpToPx(r)
                } else {
                    ViewUtils2.getDimensionPixelSize(R.dimen.dimen_0, context)
                }
            ViewUtils2.setStrokeBackground(
                this@ZV2ImageTextSnippetType40,
                outlineStrokeColor,
                radius.toFloat(),
                grad,
                strokeWidth
            )
        } ?: {
            var cardBgColor = ViewUtils2.getColorFromData(context, _data.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_white)
            ViewUtils2.setRoundedBackground(
                resources.getDimension(R.dimen.sushi_spacing_extra),
                cardBgColor,
                this
            )
        }

        // Stored before the views are bound, after the background work.
        data = _data
        // isNullOrBlank hides the overlay image for a null, empty or whitespace-only URL as well
        // as for a missing overlay container.
        if (_data.overlayContainer?.imageData?.url.isNullOrBlank()) {
            overlayImage.visibility = GONE
        } else {
            overlayImage.apply {
                ViewUtils2.loadImage(
                    this,
                    _data.overlayContainer?.imageData
                )
                visibility = VISIBLE
            }
        }
        ViewUtils2.setImageData(
            topStartImage,
            _data.topContainer?.topStartImage,
            null
        )
        ViewUtils2.setImageData(
            topContainerCenterImage,
            _data.topContainer?.centerImage,
            null
        )
        // size_100 is passed for both dimensions alongside the center image data.
        UiViewUtils.setImageViewSize(
            topContainerCenterImage,
            _data.topContainer?.centerImage,
            R.dimen.size_100,
            R.dimen.size_100
        )

        // The top title is held to one line, the subtitle below to two lines with grey 600 as the
        // default colour.
        ViewUtils2.setTextData(
            topTitle,
            ZTextData.create(37, _data.topContainer?.titleData, maxLines = 1)
        )
        ViewUtils2.setTextData(
            topSubtitle,
            ZTextData.create(
                13,
                _data.topContainer?.subtitleData,
                color = R.color.sushi_grey_600,
                maxLines = 2
            )
        )
        ViewUtils2.setTextData(
            topSubtitle2,
            ZTextData.create(
                23,
                _data.topContainer?.subtitle2Data,
                color = R.color.sushi_orange_400,
                maxLines = 1
            )
        )
        // With tag data the container is shown and the tag styled; without it the whole container
        // is GONE.
        _data.topContainer?.tagData?.apply {
            topTagContainer.visibility = VISIBLE
            topTag.setTagData(this, R.color.sushi_grey_500, R.color.sushi_white, defaultTagSizer = 3)
            // Only horizontal padding changes; the tag's current top and bottom padding are read
            // back and kept.
            topTag.setPadding(
                horizontalPadding,
                topTag.paddingTop,
                horizontalPadding,
                this@ZV2ImageTextSnippetType40.topTag.paddingBottom
            )
        } ?: kotlin.run { topTagContainer.visibility = GONE }
        // An empty or missing bottom title text skips binding entirely.
        if (!_data.bottomContainer?.titleData?.text.isNullOrEmpty()) {
            ViewUtils2.setTextData(
                bottomTitle,
                ZTextData.create(
                    13,
                    _data.bottomContainer?.titleData,
                    color = R.color.sushi_grey_600
                )
            )
        } else {
            // INVISIBLE keeps the title's space when the bottom container is shown but has no main
            // button; every other empty case collapses it with GONE.
            bottomTitle.visibility =
                if (_data.shouldShowBottomContainer && _data.bottomContainer?.buttonData == null) View.INVISIBLE else View.GONE
        }
        ViewUtils2.setTextData(
            bottomSubtitle,
            ZTextData.create(
                23,
                _data.bottomContainer?.subtitleData
            )
        )
        ViewUtils2.setTextData(
            bottomSubtitle2,
            ZTextData.create(
                11,
                _data.bottomContainer?.subtitle2Data,
                color = R.color.sushi_grey_900
            )
        )

        // Centred captions get femto padding on all sides; bottom-anchored ones get base padding
        // below.
        if (_data.overlayContainer?.bottomContainer?.alignment == defaultAlignment) {
            run {
                (this.overlayTitle.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.CENTER
            }
            run {
                ViewUtils2.setPaddingDimens(
                    overlayTitle,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto
                )
            }
        } else {
            run {
                (this.overlayTitle.layoutParams as? FrameLayout.LayoutParams)?.gravity = Gravity.BOTTOM
            }
            run {
                ViewUtils2.setPaddingDimens(
                    overlayTitle,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_femto,
                    R.dimen.sushi_spacing_base
                )
            }
        }
        ViewUtils2.setTextData(
            overlayTitle,
            ZTextData.create(
                21,
                _data.overlayContainer?.bottomContainer?.titleData,
                color = R.color.sushi_white
            )
        )
        // When the overlay bgColor is missing or does not resolve, the caption sits on
        // fallbackColor.
        overlayTitle.setBackgroundColor(
            ViewUtils2.resolveColorData(context, _data.overlayContainer?.bottomContainer?.bgColor)
                ?: fallbackColor
        )

        // A present separator config makes the separator visible and styles it. Without one it is
        // GONE when the bottom container is hidden, and INVISIBLE otherwise, so it still holds its
        // space.
        _data.topContainer?.bottomSeparator?.run {
            topContainerBottomSeparator.apply {
                visibility = VISIBLE
            }
            applySeparatorStyle(this, topContainerBottomSeparator)
        } ?: run {
            topContainerBottomSeparator.visibility =
                if (!_data.shouldShowBottomContainer) View.GONE else View.INVISIBLE
        }

        // Adds a mini top margin to the card itself on every bind.
        ViewUtils2.setMargins(
            this,
            0,
            ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_mini, context),
            0,
            0
        )
        // True only for exactly one image. The index 0 read on the next line runs only then,
        // because || short-circuits.
        var imageAvailable = _data.topContainer?.images?.size == 1
        // Example: three images, or one image with an empty URL, show the stacked view with the
        // whole top container. A null list hides both image paths.
        if (!imageAvailable || _data.topContainer?.images?.get(0)?.url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            imageContainer.visibility = View.GONE
            if (_data.topContainer?.images != null) {
                stackedImageView.visibility = View.VISIBLE
                stackedImageView.setData(_data.topContainer)
            } else
                stackedImageView.visibility = View.GONE
        } else {
            stackedImageView.visibility = View.GONE
            imageView.visibility = View.VISIBLE
            // Image height and width come from the data through intDpToPx, each defaulting to
            // size_40 when missing.
            val height = _data.topContainer?.images?.get(0)?.height?.let {
                ViewUtils2.intDpToPx(it)
            } ?: ViewUtils2.getDimensionPixelSize(R.dimen.size_40, context)

            val width = _data.topContainer?.images?.get(0)?.width?.let {
                ViewUtils2.intDpToPx(it)
            } ?: ViewUtils2.getDimensionPixelSize(R.dimen.size_40, context)
            // A CIRCLE image makes the container as tall as the width; any other type uses the
            // height.
            imageContainer.layoutParams.height = if (_data.topContainer?.images?.get(0)?.type === ImageType.CIRCLE) width else height
            imageContainer.visibility = View.VISIBLE
            // Deferred with post until after the current message, and the context cast requires
            // this view to sit directly in an Activity or the cast throws.
            post {
                ImageLoadTarget(
                    _data,
                    this@ZV2ImageTextSnippetType40,
                    height,
                    context as Activity,
                    width
                )
            }
        }
        ZButton.bindButtonData(button, _data.bottomContainer?.buttonData)
        // A right tag is built by setupTagData; otherwise tagImageTop is hidden.
        _data.topContainer?.rightTag?.let {
            setupTagData(it)
        } ?: run {
            tagImageTop.visibility = View.GONE
        }
        ZButton.bindButtonData(button1, _data.bottomContainer?.button1Data)
        ZButton.bindButtonData(button2, _data.bottomContainer?.button2Data)
        // The button separator follows the same pattern as the top separator, but is simply GONE
        // when absent.
        _data.bottomContainer?.buttonSeparatorData?.run {
            buttonSeparator.apply {
                visibility = VISIBLE
            }
            applySeparatorStyle(this, buttonSeparator)
        } ?: run {
            buttonSeparator.visibility = View.GONE
        }
        // Example: maxBottomContainerHeight 120 with a measured height of 80 gives (120 - 80) / 2
        // = 20 px of bottom padding. Integer division drops the remainder, and a measured height
        // above the maximum gives a negative value.
        if (_data.maxBottomContainerHeight > 0f) {
            // Measured after every bottom text and button has been bound, so the height reflects
            // this bind's content.
            var topBottomPadding =
                _data.maxBottomContainerHeight.toInt() - UiViewUtils.measureViewHeight(
                    this.context,
                    bottomContainer,
                    0
                )
            topBottomPadding /= 2
            ViewUtils2.updatePadding(bottomContainer, bottom = topBottomPadding)
            ViewUtils2.updatePadding(topContainerBottomSeparator, bottom = topBottomPadding)
        } else {
            // Resets both paddings to zero so a value from an earlier bind does not linger on a
            // reused view.
            ViewUtils2.updatePadding(bottomContainer, bottom = 0)
            ViewUtils2.updatePadding(topContainerBottomSeparator, bottom = 0)
        }
    }

    /**
     * A tag text font that is missing or not a TextSizeData falls back to the default text view type.
     */
    private fun setupTagData(it: TagData) {
        val tagData = ZTagData.create(
            it,
            textViewType = (it.tagText?.font as? TextSizeData)?.let { font -> ViewUtils2.getTextSizeType(font) } ?: ZTagData.DEFAULT_TEXT_VIEW_TYPE,
        )
        // The tag's text size is set from the type resolved into tagData, then all four corners
        // are rounded by the mini spacing.
        tagImageTop.setZTagDataWithVisibility(tagData)
        tagImageTop.setTextSize(tagData.zTextData.type)
        ViewUtils2.setRoundedCorners(
            ResourceProvider.getDimensionPixelOffset(R.dimen.sushi_spacing_mini),
            ViewUtils2.CORNERS_ALL,
            tagImageTop
        )
    }

    /**
     * "dashed" selects separator type 4 and "line" type 0. Any other or null type leaves the
     * separator's current type unchanged, while the colour is always reset, defaulting to grey
     * 200.
     */
    fun applySeparatorStyle(separatorData: SnippetConfigSeparator, separator: ZSeparator) {
        when (separatorData.snippetConfigSeparatorType?.type) {
            "dashed" -> {
                separator.setZSeparatorType(4)
            }
            "line" -> {
                separator.setZSeparatorType(0)
            }
        }
        separator.setSeparatorColor(
            ViewUtils2.getColorFromData(context, separatorData.colorData)
                ?: context.resources.getColor(R.color.sushi_grey_200)
        )
    }

    /**
     * Resolves the dimension resource to whole pixels and writes View.elevation, not CardView's
     * cardElevation.
     */
    fun setCardElevation(elevationRes: Int) {
        elevation = ViewUtils2.getDimensionPixelSize(elevationRes, context).toFloat()
    }

    /**
     * Holds the data and sizes captured at bind time. Only onResourceReady changes the view;
     * clearing or failure leave imageView untouched.
     */
    class ImageLoadTarget(
        private val snippetData: V2ImageTextSnippetDataType40,
        private val snippet: ZV2ImageTextSnippetType40,
        private val height: Int,
        private val activity: Activity,
        private val width: Int
    ) : CustomTarget<Drawable?>() {

        override fun onResourceReady(
            drawable: Drawable,
            transition: Transition<in Drawable?>?
        ) {
            // CIRCLE images become a square whose side is the captured width, centre-cropped.
            if (snippetData.topContainer?.images?.get(0)?.type === ImageType.CIRCLE) {
                with(snippet) {
                    imageView.cornerRadius = snippet.height / 2.toFloat()
                    imageView.layoutParams.width = this@ImageLoadTarget.width
                    imageView.layoutParams.height = this@ImageLoadTarget.width
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                }
            } else {
                with(snippet) {
                    imageView.cornerRadius = 0f
                    // Ratio is intrinsic width over intrinsic height, so a 200 by 100 drawable
                    // gives 2.
                    var originalRatio =
                        drawable.getIntrinsicWidth()
                            .toFloat() / (drawable as Drawable).getIntrinsicHeight().toFloat()
                    // The width the image would take at the requested height: height 40 and ratio
                    // 2 give 80.
                    var scaledHeightOfIntrinsicWidth = this@ImageLoadTarget.height.toFloat() * originalRatio
                    // Upper bound is the card's current width minus the sushi_spacing_alone
                    // dimension.
                    var maxWidthForScaling =
                        snippet.width - ViewUtils2.getDimensionPixelSize(R.dimen.sushi_spacing_alone, activity)
                    // Example: with a bound of 60 and a wanted width of 80, the image becomes 60
                    // wide and 60 / 2 = 30 tall. If 80 fits, it stays 80 by 40. Either way the
                    // aspect ratio is kept, so FIT_XY does not distort it.
                    if (scaledHeightOfIntrinsicWidth > maxWidthForScaling) {
                        var approxHeight = maxWidthForScaling / originalRatio
                        while (approxHeight > this@ImageLoadTarget.height) {
                            maxWidthForScaling -= maxWidthForScaling / 9
                            approxHeight = maxWidthForScaling / originalRatio
                        }
                        imageView.layoutParams.width = maxWidthForScaling
                        imageView.layoutParams.height = approxHeight.toInt()
                    } else {
                        imageView.layoutParams.width = scaledHeightOfIntrinsicWidth.toInt()
                        imageView.layoutParams.height = this@ImageLoadTarget.height
                    }
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                }
            }
            // The drawable is set after the layout params change, then the first image's filter is
            // applied to the view.
            snippet.imageView.setImageDrawable(drawable)
            ViewUtils2.applyImageFilter(
                snippet.imageView,
                snippetData.topContainer?.images?.get(0)?.imageFilter
            )
        }

        override fun onLoadCleared(placeHolder: Drawable?) = Unit

        override fun onLoadFailed(errorDrawable: Drawable?) = Unit
    }
}
