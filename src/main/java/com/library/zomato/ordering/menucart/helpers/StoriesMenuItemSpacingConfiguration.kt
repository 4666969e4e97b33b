/*
 * Spacing for stories menu items: the left and right pixel offsets come from dimension resources,
 * and top and bottom return Int.MIN_VALUE.
 */
package com.library.zomato.ordering.menucart.helpers

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class StoriesMenuItemSpacingConfiguration : SpacingConfiguration{
    override val topSpacing: Int
        get() = Int.MIN_VALUE
    override val bottomSpacing: Int
        get() = Int.MIN_VALUE
    /**
     * These are getters, not stored fields, so ResourceUtils is queried each time an offset is
     * read.
     */
    override val leftSpacing: Int
        get() = ResourceUtils.getDimensionPixelOffset(R.dimen.size_100)
    override val rightSpacing: Int
        get() =  ResourceUtils.getDimensionPixelOffset(R.dimen.sushi_spacing_base)
}
