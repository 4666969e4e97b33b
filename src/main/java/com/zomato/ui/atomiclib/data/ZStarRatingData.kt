package com.zomato.ui.atomiclib.data

import com.application.zomato.R
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZIconData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

/**
 * Layout data for a star rating.
 *
 * @property ratingValue Text to show Rating
 * @property ratingCount [ZTextData] to show count sub title
 * @property iconData [ZIconData] icon prefix
 */

class ZStarRatingData(data: StarRatingData?, defaultIconString : String = AtomicLibGlobals.getString(R.string.icon_font_new_star_rating)) : RatingData() {

    /**
     * Shows tagText when present, otherwise the numeric value as text; with null data the text is
     * null rather than the string "null".
     */
    val ratingValue = ZTextData.create(22, data?.tagText ?: TextData((data?.value).takeIf { data != null }?.toString()))

    val ratingCount = ZTextData.create(22, data?.subtitle, defaultColorRes = R.color.sushi_grey_500)

    /**
     * Falls back to the star glyph from the icon font, tinted yellow, when data carries no icon.
     */
    val iconData = ZIconData.create(data?.icon, defaultIconString, R.color.sushi_yellow_700)

    /**
     * Copies the source fields onto the inherited RatingData properties so callers reading the
     * base type see the same values.
     */
    init {
        tagSize = data?.tagSize
        value = data?.value
        tagText = data?.tagText
    }
}
