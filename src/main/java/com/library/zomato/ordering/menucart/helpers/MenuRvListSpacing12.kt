/*
 * Sets menu list spacing with a bottom gap from the extra spacing dimension only.
 */
package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class MenuRvListSpacing12 : SpacingConfiguration {
    override val bottomSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_extra)

    /**
     * Left, right and top return Int.MIN_VALUE, not a dimension resource, so these sides carry no
     * pixel size here.
     */
    override val leftSpacing: Int
        get() = Int.MIN_VALUE

    override val rightSpacing: Int
        get() = Int.MIN_VALUE

    override val topSpacing: Int
        get() = Int.MIN_VALUE
}
