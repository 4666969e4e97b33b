/*
 * Gives fixed spacing for refund-info rows: zero top and bottom, and page-side padding on left and
 * right. Each getter reads its dimension resource as a pixel size on every access rather than
 * caching it.
 */
package com.application.zomato.red.screens.cancelmembership.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class RefundInfoSpacingConfiguration : SpacingConfiguration {
    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)

    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

    override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)

    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
}
