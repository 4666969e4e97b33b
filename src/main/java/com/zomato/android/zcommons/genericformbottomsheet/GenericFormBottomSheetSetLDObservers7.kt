/*
 * Turns the main bottom button on or off each time the observed flag changes.
 */
package com.zomato.android.zcommons.genericformbottomsheet

// Lambda from GenericFormBottomSheet.setLDObservers
class GenericFormBottomSheetSetLDObservers7(private val sheet: GenericFormBottomSheet) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        sheet.bottomButton.isEnabled = enabled
    }
}
