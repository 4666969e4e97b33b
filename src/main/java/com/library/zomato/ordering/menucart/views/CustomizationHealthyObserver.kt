/*
 * Passes each customization request straight to the communicator's openCustomizationHealthy, with
 * no checks of its own.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class CustomizationHealthyObserver(
    private val fragment: MenuFragment
) : (CustomizationHelperData) -> Unit {
    override fun invoke(data: CustomizationHelperData) {
        fragment.communicator.openCustomizationHealthy(data)
    }
}
