/*
 * Passes a stepper's events on to the type-23 view's interaction callbacks, with the view's
 * current snippetData each time.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type23

import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperListener(imageTextV2Type23View: V2ImageTextSnippetType23View) : ZStepper.StepperInterface {
    @JvmField
    val snippet: V2ImageTextSnippetType23View = imageTextV2Type23View

    override fun onDecrement() {
        snippet.interaction?.onV2ImageTextSnippetType23Decremented(snippet.snippetData)
    }

    override fun onIncrementFail() {
        snippet.interaction?.onV2ImageTextSnippetType23IncrementFailed(snippet.snippetData)
    }

    /**
     * An increment is reported as a click with isClickedOnStepper set to true, and is also tracked
     * as a click on stepperData; a null interaction or tracking provider skips that step.
     */
    override fun onIncrement() {
        snippet.interaction?.onV2ImageTextSnippetType23Clicked(snippet.snippetData, true)
        com.zomato.ui.atomiclib.init.AtomicLibGlobals.provider?.trackingProvider?.let {
            it.trackClick(
                snippet.snippetData?.stepperData
            )
        }
    }
}
