/*
 * Shows one type-35 image-text snippet as a horizontal row inflated from a layout resource. The
 * constructor inflates the layout, finds the title, subtitle, image, right-icon and timer views,
 * and sets padding. setData then fills those views, routes clicks to the optional interaction and
 * fades the row when the item is inactive. It then builds the background from a gradient or from a
 * solid colour with a stroke, and keeps the bound item in snippetData.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type35

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.applyGradientBackground
import com.zomato.ui.atomiclib.utils.bindIconData
import com.zomato.ui.atomiclib.utils.bindMarkdownTextWithDefaults
import com.zomato.ui.atomiclib.utils.bindTextOrHide
import com.zomato.ui.atomiclib.utils.getDimenPixelOffset
import com.zomato.ui.atomiclib.utils.dpToPxTruncated
import com.zomato.ui.atomiclib.utils.loadImageOrHide
import com.zomato.ui.atomiclib.utils.resolveColorWithTransparency
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setBackgroundWithStrokeDefaults
import com.zomato.ui.atomiclib.utils.setOutlineClipped
import com.zomato.ui.lib.organisms.snippets.helper.CornerType
import com.zomato.ui.lib.utils.applyImageCornerRadius
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * The interaction is read when a click happens, not when setData runs, so assigning it after
 * binding still routes clicks.
 */
class ImageTextSnippetType35View @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    var interaction: ImageTextType35Interaction? = null
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes), DataHolder<ImageTextSnippetDataType35> {

    /**
     * Stroke width in pixels for the solid background; every bind resets it to the item's
     * strokeWidth, or to defaultStrokeWidth when that is absent.
     */
    private var borderWidth: Int = 0
    private val defaultStrokeWidth: Int =
        context.resources.getDimensionPixelOffset(R.dimen.stepper_stroke_width)

    private val femtoSpacing = context.resources.getDimension(R.dimen.sushi_spacing_femto)

    private val miniSpacing = context.resources.getDimension(R.dimen.sushi_spacing_mini)

    private val extraSpacing = context.resources.getDimension(R.dimen.sushi_spacing_extra)

    private var initialized: Boolean = false

    var snippetData: ImageTextSnippetDataType35? = null
        private set

    /** Shows the countdown text that timer payloads push to this snippet. */
    val timerText: ZTextView

    /** Whether the snippet is shown as active (full alpha); timer payloads fade it when it turns. */
    var isActive: Boolean = true

    private val titleView: ZTextView
    private val subtitleView: ZTextView
    private val rightIconView: ZIconFontTextView
    private val imageView: ZRoundedImageView

    init {
        initialized = true
        // The layout is attached with this view as parent, so the findViewById lookups below
        // resolve against it and must come after this call.
        inflate(context, R.layout.layout_image_text_snippet_type_35, this)
        titleView = findViewById(R.id.bannerTitle)
        subtitleView = findViewById(R.id.subtitle)
        titleView.compoundDrawablePadding =
            getDimenPixelOffset(R.dimen.sushi_spacing_macro, context)
        imageView = findViewById(R.id.image)
        rightIconView = findViewById(R.id.rightIcon)
        timerText = findViewById(R.id.timer_text)
        borderWidth = defaultStrokeWidth
        orientation = HORIZONTAL
        clipChildren = false
        val verticalPadding =
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
        val horizontalPadding =
            context.resources.getDimensionPixelOffset(R.dimen.sushi_spacing_macro)
        setPadding(horizontalPadding, verticalPadding, verticalPadding, verticalPadding)

    }

    override fun setData(item: ImageTextSnippetDataType35?) {
        // A null item returns at once, leaving every view and snippetData as the previous bind
        // left them.
        item ?: return

        imageView.loadImageOrHide(item.imageData, null)
        rightIconView.bindIconData(
            iconData = item.rightIcon,
            placeholderColor = ContextCompat.getColor(context, R.color.sushi_red_500)
        )

        // Corners are set per side only when image data exists: femto spacing on both left
        // corners, mini on top-right and extra on bottom-right.
        item.imageData?.let {
            applyImageCornerRadius(
                imageData = it,
                imageView = imageView,
                topLeftRadius = femtoSpacing,
                topRightRadius = miniSpacing,
                bottomRightRadius = extraSpacing,
                bottomLeftRadius = femtoSpacing
            )
        }

        // The title gets font type 22 in black, is capped at two lines and keeps the item's prefix
        // and suffix text.
        titleView.bindTextOrHide(
            ZTextData.create(
                newFontType = 22,
                data = item.titleData,
                suffixText = item.titleData?.suffixText,
                prefixText = item.titleData?.prefixText,
                newColor = R.color.sushi_black,
                maxLines = 2
            )
        )

        subtitleView.bindMarkdownTextWithDefaults(
            ZTextData.create(
                newFontType = 11,
                data = item.subtitleData,
                newColor = R.color.sushi_grey_300
            )
        )

        // A click action makes the view clickable and passes the whole item to interaction on tap;
        // without one the view is set non-clickable here.
        item.clickAction?.let {
            isClickable = true
            setOnClickListener {
                interaction?.onImageTextType35Click(item)
            }

        } ?: let {
            isClickable = false
        }

        // handle inactive state
        if (item.isInactive == true) {
            // This block runs after the click-action branch, so its value is the one that sticks:
            // inactive items end non-clickable at 0.3 alpha, and all others end clickable at full
            // alpha.
            isClickable = false
            ViewUtils2.setAlphaExcludingViews(this, 0.3f)
        } else {
            isClickable = true
            ViewUtils2.setAlphaExcludingViews(this, 1f)
        }
        snippetData = item

        // Only ROUNDED uses the item's cornerRadius, converted from dp; any other corner type, or
        // a ROUNDED item with no radius, falls back to corner_radius_base.
        val radius = when (item.cornerType) {
            CornerType.ROUNDED -> item.cornerRadius?.dpToPxTruncated()
                ?: context.resources.getDimensionPixelOffset(
                    R.dimen.corner_radius_base
                )

            else -> context.resources.getDimensionPixelOffset(
                R.dimen.corner_radius_base)
        }.toFloat()

        borderWidth = item.strokeWidth?.dpToPxTruncated() ?: defaultStrokeWidth

        item.run {
            // A gradient takes priority over snippetBg; it is drawn with the base corner radius,
            // while the outline is clipped with the computed radius.
            if (gradientColorData != null) {
                applyGradientBackground(
                    gradientColorData,
                    orientation = GradientDrawable.Orientation.LEFT_RIGHT,
                    cornerRadius = R.dimen.corner_radius_base
                )
                setOutlineClipped(radius, 0, this@ImageTextSnippetType35View)
            } else {
                // Inside this run, this is snippetBg, and borderColor comes from the item; either
                // colour falls back to grey 100 when it cannot be resolved.
                snippetBg?.run {
                    setBackgroundWithStrokeDefaults(
                        context?.resolveColorWithTransparency(this)
                            ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                        radius,
                        context?.resolveColorWithTransparency(item.borderColor)
                            ?: ContextCompat.getColor(context, R.color.sushi_grey_100),
                        borderWidth,
                        null
                    )
                } ?: run {
                    // With neither a gradient nor snippetBg, any background from an earlier bind
                    // is cleared.
                    background = null
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
