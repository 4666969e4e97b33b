/*
 * Supplies spacing for one filter section: the top always gets sushi_spacing_base and the bottom
 * returns Int.MIN_VALUE. The left and right edges depend on whether the section has filter items.
 * Every getter reads resources and the section's list again on each access, so later changes to
 * the list show up.
 */
package com.library.zomato.ordering.menucart.viewmodels

import com.application.zomato.R
import com.zomato.android.zcommons.filters.data.FilterSections
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class FilterSectionSpacingConfiguration(private val section: FilterSections) : SpacingConfiguration {
    override val topSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_base)
    }

    override val bottomSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val leftSpacing: Int get() {
        // A section whose filterItemList is null or empty gets dimen_0 on both sides, and any
        // other section gets sushi_spacing_base; the right edge below uses the same rule.
        return ResourceUtils.i(if (section.filterItemList.isNullOrEmpty()) R.dimen.dimen_0 else R.dimen.sushi_spacing_base)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.i(if (section.filterItemList.isNullOrEmpty()) R.dimen.dimen_0 else R.dimen.sushi_spacing_base)
    }
}
