/*
 * Holds four dimension resource IDs, in the order left, right, top, bottom, and turns each into a
 * pixel offset through ResourceUtils every time a spacing property is read.
 */
package com.zomato.reviewsFeed.feedback

import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * The values stored here are resource IDs, not pixels. Passing raw pixel values would make the
 * getters resolve them as resource IDs.
 */
class FeedbackSpacingConfiguration(
    val spacingLeft: Int,
    val spacingRight: Int,
    val spacingTop: Int,
    val spacingBottom: Int
) : SpacingConfiguration {

    /**
     * Nothing is cached, so each read looks up the resources again.
     */
    override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(spacingBottom)

    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(spacingLeft)

    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(spacingRight)

    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(spacingTop)

}
