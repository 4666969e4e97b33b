package com.library.zomato.ordering.searchv14.source.curators

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Constructor values are dimension resource ids, not pixels; every getter resolves them through
 * ResourceUtils on each call.
 */
class SnippetCuratorSpacingConfiguration(
    private val spacingLeft: Int,
    private val spacingRight: Int,
    private val spacingTop: Int,
    private val spacingBottom: Int
) : SpacingConfiguration {
    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelSize(spacingBottom)

    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelSize(spacingLeft)

    override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelSize(spacingRight)

    override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelSize(spacingTop)
}
