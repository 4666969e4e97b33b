package com.library.zomato.ordering.menucart.viewmodels

import com.application.zomato.R
import com.zomato.commons.helpers.ResourceUtils
import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Only the bottom gets base spacing; the other three sides return Int.MIN_VALUE.
 */
class FilterEdgeSpacingConfiguration : SpacingConfiguration {
    override fun getTopSpacing(): Int {
        return Int.MIN_VALUE
    }

    override fun getBottomSpacing(): Int {
        return ResourceUtils.i(R.dimen.sushi_spacing_base)
    }

    override fun getLeftSpacing(): Int {
        return Int.MIN_VALUE;
    }

    override fun getRightSpacing(): Int {
        return Int.MIN_VALUE
    }
}
