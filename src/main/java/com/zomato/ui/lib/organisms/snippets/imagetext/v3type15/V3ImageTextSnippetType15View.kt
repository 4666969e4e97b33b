/*
 * Renders a bordered card holding an image with an optional top tag, a stacked title block, an
 * optional tinted right container and a bottom section with an optional separator and rating. The
 * constructor inflates the layout, caches every child view, draws the card background and wires a
 * click that forwards the currently bound data to the listener. setData stores the item and, when
 * it is non-null, sets elevation and then fills each region in turn. Each region binder hides its
 * optional views when their data is absent, so rebinding a recycled view clears leftovers.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZRoundedImageView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.snippets.RatingSnippetItem
import com.zomato.ui.atomiclib.utils.applyCornerRadius
import com.zomato.ui.atomiclib.utils.ViewUtils2
import com.zomato.ui.atomiclib.utils.dpToPx
import com.zomato.ui.atomiclib.utils.getDimenInPx
import com.zomato.ui.atomiclib.utils.resolveColor
import com.zomato.ui.atomiclib.utils.resolveColorData
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.setPaddingDimens
import com.zomato.ui.atomiclib.utils.setStrokeColor
import com.zomato.ui.atomiclib.utils.setTextData

class V3ImageTextSnippetType15View @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = INITIAL_VALUE,
    val interaction: V3ImageTextSnippetType15ClickListener? = null
) : ConstraintLayout(ctx, attrs, defStyle), DataHolder<V3ImageTextSnippetDataType15> {

    /**
     * Holds the last item passed to setData. The click listener reads it when the click happens,
     * so it is null before the first bind and after a null bind.
     */
    private var data: V3ImageTextSnippetDataType15? =
        null
    /**
     * Computed once in init. Only setRightContainer uses this field, because setImageandTopTag
     * declares a local of the same name that shadows it.
     */
    private val cornerRadius: Float
    private val dummyTagView: View
    private val topTag: ZTextView
    private val image: ZRoundedImageView
    private val topTitle: ZTextView
    private val title: ZTextView
    private val subtitle: ZTextView
    private val rightContainer: LinearLayout
    private val rightTitle: ZTextView
    private val rightSubtitle: ZTextView
    private val divider: ZSeparator
    private val bottomTitle: ZTextView
    private val bottomSubtitle: ZTextView
    private val rating: RatingSnippetItem

    init {
        cornerRadius = getDimenInPx(R.dimen.sushi_spacing_macro, context).toFloat()
        // Inflating with this as the root attaches the children to this view, so the findViewById
        // lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.layout_v3_image_text_snippet_type_15, this)
        // Sets full width and wrap-content height as the default. A parent that assigns its own
        // params will replace these.
        layoutParams =
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)

        dummyTagView = findViewById(R.id.dummy_tag_view)
        topTag = findViewById(R.id.top_tag)
        image = findViewById(com.appsflyer.R.id.image)
        topTitle = findViewById(R.id.top_title)
        title = findViewById(com.appsflyer.R.id.title)
        subtitle = findViewById(R.id.subtitle)
        rightContainer = findViewById(R.id.right_container)
        rightTitle = findViewById(R.id.right_title)
        rightSubtitle = findViewById(R.id.right_subtitle)
        divider = findViewById(R.id.divider)
        bottomTitle = findViewById(R.id.bottom_title)
        bottomSubtitle = findViewById(R.id.bottom_subtitle)
        rating = findViewById(R.id.rating)
        val zeroRadius = getDimenInPx(R.dimen.sushi_spacing_extra, context).toFloat()
        val transparentColor = ContextCompat.getColor(
            context,
            R.color.sushi_white
        )
        // Eight equal values give one radius for each of the four corners as x and y pairs, so
        // every corner of the card is rounded alike.
        val topCornerRad = floatArrayOf(
            zeroRadius,
            zeroRadius,
            zeroRadius,
            zeroRadius,
            zeroRadius,
            zeroRadius,
            zeroRadius,
            zeroRadius
        )
        val color = ContextCompat.getColor(context, R.color.sushi_grey_200)
        val strokeWidth = (getDimenInPx(R.dimen.sushi_spacing_pico, context)).toFloat()
        // Fills the card and draws a grey_200 border whose width is the pico spacing. The width is
        // truncated to an int before it is passed.
        ViewUtils2.setRoundedBackgroundWithStroke(
            this,
            transparentColor,
            topCornerRad,
            color,
            strokeWidth.toInt()
        )
        // The lambda reads data only at click time, so it always reports the latest bind.
        setOnClickListener {
            interaction?.onV3ImageTextSnippetType15Click(data)
        }
        setPaddingDimens(this, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base, R.dimen.sushi_spacing_base)
    }

    override fun setData(data: V3ImageTextSnippetDataType15?) {
        this.data = data
        // A null bind returns before any view is touched, so the views keep the previous item's
        // content while clicks report null.
        if (data == null) {
            return
        }
        // The item's elevation is converted from dp to px. When elevation or its conversion yields
        // null, the micro spacing dimension is used instead.
        elevation = this.data?.elevation?.dpToPx()?.toFloat()
            ?: resources.getDimension(R.dimen.sushi_spacing_micro)
        setImageandTopTag(this.data)
        setTitleAndSubtitle(this.data)
        setRightContainer(this.data?.rightContainer)
        setBottomContainer(this.data?.bottomContainer)
    }

    private fun setImageandTopTag(type: V3ImageTextSnippetDataType15?) {
        // The tag's cornerRadius, converted from dp, sets the rounding of both the image and the
        // tag. Without it, the macro spacing is used.
        val cornerRad = type?.topTag?.cornerRadius?.dpToPx()
            ?: getDimenInPx(R.dimen.sushi_spacing_macro, context)
        val cornerRadius = cornerRad.toFloat()

        ViewUtils2.setImageData(
            image,
            type?.image
        )
        applyCornerRadius(
            cornerRadius = cornerRadius,
            backgroundType = 0,
            view = image
        )

        // The tag backdrop is shown only when the tag has title data. A tag carrying only a color
        // stays hidden.
        if (type?.topTag?.titleData != null) {
            dummyTagView.visibility = View.VISIBLE
            val bgColor = context.resolveColor(type.topTag?.bgColor)
            // Falls back to white when the tag color cannot be resolved.
            dummyTagView.setBackgroundColor(bgColor
                    ?: context.resources.getColor(R.color.sushi_white))
            dummyTagView.setStrokeColor(cornerRadius, null)
        } else {
            dummyTagView.visibility = View.GONE
        }

        // Text is set whether or not titleData exists. The 12 and the default grey_900 are passed
        // as they stand.
        topTag.setTextData(
            ZTextData.create(12, type?.topTag?.titleData, defaultColor = R.color.sushi_grey_900)
        )

        // The tag fill falls back to grey_200 when its bgColor does not resolve.
        val strokeColor = context?.resolveColorData(type?.topTag?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
        ViewUtils2.setRoundedBackground(
            strokeColor,
            topTag,
            floatArrayOf(
                cornerRadius,
                cornerRadius,
                cornerRadius,
                cornerRadius,
                0f,
                0f,
                0f,
                0f
            )
        )
    }

    private fun setTitleAndSubtitle(type: V3ImageTextSnippetDataType15?) {
        topTitle.setTextData(
            ZTextData.create(36, type?.topTitleData, defaultColor = R.color.sushi_grey_900)
        )
        title.setTextData(
            ZTextData.create(36, type?.titleData, defaultColor = R.color.sushi_grey_900)
        )
        subtitle.setTextData(
            ZTextData.create(36, type?.subtitleData, defaultColor = R.color.sushi_grey_900)
        )
    }

    /**
     * Both texts are set first. Visibility then depends only on titleData, so a subtitle on its
     * own does not show the container.
     */
    private fun setRightContainer(container: V3ImageTextSnippetDataType15RightContainer?) {
        rightTitle.setTextData(
            ZTextData.create(36, container?.titleData, defaultColor = R.color.sushi_grey_900)
        )
        rightSubtitle.setTextData(
            ZTextData.create(36, container?.subtitleData, defaultColor = R.color.sushi_grey_900)
        )

        if (container?.titleData != null) {
            rightContainer.visibility = View.VISIBLE
            // Same grey_200 fallback as the tag. All eight radii use the field cornerRadius, the
            // macro spacing, so every corner matches.
            val strokeColor = context?.resolveColorData(container.bgColor)
                ?: ContextCompat.getColor(context, R.color.sushi_grey_200)
            ViewUtils2.setRoundedBackground(
                strokeColor,
                rightContainer,
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius
                )
            )
        } else {
            rightContainer.visibility = View.GONE
        }
    }

    private fun setBottomContainer(container: V3ImageTextSnippetDataType15BottomContainer?) {
        // The divider appears only when a separator is supplied. grey_300 is passed as the default
        // color to setSeparatorData.
        container?.bottomTopSeparator?.let {
            divider.visibility = View.VISIBLE
            ViewUtils2.setSeparatorData(
                divider,
                container.bottomTopSeparator,
                R.color.sushi_grey_300
            )
        } ?: run { divider.visibility = View.GONE }

        bottomTitle.setTextData(
            ZTextData.create(36, container?.titleData, defaultColor = R.color.sushi_grey_900)
        )
        bottomSubtitle.setTextData(
            ZTextData.create(36, container?.subtitleData, defaultColor = R.color.sushi_grey_900)
        )
        // Reapplied on every bind. This keeps any compound drawable on the subtitle spaced by the
        // micro dimension.
        bottomSubtitle.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

        // An empty value is mapped to null so that it takes the same hiding branch as a missing
        // one. For example, empty data hides the rating.
        container?.ratingSnippetItemData?.let {
            if (it.isEmpty()) {
                null
            } else {
                it
            }
        }?.let {
            rating.visibility = View.VISIBLE
            // Only the second argument carries the item's rating data. The first is always null.
            rating.setRatingData(null, it)
        } ?: run { rating.visibility = View.GONE }
    }

    companion object {
        /**
         * Used as the default defStyle, meaning no default style attribute is applied.
         */
        private const val INITIAL_VALUE = 0
    }
}
