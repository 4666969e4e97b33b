/*
 * Supplies item spacing for the menu list with the same page-side dimension on all four sides.
 * Each getter calls ResourceUtils on every read instead of storing the value, so a change to the
 * dimension resource is picked up on the next read.
 */
package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class MenuRvListSpacing11 : SpacingConfiguration {
    override val bottomSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)

    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
}
