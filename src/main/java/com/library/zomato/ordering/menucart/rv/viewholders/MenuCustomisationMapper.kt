/*
 * Builds a customisation model from a menu item and a stepper row. The model takes the group and
 * currency settings from the row and the selection state from the item, and the last flag is
 * always false.
 */
package com.library.zomato.ordering.menucart.rv.viewholders

import com.library.zomato.ordering.data.ZMenuItem
import com.library.zomato.ordering.menucart.rv.data.customisation.StepperCustomisationData
import com.library.zomato.ordering.order.menucustomization.models.MenuCustomisationModel

fun ZMenuItem.toCustomisationModel(data: StepperCustomisationData): MenuCustomisationModel =
    MenuCustomisationModel(
        this,
        data.zMenuGroup,
        data.currency,
        data.isCurrencySuffix,
        isSelected,
        false
    )
