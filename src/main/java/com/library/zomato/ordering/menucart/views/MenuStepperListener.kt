package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel

/**
 * Stepper events of a customisation row. The row's stepper reports through
 * MenuCustomizationListener: an add is a step up, a remove a step down, an update a click.
 */
interface MenuStepperListener : MenuCustomizationListener {
    fun onStepperClicked(baseModel: MenuCustomisationModel)
    fun onDecrement(baseModel: MenuCustomisationModel)
    fun onIncrement(baseModel: MenuCustomisationModel)

    override fun addCustomization(model: MenuCustomisationModel) = onIncrement(model)
    override fun removeCustomization(model: MenuCustomisationModel) = onDecrement(model)
    override fun updateCustomization(model: MenuCustomisationModel) = onStepperClicked(model)
}
