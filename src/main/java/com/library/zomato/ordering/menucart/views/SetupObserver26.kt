/*
 * A function object that forwards each customization payload it receives to the fragment's
 * communicator, which opens the customization sheet.
 */
package com.library.zomato.ordering.menucart.views

import com.library.zomato.ordering.data.CustomizationHelperData

internal class SetupObserver26(private val fragment: MenuFragment) : (CustomizationHelperData) -> Unit {
    override fun invoke(customizationData: CustomizationHelperData) {
        fragment.communicator.openCustomizationSheet(customizationData)
    }
}
