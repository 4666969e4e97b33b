/*
 * A rating tag built on LinearLayout that inflates an icon view and a text view and styles itself
 * as a colored, rounded pill. Construction inflates the layout, finds the two child views, applies
 * the size preset given as dimenConfig, and paints a default green corner background.
 * setDimenConfig only stores numbers and resource ids in mutable fields, and no view changes when
 * it runs. setRatingData therefore reapplies a preset first, then binds the text, the stroked
 * background, the minimum size, the padding and the icon, reading those fields as it goes.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticIconView
import com.zomato.ui.atomiclib.atom.staticviews.ZStaticTextView
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils

class RatingTypeTagView @JvmOverloads constructor(
    ctx: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val dimenConfig: String? = RATING_DIMEN_TYPES.SIZE_100
) : LinearLayout(ctx, attrs, defStyleAttr, defStyleRes), RatingDataBindable {

    /**
     * The text size passed to ZTextData.create when the title has no font. The fields below hold
     * dimension resource ids, not pixels, and setRatingData converts them with
     * ViewUtils.dimenToPixels.
     */
    var defaultTextSize: Int = 30
    var iconSize: Int = R.dimen.sushi_textsize_050
    var rightPadding: Int = R.dimen.sushi_spacing_micro
    var horizontalPadding: Int = R.dimen.sushi_spacing_micro
    var verticalPadding: Int = R.dimen.sushi_spacing_micro
    var borderWidth: Int = R.dimen.sushi_spacing_micro
    var minWidth = R.dimen.rating_100_min_width
    var minHeight = R.dimen.rating_100_min_height

    /**
     * Set to this in init, so the styling calls in setRatingData act on the tag itself.
     */
    val container: RatingTypeTagView
    val ratingIcon: ZStaticIconView
    val ratingText: ZStaticTextView

    init {
        inflate(context, R.layout.layout_rating_type_tag_v2, this)
        layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // setRatingData later overwrites these minimums with the preset's minWidth and minHeight.
        minimumWidth = ViewUtils.dimenToPixels(R.dimen.size_37, context)
        minimumHeight = ViewUtils.dimenToPixels(R.dimen.size_20, context)

        gravity = Gravity.CENTER

        container = this
        ratingIcon = findViewById(R.id.ratingIcon)
        ratingText = findViewById(R.id.ratingText)
        // The property initializers above run before this block, so this call replaces their
        // defaults. For example, SIZE_200 raises defaultTextSize from 30 to 32 and switches to the
        // rating_200 minimums.
        setDimenConfig(dimenConfig)
        // This plain corner background holds only until setRatingData replaces it with a stroked
        // one.
        val bgColor = ContextCompat.getColor(context, R.color.sushi_green_500)
        ViewUtils.setCornerBackground(ViewUtils.dimenToPixels(R.dimen.sushi_spacing_mini, context),
            bgColor,
            this)
    }

    /**
     * Matches by string equality. A null or unknown value falls to else, which sets the same
     * values as SIZE_100. SIZE_050 also matches SIZE_100 field for field, and SIZE_500 differs
     * from SIZE_400 only in its minimum width and height.
     */
    fun setDimenConfig(dimenConfig: String?) {
        when {
            dimenConfig == RATING_DIMEN_TYPES.SIZE_050 -> {
                defaultTextSize = 30
                iconSize = R.dimen.star_icon_100
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                horizontalPadding = R.dimen.size_3
                verticalPadding = R.dimen.sushi_spacing_nano
            }

            dimenConfig == RATING_DIMEN_TYPES.SIZE_100 -> {
                defaultTextSize = 30
                iconSize = R.dimen.star_icon_100
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                horizontalPadding = R.dimen.size_3
                verticalPadding = R.dimen.sushi_spacing_nano
            }

            dimenConfig == RATING_DIMEN_TYPES.SIZE_200 -> {
                defaultTextSize = 32
                iconSize = R.dimen.star_icon_200
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_200_min_width
                minHeight = R.dimen.rating_200_min_height
                horizontalPadding = R.dimen.sushi_spacing_micro
                verticalPadding = R.dimen.sushi_spacing_nano
            }

            dimenConfig == RATING_DIMEN_TYPES.SIZE_300 -> {
                defaultTextSize = 33
                iconSize = R.dimen.star_icon_300
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_300_min_width
                minHeight = R.dimen.rating_300_min_height
                horizontalPadding = R.dimen.size_3
                verticalPadding = R.dimen.size_3
            }

            dimenConfig == RATING_DIMEN_TYPES.SIZE_400 -> {
                defaultTextSize = 34
                iconSize = R.dimen.star_icon_400
                rightPadding = R.dimen.sushi_spacing_micro
                borderWidth = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_400_min_width
                minHeight = R.dimen.rating_400_min_height
                horizontalPadding = R.dimen.sushi_spacing_micro
                verticalPadding = R.dimen.sushi_spacing_micro
            }

            dimenConfig == RATING_DIMEN_TYPES.SIZE_500 -> {
                defaultTextSize = 34
                iconSize = R.dimen.star_icon_400
                rightPadding = R.dimen.sushi_spacing_micro
                borderWidth = R.dimen.sushi_spacing_mini
                minWidth = R.dimen.rating_500_min_width
                minHeight = R.dimen.rating_500_min_height
                horizontalPadding = R.dimen.sushi_spacing_micro
                verticalPadding = R.dimen.sushi_spacing_micro
            }

            // MEDIUM uses fixed size_44 by size_30 minimums and page-side horizontal padding
            // instead of rating_* resources.
            dimenConfig == RATING_DIMEN_TYPES.MEDIUM -> {
                defaultTextSize = 33
                iconSize = R.dimen.star_icon_300
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_macro
                minWidth = R.dimen.size_44
                minHeight = R.dimen.size_30
                horizontalPadding = R.dimen.sushi_spacing_page_side
                verticalPadding = R.dimen.sushi_spacing_micro
            }

            else -> {
                defaultTextSize = 30
                iconSize = R.dimen.star_icon_100
                rightPadding = R.dimen.sushi_spacing_nano
                borderWidth = R.dimen.sushi_spacing_micro
                minWidth = R.dimen.rating_100_min_width
                minHeight = R.dimen.rating_100_min_height
                horizontalPadding = R.dimen.size_3
                verticalPadding = R.dimen.sushi_spacing_nano
            }
        }
    }

    override fun setRatingData(data: V2TagRatingData?) {

        // A tagSize in the data wins over the constructor preset. When data has no tagSize, the
        // constructor's dimenConfig is restored, so a preset from earlier data does not carry
        // over.
        setDimenConfig(data?.tagSize ?: dimenConfig)

        // If titleData has a font, ViewUtils.buildTextSize sets the size; otherwise
        // defaultTextSize from the preset applies. White is passed as the text color.
        ZStaticTextView.bindTextData(ratingText, ZTextData.create(data?.titleData?.font?.let { ViewUtils.buildTextSize(it) } ?: defaultTextSize, data?.titleData, textColor = R.color.sushi_white))

        // Falls back to sushi_green_500, the same color init uses, when the data has no usable
        // bgColor.
        val bgColor = ViewUtils.getColorFromData(context, data?.bgColor) ?: ContextCompat.getColor(context, R.color.sushi_green_500)
        // With no borderColor the stroke takes the background color, so the border does not show
        // as a separate color.
        val borderColor = ViewUtils.getColorFromData(context, data?.borderColor) ?: bgColor

        // Stroke width comes from the preset's borderWidth in pixels, and the last argument is a
        // pixel value from sushi_spacing_pico.
        ViewUtils.setBackgroundWithStrokeDefaults(
            container,
            bgColor,
            ViewUtils.dimenToPixels(borderWidth, context).toFloat(),
            borderColor,
            ViewUtils.dimenToPixels(R.dimen.sushi_spacing_pico, context)
        )

        // Applies the preset's minimum size and symmetric padding: the same value on left and
        // right, and the same on top and bottom.
        container.apply {
            minimumHeight = ViewUtils.dimenToPixels(minHeight, context)
            minimumWidth = ViewUtils.dimenToPixels(minWidth, context)
            setPadding(
                ViewUtils.dimenToPixels(horizontalPadding, context),
                ViewUtils.dimenToPixels(verticalPadding, context),
                ViewUtils.dimenToPixels(horizontalPadding, context),
                ViewUtils.dimenToPixels(verticalPadding, context)
            )
        }
        // Only the text's right padding is set from rightPadding, and its other sides are reset to
        // zero.
        ratingText.setPadding(0, 0, ViewUtils.dimenToPixels(rightPadding, context), 0)
        // When the icon view exposes a font text view, the glyph is bound to it and sized in
        // pixels from iconSize. Otherwise the run branch passes the icon data with the same pixel
        // size as its dimensions. Both paths give white as the default color.
        ratingIcon.zIconFontTextView?.let { fontTextView ->
            ViewUtils.bindIconData(fontTextView, data?.iconData, placeholderColor = ContextCompat.getColor(fontTextView.context, R.color.sushi_white))
            fontTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils.dimenToPixels(iconSize, fontTextView.context).toFloat())
        } ?: run {
            ratingIcon.setData(ZIconData.fromIconData(data?.iconData, colorRes = R.color.sushi_white, dimensions = ViewUtils.dimenToPixels(iconSize, context)), null)
        }
    }
}
