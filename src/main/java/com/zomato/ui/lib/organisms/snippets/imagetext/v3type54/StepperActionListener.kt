package com.zomato.ui.lib.organisms.snippets.imagetext.v3type54

import com.zomato.ui.atomiclib.molecules.ZStepper

// Stepper state passed on for tracking: 1 marks an increase, 2 a decrease
class StepperActionListener(val snippet: ZV3ImageTextSnippetType54) :
    ZStepper.StepperListener {

    /**
     * Clicks on a disabled stepper neither notify interaction nor get tracked.
     */
    override fun onDecrement() {
        if(snippet.hasEnabledStepper()){
            (snippet.interaction)?.onV3ImageTextSnippetType54StepperDecrementClicked(snippet.currentData)
            snippet.trackStepperState(2)
        }

    }

    /**
     * Reaching the max is tracked as an increase, the same as a normal increment.
     */
    override fun onIncrementFail() {
        if(snippet.hasEnabledStepper()) {
            (snippet.interaction)?.onMaxQuantityAdded(snippet.currentData)
            snippet.trackStepperState(1)
        }
    }

    override fun onIncrement() {
        if(snippet.hasEnabledStepper()) {
            (snippet.interaction)?.onV3ImageTextSnippetType54StepperIncrementClicked(snippet.currentData)
            snippet.trackStepperState(1)
        }
    }

}
