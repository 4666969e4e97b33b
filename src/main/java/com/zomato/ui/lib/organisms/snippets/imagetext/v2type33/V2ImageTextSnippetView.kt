/*
 * Renders a card from V2ImageTextSnippetDataType33: a title, an optional subtitle with a prefix
 * image, two white texts, two images and an optional bottom-to-top gradient, inside a rounded,
 * stroked container. The init blocks inflate the layout, set elevation, apply a first stroked
 * background and install a click handler. setData then binds each child view and finally applies
 * the container's corner radii, background colour and border from the data. The click handler
 * reads currentData, so taps report nothing until setData has stored a non-null item.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type33

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.image.ZImageData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.lib.snippets.ZImageWithTextView

/**
 * Views built by V2ImageTextSnippetViewCache pass only a context, so their interaction is null and
 * taps on them do nothing.
 */
class V2ImageTextSnippetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val interaction: ClickListener? = null
): ConstraintLayout(context, attrs, defStyleAttr), DataHolder<V2ImageTextSnippetDataType33> {
    companion object {
        private const val ZERO = 0
    }

    /**
     * Holds the last non-null item passed to setData and stays null until then.
     */
    var currentData: V2ImageTextSnippetDataType33? = null

    init {
        // The layout has to be inflated before the child views are looked up
        View.inflate(context, R.layout.layout_v2_image_text_snippet_type_33, this)
    }

    /**
     * Property initializers and init blocks run in declaration order, so these lookups must stay
     * below the inflating init block; moved above it, findViewById would search an empty layout.
     */
    val titleText: ZTextView = findViewById(R.id.title)
    val image: ZRoundedImageView = findViewById(R.id.image)
    val image2: ZRoundedImageView = findViewById(R.id.image2)
    val subtitle1: ZImageWithTextView = findViewById(R.id.subtitle1)
    val subtitle2: ZTextView = findViewById(R.id.subtitle2)
    val subtitle3: ZTextView = findViewById(R.id.subtitle3)
    val gradientView: View = findViewById(R.id.gradient_view)
    /**
     * The dummy views are only ever INVISIBLE or GONE, so they take up measured space for min-line
     * reservation but are never drawn.
     */
    val dummyTitle: ZTextView = findViewById(R.id.dummy_title)
    val dummySubtitle1: ZTextView = findViewById(R.id.dummy_subtitle1)

    interface ClickListener {
        fun onImageTextSnippetDataType33Clicked(data: V2ImageTextSnippetDataType33)
    }

    init {
        // setting up elevation
        elevation = context.resources.getDimension(R.dimen.sushi_spacing_mini)

        ViewUtils.setBackgroundWithStroke(
            this,
            ContextCompat.getColor(context, R.color.color_transparent),
            ContextCompat.getColor(context, R.color.sushi_grey_400),
            resources.getDimensionPixelSize(R.dimen.dimen_point_five)
        )

        setOnClickListener {
            // A tap before setData finds currentData null and does nothing.
            currentData?.let { interaction?.onImageTextSnippetDataType33Clicked(it) }
        }

    }

    override fun setData(data: V2ImageTextSnippetDataType33?) {
        // Null data keeps the previous binding and currentData as they were.
        data ?: return
        this.currentData = data

        ViewUtils.setTextData(
            titleText,
            ZTextData.create(23, data.titleData, maxLines = 2)
        )

        // Dummy title for minLines use case
        val titleData = data.titleData
        val hasTitle = !titleData?.text.isNullOrEmpty()
        // An empty title with titleMinLines 2 keeps an invisible two-line block, while an empty
        // title with 0 removes the block with GONE.
        val shouldReserveTitleSpace = hasTitle || data.titleMinLines > 0
        if (!shouldReserveTitleSpace) {
            dummyTitle.visibility = View.GONE
        } else {
            // Int.MIN_VALUE is treated as unset, so when only title text triggers the reservation
            // the dummy falls back to 0 min lines and sizes to the text.
            if (data.titleMinLines != Int.MIN_VALUE) {
                dummyTitle.minLines = data.titleMinLines
            } else {
                dummyTitle.minLines = 0
            }
            ViewUtils.setTextData(
                dummyTitle,
                ZTextData.create(23, data.titleData, textColorAttr = android.R.attr.textColorPrimary)
            )
            // INVISIBLE, not GONE, so the view keeps its layout height without being drawn.
            dummyTitle.visibility = View.INVISIBLE
        }

        val subtitleData = data.subtitleData
        if (subtitleData != null) {
            subtitle1.visibility = View.VISIBLE
            // The subtitle's own maxLines is used and defaults to 1; subtitle1 is shown whenever
            // subtitleData exists, even if its text is empty.
            subtitle1.bindData(
                textData = ZTextData.create(
                    12,
                    subtitleData,
                    textColorRes = R.color.sushi_grey_600,
                    maxLines = subtitleData.maxLines ?: 1
                ),
                data = subtitleData.prefixImage,
            )
        } else {
            subtitle1.visibility = View.GONE
        }

        // Dummy subtitle1 for minLines use case
        val hasSubtitle = !subtitleData?.text.isNullOrEmpty()
        // This follows the same rule as the title: subtitle text or a positive subtitleMinLines
        // reserves space, and Int.MIN_VALUE below falls back to 0.
        val shouldReserveSpace = hasSubtitle || data.subtitleMinLines > 0
        if (!shouldReserveSpace) {
            dummySubtitle1.visibility = View.GONE
        } else {
            if (data.subtitleMinLines != Int.MIN_VALUE) {
                dummySubtitle1.minLines = data.subtitleMinLines
            } else {
                dummySubtitle1.minLines = 0
            }

            ViewUtils.setTextData(
                dummySubtitle1,
                ZTextData.create(12, data.subtitleData, textColorAttr = android.R.attr.textColorPrimary)
            )
            dummySubtitle1.visibility = View.INVISIBLE
        }

        ViewUtils.setTextData(
            subtitle2,
            ZTextData.create(43, data.subtitle2Data, textColorRes = R.color.sushi_white, maxLines = 2)
        )

        ViewUtils.setTextData(
            subtitle3,
            ZTextData.create(12, data.subtitle3Data, textColorRes = R.color.sushi_white, maxLines = 1)
        )

        ViewUtils.setImage(image, data.imageData, 1.2f)
        ViewUtils.loadImage(
            image2,
            ZImageData.create(data.image2Data),
            null
        )
        // Both values are derived from cornerRadius in the same way, so they are always equal, and
        // a null cornerRadius gives 0f for both.
        val radius = data.cornerRadius?.let { ViewUtils.toPixels(it).toFloat() } ?: 0f
        val strokeRadius = data.cornerRadius?.let { ViewUtils.toPixels(it).toFloat() } ?: 0f

        val topColorList = data.topGradientData?.colors
        // The gradient is shown only with at least one colour; null gradient data or an empty list
        // hides it.
        if (topColorList.isNullOrEmpty()) {
            gradientView.visibility = View.GONE
        } else {
            gradientView.visibility = View.VISIBLE
            ViewUtils.setGradientBackground(
                gradientView,
                data.topGradientData,
                orientation = GradientDrawable.Orientation.BOTTOM_TOP
            )
        }

        // Because the two radii are equal, this branch runs whenever cornerRadius is set and
        // non-zero, and the else branch only runs with both at 0f.
        if (radius == strokeRadius && radius != 0f) {
            ViewUtils.setCornerRadius(radius, 0, this)
        } else {
            ViewUtils.setTopCornerRadius(radius, 0, this)
            ViewUtils.setBottomCornerRadius(this, strokeRadius, null)
        }
        // The image's top corners get the container radius to match the card's top edge; this is
        // skipped when there is no image data.
        if (data.imageData != null) {
            ViewUtils.setTopCornerRadius(radius, 0, image)
        }
        // A missing or unparsable bgColor falls back to white.
        val bgColor = ViewUtils.getColorFromData(context, data.bgColor) ?: AtomicLibGlobals.getColor(R.color.sushi_white)
        // The first four entries carry radius and the last four carry strokeRadius. The border
        // falls back to grey 100 and the stroke width to 0.5 before pixel conversion.
        ViewUtils.setRoundedBackground(
            this,
            bgColor,
            floatArrayOf(radius, radius, radius, radius, strokeRadius, strokeRadius, strokeRadius, strokeRadius),
            ViewUtils.getColorFromData(context, data.borderColor) ?: AtomicLibGlobals.getColor(R.color.sushi_grey_100),
            ViewUtils.toPixels(data.strokeWidth ?: 0.5f)
        )
    }
}
