package com.library.zomato.ordering.order.address.v2.repo

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Applies the same spacing value to all four sides, so left, top, right and bottom always match.
 */
class UniformSpacingConfiguration(private val spacing: Int) : SpacingConfiguration {
    override fun getLeftSpacing(): Int = spacing
    override fun getTopSpacing(): Int = spacing
    override fun getRightSpacing(): Int = spacing
    override fun getBottomSpacing(): Int = spacing
}
