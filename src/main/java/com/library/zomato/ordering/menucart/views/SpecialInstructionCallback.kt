/*
 * Applies a special instruction result to the cart view model: a null or empty instruction removes
 * the existing instructions, and any other result is stored.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.menucart.models.SpecialInstructionResult

class SpecialInstructionCallback(private val fragment: BaseCartFragment) :
    Function1<SpecialInstructionResult, Unit> {

    override fun invoke(result: SpecialInstructionResult) {
        if (result.addedInstruction.isNullOrEmpty()) {
            fragment.cartViewModel?.removeSpecialInstructions()
        } else {
            fragment.cartViewModel?.setSpecialInstructions(result, false)
        }
    }
}
