/*
 * A function object that forwards each customization payload it receives to the fragment's
 * communicator, which opens the edit-customization sheet.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class SetupObserver28(private val fragment: MenuFragment) : (CustomizationHelperData) -> Unit {
    override fun invoke(customizationData: CustomizationHelperData) {
        fragment.communicator.openEditCustomizationSheet(customizationData)
    }
}
