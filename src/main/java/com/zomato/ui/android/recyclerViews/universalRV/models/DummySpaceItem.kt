/*
 * Blank spacer row. Its height defaults to the nitro dummy bottom space dimension in pixels, and
 * its color defaults to transparent.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class DummySpaceItem(
    val height: Int = ResourceUtils.getDimensionPixelSize(R.dimen.nitro_dummy_bottom_space),
    val backgroundColor: Int = R.color.color_transparent
) : UniversalRvData {

    /**
     * All four item paddings are always zero; only the height and the background color vary.
     */
    val itemStartPadding: Int
        get() = 0
    val itemTopPadding: Int
        get() = 0
    val itemEndPadding: Int
        get() = 0
    val itemBottomPadding: Int
        get() = 0
    /**
     * Returns backgroundColor unchanged, which is a color resource id.
     */
    val itemBackgroundColor: Int
        get() = backgroundColor
}
