/*
 * Forwards each special-instruction result it receives to the fragment, which saves it. The value
 * is not checked or changed on the way.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.models.SpecialInstructionResult

internal class BaseCartFragmentDefaultImpls41(
    private val fragment: BaseCartFragment
) : Function1<SpecialInstructionResult, Unit> {
    override fun invoke(specialInstructions: SpecialInstructionResult) {
        fragment.saveSpecialInstructions(specialInstructions)
    }

}
