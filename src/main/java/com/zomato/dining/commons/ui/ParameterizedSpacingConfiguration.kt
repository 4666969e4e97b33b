/*
 * Spacing built from four dimension resource IDs, each converted to pixels on every read. The
 * constructor order is left, right, top, bottom, which differs from the interface's left, top,
 * right, bottom, so arguments must be passed by that order or by name.
 */
package com.zomato.dining.commons.ui

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ParameterizedSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {

    override val leftSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(spacingLeft)

    override val topSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(spacingTop)

    override val rightSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(spacingRight)

    override val bottomSpacing: Int get() =
        ResourceUtils.getDimensionPixelSize(spacingBottom)
}
