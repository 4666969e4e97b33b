package com.application.zomato.red.screens.cancelmembership.curators

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Zero top and bottom, page-side padding left and right.
 */
class RefundInfoSpacingConfiguration : SpacingConfiguration {
    /**
     * Each getter resolves the dimension on every call.
     */
    override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)

    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)

    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.dimen_0)

    override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
}
