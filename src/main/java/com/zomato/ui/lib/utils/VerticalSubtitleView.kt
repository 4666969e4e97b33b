/*
 * Shows a vertical stack of three HorizontalSubtitleView rows filled from a list of listing data.
 * Row i takes the first horizontal subtitle of data item i. A missing item or subtitle passes null
 * to HorizontalSubtitleView.bind, so a list shorter than three still binds every row. Each row's
 * top padding sets the gap above it, taken from a dimension resource.
 */
package com.zomato.ui.lib.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.application.zomato.R
import com.zomato.ui.lib.data.listing.VerticalSubtitleListingData

class VerticalSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val firstSubtitleView: HorizontalSubtitleView

    val secondSubtitleView: HorizontalSubtitleView

    val thirdSubtitleView: HorizontalSubtitleView

    /**
     * Inflating with this view as the root attaches the layout's children here, so the three
     * lookups must run after it and depend on the layout defining these ids.
     */
    init {
        View.inflate(context, R.layout.vertical_subtitles_view, this)
        firstSubtitleView = findViewById(R.id.horizontalSubtitleView1)
        secondSubtitleView = findViewById(R.id.horizontalSubtitleView2)
        thirdSubtitleView = findViewById(R.id.horizontalSubtitleView3)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        orientation = VERTICAL
    }

    /**
     * A row's own maxLines from its subtitle data wins over the maxLines argument. textColorRes,
     * textSizeRes, imageSize, endIconSize and isBold apply to all three rows unchanged.
     */
    fun bindSubtitles(
        data: List<VerticalSubtitleListingData>,
        textColorRes: Int,
        textSizeRes: Int,
        imageSize: Int?,
        layoutSpacingRes: Int?,
        maxLines: Int,
        endIconSize: Int?,
        showSpacing: Boolean?,
        isBold: Boolean
    ) {
        HorizontalSubtitleView.bind(
            firstSubtitleView,
            data.getOrNull(0)?.horizontalSubtitles?.getOrNull(0),
            textColorRes,
            textSizeRes,
            imageSize,
            data.getOrNull(0)?.horizontalSubtitles?.getOrNull(0)?.maxLines ?: maxLines,
            endIconSize,
            isBold
        )

        // Only the first row honours showSpacing: false picks sushi_spacing_femto whatever
        // layoutSpacingRes is, while true or null uses layoutSpacingRes, or sushi_spacing_nano
        // when that is null. For example, null and null give nano.
        firstSubtitleView.setPadding(
            0,
            context.resources.getDimensionPixelSize(
                if (showSpacing == false) R.dimen.sushi_spacing_femto else layoutSpacingRes ?: R.dimen.sushi_spacing_nano
            ),
            0,
            0
        )

        HorizontalSubtitleView.bind(
            secondSubtitleView,
            data.getOrNull(1)?.horizontalSubtitles?.getOrNull(0),
            textColorRes,
            textSizeRes,
            imageSize,
            data.getOrNull(1)?.horizontalSubtitles?.getOrNull(0)?.maxLines ?: maxLines,
            endIconSize,
            isBold
        )

        // Rows two and three ignore showSpacing and use layoutSpacingRes or nano, and they get
        // this padding even when their subtitle is null.
        secondSubtitleView.setPadding(
            0,
            context.resources.getDimensionPixelSize(layoutSpacingRes ?: R.dimen.sushi_spacing_nano),
            0,
            0
        )

        HorizontalSubtitleView.bind(
            thirdSubtitleView,
            data.getOrNull(2)?.horizontalSubtitles?.getOrNull(0),
            textColorRes,
            textSizeRes,
            imageSize,
            data.getOrNull(2)?.horizontalSubtitles?.getOrNull(0)?.maxLines ?: maxLines,
            endIconSize,
            isBold
        )
        thirdSubtitleView.setPadding(
            0,
            context.resources.getDimensionPixelSize(layoutSpacingRes ?: R.dimen.sushi_spacing_nano),
            0,
            0
        )
    }
}
