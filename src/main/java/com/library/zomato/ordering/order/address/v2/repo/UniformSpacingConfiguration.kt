/*
 * Gives every side of an item the same spacing; for example, spacing 8 yields 8 for left, top,
 * right and bottom.
 */
package com.library.zomato.ordering.order.address.v2.repo

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class UniformSpacingConfiguration(private val spacing: Int) : SpacingConfiguration {
    override val leftSpacing: Int get() = spacing
    override val topSpacing: Int get() = spacing
    override val rightSpacing: Int get() = spacing
    override val bottomSpacing: Int get() = spacing
}
