/*
 * Passes stepper presses from a type-27 snippet view to that view's interaction callback. Each
 * press first sets the stepper's click action identifier on the host's current data (1 for
 * increment, 2 for decrement), then hands that data to the matching increase or decrease callback.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type27

import com.zomato.ui.atomiclib.molecules.ZStepper

class V2ImageTextSnippetType27StepperListener(private val snippetHost: ZV2ImageTextSnippetType27View): ZStepper.StepperListener {
    override fun onDecrement() {
        snippetHost.snippetData?.stepper?.clickAction?.actionIdentifier = 2
        snippetHost.interaction?.onZV2ImageTextSnippetType27StepperDecrease(snippetHost.snippetData)
    }

    override fun onIncrementFail() {
    }

    override fun onIncrement() {
        snippetHost.snippetData?.stepper?.clickAction?.actionIdentifier = 1
        snippetHost.snippetData?.stepper?.let {
            // Only increments are tracked, as a "tap" event on the stepper data. Nothing is sent
            // when no global tracking provider is set.
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.apply {
                trackEvent(it, "tap")
            }
        }
        snippetHost.interaction?.onZV2ImageTextSnippetType27StepperIncrease(snippetHost.snippetData)
    }
}
