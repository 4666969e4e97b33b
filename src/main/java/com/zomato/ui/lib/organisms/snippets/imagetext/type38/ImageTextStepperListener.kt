/*
 * Forwards the stepper's decrement, failed-increment and increment events to the snippet view's
 * Interaction, passing its currently bound data; increments are also sent to the global tracking
 * provider when one exists.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.type38

import com.zomato.ui.atomiclib.molecules.ZStepper

class ImageTextStepperListener(val snippetView: ImageTextSnippetView) : ZStepper.StepperInterface {
    override fun onDecrement() {
        snippetView.interaction?.onType38ItemDecremented(snippetView.snippetData)
    }

    override fun onIncrementFail() {
        snippetView.interaction?.onType38ItemIncrementFailed(snippetView.snippetData)
    }

    override fun onIncrement() {
        snippetView.interaction?.onType38ItemClicked(snippetView.snippetData)
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(snippetView.snippetData)
    }
}
