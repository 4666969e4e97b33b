/*
 * Forwards stepper increments to the host's interaction listener with the host's current data,
 * then reports a click if the stepper data is click-trackable.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type16

import com.zomato.ui.atomiclib.molecules.ZStepper
import com.zomato.ui.atomiclib.uitracking.ClickTrackable

class ImageTextStepperListener(
    val host: ImageTextSnippetType16View
) : ZStepper.StepperInterface {
    override fun onIncrement() {
        host.interaction?.onV2ImageTextSnippetType16StepperIncrement(host.currentData)
        (host.currentData?.stepper as? ClickTrackable)?.let {
            com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.trackClick(it)
        }
    }

    /**
     * Decrements and failed increments are ignored.
     */
    override fun onDecrement() {

    }

    override fun onIncrementFail() {

    }
}
