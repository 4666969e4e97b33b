package com.zomato.dining.commons.ui

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Base spacing left and right, extra spacing on top; the bottom returns Int.MIN_VALUE instead of a
 * pixel size.
 */
class BaseSpacingConfiguration : SpacingConfiguration {

    override fun getLeftSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override fun getTopSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_extra)

    override fun getRightSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_base)

    override fun getBottomSpacing (): Int = Int.MIN_VALUE
}
