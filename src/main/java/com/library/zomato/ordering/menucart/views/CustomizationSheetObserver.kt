/*
 * Passes each customization request straight to the communicator's openCustomizationSheet, with no
 * checks of its own.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class CustomizationSheetObserver(
    private val fragment: MenuFragment
) : (CustomizationHelperData) -> Unit {
    override fun invoke(data: CustomizationHelperData) {
        fragment.communicator.openCustomizationSheet(data)
    }
}
