/*
 * Renders each tag of an image-tag bottom container, either as a remote image or as a text pill
 * with an icon, a title, a subtitle and an optional small left image. setData picks the mode from
 * whether the item has an image URL. It then sets padding, a corner radius, the background, the
 * clipping and an optional folded-start triangle. It also stores the item and radii that
 * dispatchDraw later uses to paint a gradient border over the children. The companion addItems
 * builds one view per item inside a parent LinearLayout and turns on text trimming with a shared
 * width limit.
 */
package com.zomato.ui.lib.organisms.snippets.rescards.imagebottomcontainer

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.Border
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZColorData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.utils.UiViewUtils

class ImageBottomContainerView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(ctx, set, defStyleAttr), DataHolder<ImageTagBottomContainerItem> {

    /**
     * Width budget for trimText. Trimming runs only when this is non-null and shouldTrimText is
     * true, so the 0f default never trims unless addItems or a caller enables it.
     */
    var maximumViewWidth: Float? = 0.0f
    private val aspectRatio = 2.5f
    var shouldTrimText = false
    private val path = Path()
    private val rect = Rect()
    private val paint = Paint().apply {
        style = Paint.Style.STROKE
    }

    /**
     * Eight corner values, refilled on every setData and handed to the border drawing in
     * dispatchDraw.
     */
    private val cornerRadii = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    private val spacingPico =
        ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_pico, context)
    /**
     * Negative start margin that pulls a folded tag back over its leading edge while the triangle
     * is shown.
     */
    private val spacingMiniNegative =
        ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini_negative, context)
    private var cornerRadius = 0f
    /**
     * Gradient returned by the border helper and passed back on the next draw. setData clears it
     * so the next draw builds it again for the new item.
     */
    private var gradient: LinearGradient? = null
    /**
     * Item last given to setData; dispatchDraw reads its border.
     */
    private var currentItem: ImageTagBottomContainerItem? = null
    private val ellipsis = "..."

    private val bottomImage: ZRoundedImageView
    private val leftImage: ZRoundedImageView
    private val textLayout: ConstraintLayout
    private val iconView: ZStaticIconView
    private val titleView: ZStaticTextView
    private val subtitleView: ZStaticTextView
    private val container: LinearLayout
    private val triangle: ZRightAngledTriangleView

    /**
     * Child views come from the inflated layout, so the ids looked up here must exist in
     * image_tag_bottom_container_view. clipChildren is turned off so content may draw past child
     * bounds.
     */
    init {
        inflate(ctx, R.layout.image_tag_bottom_container_view, this)
        bottomImage = findViewById(R.id.bottom_container_image)
        leftImage = findViewById(R.id.bottom_container_left_image)
        textLayout = findViewById(R.id.bottom_container_text_layout)
        iconView = findViewById(R.id.bottom_container_icon)
        titleView = findViewById(R.id.bottom_container_title)
        subtitleView = findViewById(R.id.bottom_container_subtitle)
        container = findViewById(R.id.mainContainer)
        triangle = findViewById(R.id.z_right_angled_triangle_view)
        clipChildren = false
        orientation = VERTICAL
        titleView.compoundDrawablePadding = ViewUtils2.getDimenPixels(R.dimen.dimen_4, context)
        subtitleView.compoundDrawablePadding = ViewUtils2.getDimenPixels(R.dimen.dimen_4, context)
    }

    /**
     * Text mode: hides the image, shows the text layout and fills the icon, title and subtitle
     * from the item. Every field tolerates a null item.
     */
    private fun setupTextLayoutInfo(item: ImageTagBottomContainerItem?) = with(this) {
        bottomImage.setVisibility(GONE)
        textLayout.setVisibility(VISIBLE)

        // The second argument is 2 when the icon data carries a size and null otherwise.
        iconView.setData(
            ZIconData.create(
                item?.iconData,
                R.color.sushi_white,
                resources.getDimension(R.dimen.text_size_75).toInt()
            ), item?.iconData?.size?.let { 2 }
        )

        // With an explicit size, the number goes through the single-argument setTextSize, which
        // TextView treats as scaled pixels. Without one, the text_size_75 dimension is applied in
        // raw pixels.
        iconView.zIconFontTextView?.apply {
            item?.iconData?.size?.let {
                setTextSize(it.toFloat())
            } ?: setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_75))
        }

        // Title and subtitle first pass through trimText. That call may shorten the item's own
        // TextData before it is wrapped, and both views are also held to one line with an end
        // ellipsis.
        titleView.setData(
            ZTextData.create(
                42,
                trimText(item?.iconData, item?.titleData, maximumViewWidth),
                defaultTextColor = R.color.sushi_white,
                maxLines = 1,
                ellipsizeType = TextUtils.TruncateAt.END
            )
        )

        subtitleView.setData(
            ZTextData.create(
                22,
                trimText(item?.iconData, item?.subtitleData, maximumViewWidth),
                defaultTextColor = R.color.sushi_white,
                maxLines = 1,
                ellipsizeType = TextUtils.TruncateAt.END
            )
        )
        // The title sits nearer the start edge when there is neither an icon code nor a left image
        // URL. Otherwise it gets the wider between-spacing.
        if (item?.iconData?.code.isNullOrEmpty() && item?.leftImageData?.url.isNullOrEmpty()) {
            ViewUtils2.setMarginRes(
                titleView,
                start = R.dimen.sushi_spacing_femto
            )
        } else
            ViewUtils2.setMarginRes(
                titleView,
                start = R.dimen.sushi_spacing_between
            )
    }

    /**
     * Cuts text that would need more than one line to its first line plus "...". The change is
     * written into the passed TextData itself, and the same object is returned. It returns the
     * input untouched when trimming is off, or when the text or width is null.
     */
    fun trimText(
        iconData: IconData?,
        textData: TextData?,
        maximumViewWidth: Float?
    ): TextData? {
        if (textData != null && textData.text != null && maximumViewWidth != null && shouldTrimText) {
            // Room reserved for the icon: size_20 when there is no icon code, size24 when there is
            // one.
            val iconSize =
                if (iconData?.code.isNullOrEmpty()) context.resources.getDimensionPixelSize(R.dimen.size_20) else context.resources.getDimensionPixelSize(
                    R.dimen.size24
                )
            // Example: with a 300px budget and no icon, the text may use 300 minus size_20 pixels.
            val maxTextWidth = maximumViewWidth - iconSize
            // Measurement uses okra_bold at sushi_textsize_200. The result only matches what is
            // shown if the title and subtitle render with the same font and size.
            val customTypeFace = ResourcesCompat.getFont(context, R.font.okra_bold)
            val currentPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
            currentPaint.typeface = customTypeFace
            currentPaint.textSize = resources.getDimension(R.dimen.sushi_textsize_200)
            val result =
                ViewUtils2.wrapTextLines(textData.text ?: "", maxTextWidth, currentPaint)
            // A single returned line means the text already fits. Otherwise, for example lines
            // ["Flat 50% off on", "orders"], the text becomes "Flat 50% off on...".
            if (result.size > 1) {
                textData.text = result[0] + ellipsis
            }
        }
        return textData
    }

    /**
     * Children are drawn first, so the border is painted on top of them. Nothing extra is drawn
     * when the current item has no border.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        currentItem?.border?.let {
            gradient = currentItem?.let { item ->
                item.border?.let { border: Border ->
                    ViewUtils2.drawGradientBorder(
                        this,
                        canvas,
                        border,
                        paint,
                        path,
                        rect,
                        gradient,
                        spacingPico,
                        cornerRadii
                    )
                }
            }
        }
    }

    /**
     * Binds an item. It is called per item by addItems and may be called again on the same view,
     * so every visual property touched here is reset or set again on each call.
     */
    override fun setData(item: ImageTagBottomContainerItem?) {
        currentItem = item
        // Clearing the cached gradient makes the next dispatchDraw build one for this item's
        // border.
        gradient = null

        // The triangle starts hidden and is shown again only by the fold branches below.
        triangle.setVisibility(View.GONE)
        when (item?.tagSize) {
            // tagSize 2 gets the tighter micro/femto padding. Any other value, including null,
            // gets mini/size_3.
            2 -> {
                textLayout.setPadding(
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_micro, context),
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_femto, context),
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_micro, context),
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_femto, context)
                )
            }
            else -> {
                textLayout.setPadding(
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini, context),
                    ViewUtils2.getDimenPixels(R.dimen.size_3, context),
                    ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini, context),
                    ViewUtils2.getDimenPixels(R.dimen.size_3, context)
                )
            }
        }
        (layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0

        // Image mode applies when the image URL is non-empty. The text layout is hidden and the
        // image is loaded instead.
        if (item?.imageData?.url.isNullOrEmpty().not()) {
            textLayout.visibility = View.GONE
            ViewUtils2.loadImage(
                bottomImage,
                item?.imageData
            )
            // When both width and height are given, the image is sized from them with size_70 and
            // dimen_16. Otherwise it is sized with the fixed 2.5 aspect ratio and dimen_16.
            if (item?.imageData?.width != null && item.imageData?.height != null) {
                UiViewUtils.setImageViewSize(
                    bottomImage,
                    item.imageData,
                    R.dimen.size_70,
                    R.dimen.dimen_16
                )
            } else {
                ViewUtils2.setImageSize(bottomImage, item?.imageData, aspectRatio, R.dimen.dimen_16)
            }

            if (item?.shouldFoldAtStart == true) {
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = spacingMiniNegative
                triangle.setVisibility(View.VISIBLE)

                // The triangle colour is the first gradient colour, else bgColor, else
                // sushi_red_500 as the fallback in ZColorData.create.
                val bgColorData = item.gradientColorData?.colors?.firstOrNull() ?: item.bgColor
                val bgColor =
                    ZColorData.create(bgColorData, 0, R.color.sushi_red_500)
                triangle.darkenColor(bgColor.getColor(context))
            }

        } else {
            setupTextLayoutInfo(item)
        }

        // Radius precedence: the item's own cornerRadius, then micro spacing for tagSize 2, then
        // mini spacing.
        cornerRadius = when {
            item?.cornerRadius != null -> {
                ViewUtils2.toIntValue(item.cornerRadius!!)
            }
            item?.tagSize == 2 -> {
                ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_micro, context)
            }
            else -> {
                ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_mini, context)
            }
        }.toFloat()

        // Read as four x/y pairs starting at the first corner, the first pair gets half the
        // radius, the middle two pairs the full radius and the last pair zero. Example: radius 8
        // gives [4,4,8,8,8,8,0,0].
        cornerRadii[0] = cornerRadius / 2
        cornerRadii[1] = cornerRadii[0]
        cornerRadii[2] = cornerRadius
        cornerRadii[3] = cornerRadius
        cornerRadii[4] = cornerRadius
        cornerRadii[5] = cornerRadius
        cornerRadii[6] = 0f
        cornerRadii[7] = 0f

        // Backgrounds and clipping below apply only in text mode. The image-mode branch at the end
        // removes both.
        if (item?.imageData?.url.isNullOrEmpty()) {
            when {
                item?.gradientColorData?.colors?.isNotEmpty() == true -> {
                    // apply modifies the item's gradient data object in place, setting its stroke
                    // from borderColor at dimen_point_five, or a width of 0 when there is no
                    // border colour, before the drawable is built from it.
                    val gradientDrawable: GradientDrawable? = item.gradientColorData?.let { gradientColorData ->
                        gradientColorData.apply {
                            cornerRadius = 0f
                            strokeColor = item.borderColor?.let { ZColorData.create(it) }
                            strokeWidth = item.borderColor?.let { ViewUtils2.getDimenPixels(R.dimen.dimen_point_five, context) } ?: 0
                        }
                        gradientColorData.getLinearGradientColorDrawable(context, 0, GradientDrawable.Orientation.LEFT_RIGHT)
                    }
                    container.background = gradientDrawable
                }
                // With no border colour, the stroke falls back to bgColor, so the border blends
                // into the fill.
                item?.bgColor != null -> {
                    container.setBackgroundColor(ZColorData.create(item.bgColor).getColor(context))
                    ViewUtils2.setBackgroundWithBorder(
                        container, ZColorData.create(item.bgColor).getColor(context), 0f,
                        ViewUtils2.resolveColorInt(context, item.borderColor) ?: ZColorData.create(item.bgColor)
                            .getColor(context),  ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_pico, context)
                    )
                }
                else -> {
                    container.background = null
                }
            }

            // A folded tag replaces the background just set with one that has the same uneven
            // radii as cornerRadii. It also disables outline clipping so the shifted start and the
            // triangle stay visible.
            if (item?.shouldFoldAtStart == true) {
                clipToOutline = false
                (layoutParams as ViewGroup.MarginLayoutParams).marginStart = spacingMiniNegative

                when {
                    item.gradientColorData?.colors?.isNotEmpty() == true -> {
                        val backgroundDrawable = item.gradientColorData?.let {
                            it.apply {
                                // this@ImageBottomContainerView is needed here because a bare
                                // cornerRadius inside apply would resolve against the gradient
                                // data receiver.
                                cornerRadiusArray = (
                                    listOf(
                                        this@ImageBottomContainerView.cornerRadius / 2,
                                        this@ImageBottomContainerView.cornerRadius / 2,
                                        this@ImageBottomContainerView.cornerRadius,
                                        this@ImageBottomContainerView.cornerRadius,
                                        this@ImageBottomContainerView.cornerRadius,
                                        this@ImageBottomContainerView.cornerRadius,
                                        0f,
                                        0f
                                    )
                                )
                                strokeColor = item.borderColor?.let { ZColorData.create(it) }
                                strokeWidth = item.borderColor?.let { ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_pico, context) } ?: 0

                            }
                            it.getLinearGradientColorDrawable(context, 0, GradientDrawable.Orientation.LEFT_RIGHT)
                        }
                        container.background = backgroundDrawable
                    }
                    item.bgColor != null -> {
                        ViewUtils2.setStrokedBackground(
                            container,
                            ZColorData.create(item.bgColor).getColor(context),
                            floatArrayOf(
                                cornerRadius / 2,
                                cornerRadius / 2,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                cornerRadius,
                                0f,
                                0f
                            ),
                            ViewUtils2.resolveColorInt(context, item.borderColor)
                                ?: ZColorData.create(item.bgColor).getColor(context),
                            ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_pico, context)
                        )
                    }
                    else -> {
                        container.background = null
                    }
                }

                val bgColorData = item.gradientColorData?.colors?.firstOrNull() ?: item.bgColor
                val bgColor =
                    ZColorData.create(bgColorData, 0, R.color.sushi_red_500)
                triangle.darkenColor(bgColor.getColor(context))
                triangle.setVisibility(View.VISIBLE)

            } else if (item?.shouldClipStart == true && item.shouldClipEnd == true) {
                ViewUtils2.setRoundedCornerClip(cornerRadius, 0, this)
            } else if (item?.shouldClipStart == true) {
                ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_LEFT, this)
            } else if (item?.shouldClipEnd == true) {
                ViewUtils2.setCornerRadius(cornerRadius, ViewUtils2.CORNERS_RIGHT, this)
            } else {
                ViewUtils2.setRoundedCornerClip(0f, 0, this)
            }
        } else {
            // Image mode draws no container background and no outline clip.
            container.background = null
            clipToOutline = false
        }

        // The left image is sized and loaded in both modes, defaulting to 16 by 16 from dimen_16,
        // and it receives whatever left image data the item has, including null.
        UiViewUtils.setImageViewSize(
            leftImage,
            item?.leftImageData,
            R.dimen.dimen_16,
            R.dimen.dimen_16
        )

        ViewUtils2.loadZImage(
            leftImage,
            ZImageData.create(item?.leftImageData),
            null
        )
    }

    companion object {
        /**
         * Fills parentView with one ImageBottomContainerView per item in container. It does
         * nothing without a parent, and it hides the parent when there are no items.
         */
        fun addItems(
            parentView: LinearLayout?,
            container: ImageTagBottomContainer?,
            maxWidth: Int?
        ) {
            if (parentView == null) return
            // Existing children are removed first, so calling this again replaces the views rather
            // than adding to them.
            parentView.removeAllViews()
            val items = container?.items
            if (items.isNullOrEmpty()) {
                parentView.visibility = View.GONE
                return
            }

            parentView.visibility = View.VISIBLE

            // One LayoutParams instance is shared by every child, so all of them get the same
            // margin, the first one included.
            val linearLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // Only an orientation whose name is exactly "HORIZONTAL" lays items out in a row with
            // micro start spacing. Anything else, including null, stacks them vertically with
            // macro top spacing.
            if (container?.orientation?.name == "HORIZONTAL") {
                parentView.gravity = Gravity.CENTER_VERTICAL
                parentView.orientation = LinearLayout.HORIZONTAL
                linearLayoutParams.marginStart = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_micro, parentView.context)
            } else {
                parentView.orientation = LinearLayout.VERTICAL
                linearLayoutParams.topMargin = ViewUtils2.getDimenPixels(R.dimen.sushi_spacing_macro, parentView.context)
            }

            // Each view gets the same width budget and has trimming on before setData, so trimText
            // runs during binding.
            container?.items?.forEach {
                val view = ImageBottomContainerView(parentView.context)
                view.maximumViewWidth = maxWidth?.toFloat()
                view.shouldTrimText = true
                view.setData(it)
                view.layoutParams = linearLayoutParams
                parentView.addView(view)
            }
        }
    }
}
