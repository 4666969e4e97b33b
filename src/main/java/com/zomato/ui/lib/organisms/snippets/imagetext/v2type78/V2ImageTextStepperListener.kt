/*
 * Forwards stepper increment and decrement taps to the parent view's interaction with the parent's
 * current snippetData; failed increments are ignored, and a null interaction drops taps.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2type78

import com.zomato.ui.atomiclib.molecules.ZStepper

class V2ImageTextStepperListener(val parent: V2ImageTextSnippetView) :
    ZStepper.StepperInterface {

    override fun onDecrement() {
        parent.interaction?.onV2ImageTextSnippetType78StepperDecrease(parent.snippetData)
    }

    override fun onIncrementFail() {}

    override fun onIncrement() {
        parent.interaction?.onV2ImageTextSnippetType78StepperIncrease(parent.snippetData)
    }

}
