/*
 * Pairs two NitroTextViewRvData texts as one dual text row, with zero padding on every side and a
 * white background.
 */
package com.zomato.ui.android.recyclerViews.universalRV.models

import com.application.zomato.R
import com.zomato.ui.android.nitro.item_nitrotextview.NitroTextViewRvData

class DualTextRvDataImpl(
    override val data1: NitroTextViewRvData,
    override val data2: NitroTextViewRvData
) : IDualTextRvData {
    override val itemStartPadding: Int
        get() = 0

    override val itemTopPadding: Int
        get() = 0

    override val itemEndPadding: Int
        get() = 0

    override val itemBottomPadding: Int
        get() = 0

    /**
     * This is a color resource id, not a resolved color value.
     */
    override val itemBackgroundColor: Int
        get() = R.color.color_white
}
