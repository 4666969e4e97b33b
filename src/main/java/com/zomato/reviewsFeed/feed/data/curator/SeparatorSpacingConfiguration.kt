/*
 * Spacing for separator rows, with all four sides set to the femto dimension. Each getter reads
 * the pixel offset through ResourceUtils on every access and never caches it.
 */
package com.zomato.reviewsFeed.feed.data.curator

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SeparatorSpacingConfiguration : SpacingConfiguration {
    override val bottomSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    override val leftSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    override val rightSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
    override val topSpacing: Int get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_femto)
}
