/*
 * Forwards the dish stepper's button events to the holder's listener, but only while
 * isStepperInteractive allows them. Each forwarded event then records tracking through
 * sendStepperTracking, with var6 set to 1 for increment and failed increment and 2 for decrement.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type12

import com.zomato.ui.atomiclib.molecules.ZStepper

class SnippetStepperListener(val holder: ImageTextV3Type12ViewHolder) : ZStepper.StepperInterface {

    override fun onIncrement() {
        holder.run {
            if(ImageTextV3Type12ViewHolder.isStepperInteractive(this)) {
                // The Boolean this callback returns is ignored, so tracking runs whatever the host
                // answers.
                interaction?.onV3ImageTextSnippetType12StepperIncrementClicked(
                    snippetData
                )
                val var6 = 1
                ImageTextV3Type12ViewHolder.sendStepperTracking(this, var6)
            }
        }
    }

    /**
     * A failed increment reports onMaxQuantityAdded instead of the increment callback. It still
     * tracks with the same var6 value as a normal increment.
     */
    override fun onIncrementFail() {
        holder.run {
            if(ImageTextV3Type12ViewHolder.isStepperInteractive(this)) {
                interaction?.onMaxQuantityAdded(
                    snippetData
                )
                val var6 = 1
                ImageTextV3Type12ViewHolder.sendStepperTracking(this, var6)
            }
        }
    }

    override fun onDecrement() {
        holder.run {
            if(ImageTextV3Type12ViewHolder.isStepperInteractive(this)) {
                interaction?.onV3ImageTextSnippetType12StepperDecrementClicked(
                    snippetData
                )
                val var6 = 2
                ImageTextV3Type12ViewHolder.sendStepperTracking(this, var6)
            }
        }
    }
}
