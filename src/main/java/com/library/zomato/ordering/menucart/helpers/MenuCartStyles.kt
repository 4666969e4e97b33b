/*
 * Holds shared sizes, colors and text styles for menu cart views, with dimensions resolved to
 * pixels once, when the object is first used.
 */
package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.android.utils.ViewUtils
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.text.TextSizeData

object MenuCartStyles {
    val imageSize = ResourceUtils.getDimensionPixelSize(R.dimen.size_54)

    /**
     * This is 70% of screen width, truncated: a 1080 px screen gives 756.
     */
    val carouselItemWidth = (ViewUtils.getScreenWidth() * 0.7).toInt()

    /**
     * These are color resource ids, not resolved color values.
     */
    val primaryTextColor: Int = R.color.sushi_grey_900

    val secondaryTextColor: Int = R.color.sushi_grey_700

    val titleTextSize = TextSizeData("medium", "300")

    val primaryBackgroundColor = ColorData("white", "500")

    val dividerColor = ColorData("grey", "100")

    val selectedBackgroundColor = ColorData("white", "500")

    val nanoSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_nano)

    val microSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_micro)

    val miniSpacing = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_mini)

}
