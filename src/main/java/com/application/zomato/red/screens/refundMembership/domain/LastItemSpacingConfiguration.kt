/*
 * Spaces a list item by its position, with fixed side margins and a bottom margin that differs
 * only for the item at the curated list's last index.
 */
package com.application.zomato.red.screens.refundMembership.domain

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

class LastItemSpacingConfiguration(
    val index: Int,
    val curatedList: List<UniversalRvData>
) : SpacingConfiguration{
    override val topSpacing: Int get() {
        return Integer.MIN_VALUE
    }

    /**
     * With three items, index 2 gets sushi_spacing_alone and indices 0 and 1 get
     * sushi_spacing_page_side; an empty list has lastIndex -1, so no index matches.
     */
    override val bottomSpacing: Int get() {
        return ResourceUtils.i(
            if (index == curatedList.lastIndex) R.dimen.sushi_spacing_alone else R.dimen.sushi_spacing_page_side
        )
    }

    override val leftSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_page_side)
    }

    override val rightSpacing: Int get() {
        return ResourceUtils.i(R.dimen.sushi_spacing_page_side)
    }
}
