/*
 * Supplies list item spacing in which only the bottom edge gets a size, read from the
 * sushi_spacing_base dimension on each access, while the top, left and right edges return
 * Int.MIN_VALUE.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class FilterEdgeSpacingConfiguration : SpacingConfiguration {
    override val topSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val bottomSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_base)
    }

    override val leftSpacing: Int get() {
        return Int.MIN_VALUE;
    }

    override val rightSpacing: Int get() {
        return Int.MIN_VALUE
    }
}
