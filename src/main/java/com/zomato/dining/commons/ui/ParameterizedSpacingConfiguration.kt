package com.zomato.dining.commons.ui

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Each argument is a dimension resource id, not a pixel value; the size is looked up again on
 * every call.
 */
class ParameterizedSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {

    override fun getLeftSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(spacingLeft)

    override fun getTopSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(spacingTop)

    override fun getRightSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(spacingRight)

    override fun getBottomSpacing (): Int =
        ResourceUtils.getDimensionPixelSize(spacingBottom)
}
