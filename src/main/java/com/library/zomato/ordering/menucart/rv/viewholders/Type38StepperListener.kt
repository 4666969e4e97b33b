/*
 * Passes stepper events on a type-38 snippet to the hero-rail holder's interaction; when that
 * interaction is null, the calls do nothing. An increment also sends a click to the atomic-lib
 * tracking provider when one is configured.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.lib.organisms.snippets.imagetext.type38.ImageTextSnippetDataType38

class Type38StepperListener(
    val parentListener: HeroRailDishViewHolder,
    val type38Data: ImageTextSnippetDataType38
) : ZStepper.StepperInterface {

    override fun onDecrement() {
        parentListener.interaction?.onType38ItemDecremented(type38Data)
    }

    override fun onIncrementFail() {
        parentListener.interaction?.onType38ItemIncrementFailed(type38Data)
    }

    override fun onIncrement() {
        parentListener.interaction?.onType38ItemClicked(type38Data)
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(type38Data)
    }
}
