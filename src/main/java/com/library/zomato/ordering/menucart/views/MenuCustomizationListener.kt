/*
 * Callbacks for adding, removing or updating a menu customisation, each given the affected model.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel

interface MenuCustomizationListener {
    fun addCustomization(model: MenuCustomisationModel)
    fun removeCustomization(model: MenuCustomisationModel)
    fun updateCustomization(model: MenuCustomisationModel)
}
