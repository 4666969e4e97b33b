/*
 * Shows a rating tag: a title and icon inside a colored, bordered container, plus a subtitle and
 * an optional separator line. The init block inflates the layout, finds the child views, applies
 * the size preset passed to the constructor and paints a plain green rounded background.
 * setRatingData picks a preset again (the data's tagSize, else the constructor's), then styles
 * every child from the preset fields and the data. setDimenConfig writes those size and style
 * fields and setRatingData reads them, so the preset must be chosen before any binding step that
 * uses it.
 */
package com.zomato.ui.atomiclib.snippets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DimenRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.application.zomato.R
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZSeparator
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.utils.ViewUtils2

/**
 * dimenConfig is the preset used whenever the bound data has no tagSize; it defaults to SIZE_100.
 */
class RatingTagSubtitleSnippet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
    val dimenConfig: String? = RATING_DIMEN_TYPES.SIZE_100
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes), RatingDataBindable {

    /**
     * The container that receives the background, stroke, padding and minimum size.
     */
    private val ratingContainer: LinearLayout
    private val ratingIcon: ZIconFontTextView

    private val ratingSubtitle: ZTextView

    private val ratingText: ZTextView

    private val subtitleSeparator: ZSeparator

    /**
     * Used for the title only when the title data carries no font; the subtitle always uses
     * subtitleTextStyle.
     */
    private var titleTextStyle: Int = 30

    private var subtitleTextStyle: Int = 30

    /**
     * These initial values never reach the views, because init calls setDimenConfig, and every
     * branch there overwrites all nine fields before anything reads them.
     */
    @DimenRes private var starIconSizeRes: Int = R.dimen.sushi_textsize_050
    @DimenRes private var rightPaddingRes: Int = R.dimen.sushi_spacing_micro
    @DimenRes private var horizontalPaddingRes: Int = R.dimen.sushi_spacing_micro
    @DimenRes private var verticalPaddingRes: Int = R.dimen.sushi_spacing_micro

    @DimenRes private var strokeWidthRes: Int = R.dimen.sushi_spacing_micro
    @DimenRes private var minWidthRes: Int = R.dimen.rating_100_min_width
    @DimenRes private var minHeightRes: Int = R.dimen.rating_100_min_height

    init {
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below must come after it.
        View.inflate(context, R.layout.layout_rating_type_tag_subtitle_v2, this)
        ratingContainer = findViewById(R.id.ratingContainer)
        ratingIcon = findViewById(R.id.ratingIcon)
        ratingSubtitle = findViewById(R.id.ratingSubtitle)
        ratingText = findViewById(R.id.ratingText)
        subtitleSeparator = findViewById(R.id.subtitleSeparator)

        // Applying the preset here keeps the fields consistent even if setRatingData is never
        // called.
        setDimenConfig(dimenConfig)

        // This is a temporary fill with a mini corner radius and no stroke; setRatingData replaces
        // it with a stroked background that uses a pico radius.
        val colorInt = ContextCompat.getColor(context, R.color.sushi_green_500)
        ViewUtils2.setCornerBackground(
            radius = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_mini, context),
            color = colorInt,
            view = ratingContainer
        )
    }

    /**
     * Maps a preset name to text styles and dimension resources. Each branch assigns all nine
     * fields, so nothing from an earlier preset survives a later call. A null or unknown name
     * falls to else, which matches SIZE_100. SIZE_050 is also identical to SIZE_100. For example,
     * SIZE_400 gives style 34, star_icon_400 and micro padding on all sides.
     */
    private fun setDimenConfig(config: String?) {
        when (config) {
            RATING_DIMEN_TYPES.SIZE_050 -> {
                titleTextStyle = 30
                subtitleTextStyle = 30
                starIconSizeRes = R.dimen.star_icon_100
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_micro
                minWidthRes = R.dimen.rating_100_min_width
                minHeightRes = R.dimen.rating_100_min_height
                horizontalPaddingRes = R.dimen.size_3
                verticalPaddingRes = R.dimen.sushi_spacing_nano
            }
            RATING_DIMEN_TYPES.SIZE_100 -> {
                titleTextStyle = 30
                subtitleTextStyle = 30
                starIconSizeRes = R.dimen.star_icon_100
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_micro
                minWidthRes = R.dimen.rating_100_min_width
                minHeightRes = R.dimen.rating_100_min_height
                horizontalPaddingRes = R.dimen.size_3
                verticalPaddingRes = R.dimen.sushi_spacing_nano
            }
            RATING_DIMEN_TYPES.SIZE_200 -> {
                titleTextStyle = 32
                subtitleTextStyle = 32
                starIconSizeRes = R.dimen.star_icon_200
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_micro
                minWidthRes = R.dimen.rating_200_min_width
                minHeightRes = R.dimen.rating_200_min_height
                horizontalPaddingRes = R.dimen.sushi_spacing_micro
                verticalPaddingRes = R.dimen.sushi_spacing_nano
            }
            RATING_DIMEN_TYPES.SIZE_300 -> {
                titleTextStyle = 33
                subtitleTextStyle = 33
                starIconSizeRes = R.dimen.star_icon_300
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_mini
                minWidthRes = R.dimen.rating_300_min_width
                minHeightRes = R.dimen.rating_300_min_height
                horizontalPaddingRes = R.dimen.size_3
                verticalPaddingRes = R.dimen.size_3
            }
            RATING_DIMEN_TYPES.SIZE_400 -> {
                titleTextStyle = 34
                subtitleTextStyle = 34
                starIconSizeRes = R.dimen.star_icon_400
                rightPaddingRes = R.dimen.sushi_spacing_micro
                strokeWidthRes = R.dimen.sushi_spacing_mini
                minWidthRes = R.dimen.rating_400_min_width
                minHeightRes = R.dimen.rating_400_min_height
                horizontalPaddingRes = R.dimen.sushi_spacing_micro
                verticalPaddingRes = R.dimen.sushi_spacing_micro
            }
            // Same as SIZE_400 except for the minimum width and height.
            RATING_DIMEN_TYPES.SIZE_500 -> {
                titleTextStyle = 34
                subtitleTextStyle = 34
                starIconSizeRes = R.dimen.star_icon_400
                rightPaddingRes = R.dimen.sushi_spacing_micro
                strokeWidthRes = R.dimen.sushi_spacing_mini
                minWidthRes = R.dimen.rating_500_min_width
                minHeightRes = R.dimen.rating_500_min_height
                horizontalPaddingRes = R.dimen.sushi_spacing_micro
                verticalPaddingRes = R.dimen.sushi_spacing_micro
            }

            // Uses generic size dimens for the minimum box and page-side horizontal padding, so
            // this preset is wider than the numbered ones.
            RATING_DIMEN_TYPES.MEDIUM -> {
                titleTextStyle = 33
                subtitleTextStyle = 33
                starIconSizeRes = R.dimen.star_icon_300
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_macro
                minWidthRes = R.dimen.size_44
                minHeightRes = R.dimen.size_30
                horizontalPaddingRes = R.dimen.sushi_spacing_page_side
                verticalPaddingRes = R.dimen.sushi_spacing_micro
            }
            else -> {
                // Fallback for null or unrecognised names; the values equal SIZE_100.
                titleTextStyle = 30
                subtitleTextStyle = 30
                starIconSizeRes = R.dimen.star_icon_100
                rightPaddingRes = R.dimen.sushi_spacing_nano
                strokeWidthRes = R.dimen.sushi_spacing_micro
                minWidthRes = R.dimen.rating_100_min_width
                minHeightRes = R.dimen.rating_100_min_height
                horizontalPaddingRes = R.dimen.size_3
                verticalPaddingRes = R.dimen.sushi_spacing_nano
            }
        }
    }

    /**
     * Restyles the whole tag on each call. A null data still applies the constructor preset, the
     * default green colors and a hidden separator.
     */
    override fun setRatingData(data: V2TagRatingData?) {

        // Calculate tagSize
        val tagSize = data?.tagSize ?: dimenConfig
        // For example, a tagSize of SIZE_300 overrides a constructor preset of SIZE_100 for this
        // bind only; a later bind without tagSize goes back to dimenConfig.
        setDimenConfig(tagSize)

        // The title is bound with white as its color resource.
        ViewUtils2.bindTextWithDefaults(
            view = ratingText,
            data = ZTextData.create(data = data?.titleData, colorResId = R.color.sushi_white)
        )

        // A font from the data wins; otherwise the preset's titleTextStyle is used.
        data?.titleData?.font?.let {
            ratingText.setTextViewType(it.buildTextSize())
        }?:run {
            ratingText.setTextViewType(titleTextStyle)
        }

        // Falls back to green 500 when bgColor is null or cannot be resolved into a color.
        val bgColor = ViewUtils2.getColorFromData(context, data?.bgColor)
            ?: ContextCompat.getColor(
                context,
                R.color.sushi_green_500
            )

        val strokeWidth = ViewUtils2.dimenToPixels(strokeWidthRes, context).toFloat()
        // If no borderColor is given, the stroke takes the fill color, so the border blends into
        // the fill.
        val strokeColor = ViewUtils2.getColorFromData(context, data?.borderColor) ?: bgColor
        ViewUtils2.setBackgroundWithStrokeDefaults(
            view = ratingContainer,
            solidColor = bgColor,
            strokeWidth = strokeWidth,
            strokeColor = strokeColor,
            cornerRadius = ViewUtils2.dimenToPixels(R.dimen.sushi_spacing_pico, context)
        )

        // Minimum size comes from the preset, so short ratings still get a uniform box.
        ratingContainer.minimumHeight = ViewUtils2.dimenToPixels(minHeightRes, context)
        ratingContainer.minimumWidth = ViewUtils2.dimenToPixels(minWidthRes, context)

        val horizontalPadding = ViewUtils2.dimenToPixels(horizontalPaddingRes, context)
        val verticalPadding = ViewUtils2.dimenToPixels(verticalPaddingRes, context)
        // The same horizontal value goes on the left and right, and the same vertical value on the
        // top and bottom.
        ratingContainer.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        // Only the text's right padding is set, which clears any padding the text view had on its
        // other sides.
        ratingText.setPadding(0, 0, ViewUtils2.dimenToPixels(rightPaddingRes, context), 0)

        // Icon data comes from the payload; white is passed as the placeholder color.
        ViewUtils2.bindIconData(
            iconFontView = ratingIcon,
            iconData = data?.iconData,
            placeholderColor = ContextCompat.getColor(context, R.color.sushi_white)
        )
        // COMPLEX_UNIT_PX keeps the pixel value of the dimension unscaled; it is applied after
        // bindIconData, so it is the last icon size set in this method.
        ratingIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewUtils2.dimenToPixels(starIconSizeRes, context).toFloat())

        // The subtitle takes the preset's style with a grey 600 color resource.
        ViewUtils2.setZTextData(
            textView = ratingSubtitle,
            textData = ZTextData.create(subtitleTextStyle, data?.subtitleData, colorRes = R.color.sushi_grey_600)
        )
        // Only an explicit true shows the separator; false or null hides it without reserving
        // space.
        if(data?.showUnderline == true) {
            subtitleSeparator.visibility = VISIBLE
        } else {
            subtitleSeparator.visibility = GONE
        }
    }

}
