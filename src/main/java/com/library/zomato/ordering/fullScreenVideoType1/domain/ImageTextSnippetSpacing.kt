/*
 * Spacing for image-text rows: left and right use the page-side dimension and top uses the loose
 * one, each resolved from resources on every read. Bottom returns Int.MIN_VALUE.
 */
package com.library.zomato.ordering.fullScreenVideoType1.domain

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class ImageTextSnippetSpacing : SpacingConfiguration {
    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    override val rightSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_page_side)
    override val topSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_loose)
    override val bottomSpacing: Int
        get() = Int.MIN_VALUE
}
