/*
 * Keeps a ZStepper in step with its option view. Each increment or decrement changes the count by
 * one, reports the delta to the view's listener, and stores the action and count as the child
 * data's type.
 */
package com.zomato.chatsdk.chatuikit.snippets

import com.zomato.chatsdk.chatuikit.data.ZiaStepperInteractiveType
import com.zomato.ui.atomiclib.molecules.ZStepper

class StepperInteractionListener(
    val stepper: ZStepper,
    val holder: ZiaMultiSelectOptionView
) : ZStepper.StepperListener {
    override fun onDecrement() {
        // The type is built after setCount, so it records the count read back from the stepper:
        // going down from 3, it stores DECREMENT with 2 once setCount applies it.
        stepper.setCount(stepper.count - 1)
        holder.listener?.onStepperCountChanged(-1)
        holder.ziaInteractiveChildData.type = ZiaStepperInteractiveType(
            action = ZiaStepperInteractiveType.StepperAction.DECREMENT, count = stepper.count
        )
    }

    override fun onIncrementFail() {
        // A failed increment leaves the count alone and does not notify the listener; it only
        // records FAIL with the current count.
        holder.ziaInteractiveChildData.type = ZiaStepperInteractiveType(
            action = ZiaStepperInteractiveType.StepperAction.FAIL, count = stepper.count
        )
    }

    override fun onIncrement() {
        stepper.setCount(stepper.count + 1)
        holder.listener?.onStepperCountChanged(+1)
        holder.ziaInteractiveChildData.type = ZiaStepperInteractiveType(
            action = ZiaStepperInteractiveType.StepperAction.INCREMENT, count = stepper.count
        )
    }
}
