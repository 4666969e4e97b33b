/*
 * Implements SpacingConfiguration with left and right offsets fixed at construction, while top and
 * bottom spacing always return Int.MIN_VALUE.
 */
package com.zomato.chatsdk.curator

import com.zomato.ui.atomiclib.utils.rv.data.SpacingConfiguration

class SnippetSpacingConfiguration(
    val leftFinalOffset: Int, val rightFinalOffset: Int
) : SpacingConfiguration {

    override val leftSpacing: Int get() {
        return leftFinalOffset
    }

    override val rightSpacing: Int get() {
        return rightFinalOffset
    }

    override val bottomSpacing: Int get() {
        return Int.MIN_VALUE
    }

    override val topSpacing: Int get() {
        return Int.MIN_VALUE
    }
}
