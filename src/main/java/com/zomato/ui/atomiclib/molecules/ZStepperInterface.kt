package com.zomato.ui.atomiclib.molecules

/**
 * A stepper listener told the value a tap asks for instead of the tap itself.
 */
interface ZStepperInterface : ZStepper.StepperInterface {
    fun onStepperValueChanged(stepperValue: Int)

    override fun onIncrement() {}

    override fun onDecrement() {}
}
