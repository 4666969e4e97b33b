/*
 * A function object that forwards each bottom sheet payload it receives to the fragment's
 * communicator, which opens a generic bottom sheet.
 */
package com.library.zomato.ordering.menucart.views

import com.zomato.ui.lib.data.bottomsheet.GenericBottomSheetData

internal class SetupObserver31(private val fragment: MenuFragment) : (GenericBottomSheetData) -> Unit {
    override fun invoke(genericBottomSheetData: GenericBottomSheetData) {
        fragment.communicator.openGenericBottomSheet(genericBottomSheetData)
    }
}
