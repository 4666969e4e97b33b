package com.zomato.android.zcommons.utils

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Each value is a dimension resource id, converted to pixels on every call rather than cached.
 */
class NetworkUtilsSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {
    override fun getBottomSpacing() = ResourceUtils.getDimensionPixelOffset(spacingBottom)
    override fun getLeftSpacing() = ResourceUtils.getDimensionPixelOffset(spacingLeft)
    override fun getRightSpacing() = ResourceUtils.getDimensionPixelOffset(spacingRight)
    override fun getTopSpacing() = ResourceUtils.getDimensionPixelOffset(spacingTop)
}
