package com.zomato.reviewsFeed.feedback

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Stores dimension resource ids and resolves them to pixel offsets each time they are read, so the
 * values follow the current resources.
 */
class FeedbackSpacingConfiguration(
    val spacingLeft: Int,
    val spacingRight: Int,
    val spacingTop: Int,
    val spacingBottom: Int
) : SpacingConfiguration {

    override fun getBottomSpacing(): Int = ResourceUtils.getDimensionPixelOffset(spacingBottom)

    override fun getLeftSpacing(): Int = ResourceUtils.getDimensionPixelOffset(spacingLeft)

    override fun getRightSpacing(): Int = ResourceUtils.getDimensionPixelOffset(spacingRight)

    override fun getTopSpacing(): Int = ResourceUtils.getDimensionPixelOffset(spacingTop)

}
