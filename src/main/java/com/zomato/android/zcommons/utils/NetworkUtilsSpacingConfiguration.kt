/*
 * Implements SpacingConfiguration from four dimension resource IDs. It turns each one into a pixel
 * offset through ResourceUtils on every property read, with no caching.
 */
package com.zomato.android.zcommons.utils

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class NetworkUtilsSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {
    override val bottomSpacing get() = ResourceUtils.getDimensionPixelOffset(spacingBottom)
    override val leftSpacing get() = ResourceUtils.getDimensionPixelOffset(spacingLeft)
    override val rightSpacing get() = ResourceUtils.getDimensionPixelOffset(spacingRight)
    override val topSpacing get() = ResourceUtils.getDimensionPixelOffset(spacingTop)
}
