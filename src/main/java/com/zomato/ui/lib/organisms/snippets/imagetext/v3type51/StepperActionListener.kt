/*
 * Forwards stepper decrement, increment and failed-increment events to the snippet's interaction,
 * passing the snippet's current data; nothing is called when interaction is null.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type51

import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperActionListener(val snippet: ZV3ImageTextSnippetType51) : ZStepper.StepperListener {
    override fun onDecrement() {
        snippet
            .interaction
            ?.onV3Type51StepperDecrementClicked(
                data = snippet.data)
    }

    override fun onIncrementFail() {
        snippet
            .interaction
            ?.onV3Type51StepperIncrementFailedClicked(
                data = snippet.data)
    }

    override fun onIncrement() {
        snippet
            .interaction
            ?.onV3Type51StepperIncrementClicked(
                data = snippet.data, flag = true)
        // Only increments are tracked, after the callback, and only when a global tracking
        // provider exists.
        AtomicLibGlobals
            .provider
            ?.trackingProvider
            ?.track(
                snippet.data?.stepper)
    }
}
