/*
 * Spacing that returns Int.MIN_VALUE for left, right and top, and the sushi_spacing_page_side
 * dimension in pixels for bottom. The bottom value is resolved through ResourceUtils on every
 * read.
 */
package com.zomato.restaurantkit.newRestaurant.v14respage.respage.utils

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetResponseSpacingConfiguration : SpacingConfiguration {
    override val leftSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val rightSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val topSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val bottomSpacing: Int get() {
        return ResourceUtils.getDimensionPixelSize(R.dimen.sushi_spacing_page_side)
    }
}
