package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

/**
 * Supplies fixed left and right offsets given at construction.
 */
class SnippetSpacingConfiguration(
    val leftFinalOffset: Int, val rightFinalOffset: Int
) : SpacingConfiguration {

    override fun getLeftSpacing(): Int {
        return leftFinalOffset
    }

    override fun getRightSpacing(): Int {
        return rightFinalOffset
    }

    /**
     * Int.MIN_VALUE is returned for bottom and top instead of a real offset, so only left and
     * right spacing come from this configuration.
     */
    override fun getBottomSpacing(): Int {
        return Int.MIN_VALUE
    }

    override fun getTopSpacing(): Int {
        return Int.MIN_VALUE
    }
}
