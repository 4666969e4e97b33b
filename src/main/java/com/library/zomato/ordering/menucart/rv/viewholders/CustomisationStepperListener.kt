/*
 * Forwards stepper presses to the customisation listener. Decrement, increment and the direct
 * onUpdate call each build a fresh model from the same item and stepper data. That model is then
 * sent as a remove, an add or an update.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.menucart.views.MenuCustomizationListener
import com.zomato.ui.atomiclib.molecules.ZStepper

class CustomisationStepperListener(
    val item: ZMenuItem,
    val data: StepperCustomisationData,
    val listener: MenuCustomizationListener
) : ZStepper.StepperInterface {
    override fun onDecrement() {
        val customisationModel = item.toCustomisationModel(data)
        listener.removeCustomization(customisationModel)
    }

    override fun onIncrement() {
        val customisationModel = item.toCustomisationModel(data)
        listener.addCustomization(customisationModel)
    }

    /**
     * onUpdate is not part of the stepper interface, so it runs only when other code calls it.
     */
    fun onUpdate() {
        val customisationModel = item.toCustomisationModel(data)
        listener.updateCustomization(customisationModel)
    }
}
