/*
 * Closes the sheet and reports success only while it is attached to an activity that is neither
 * finishing nor destroyed; otherwise it does nothing.
 */
package com.zomato.android.zcommons.genericformbottomsheet

// Lambda from GenericFormBottomSheet.setupViewElements
class GenericFormBottomSheetSetupViewElements5(private val sheet: GenericFormBottomSheet) : () -> Unit {
    override fun invoke() {
        (if (sheet.isAdded) sheet else null)?.activity?.let { activity ->

            val isActivityCreated = !activity.isFinishing
            if (!activity.isDestroyed && isActivityCreated) {
                sheet.dismissGenericFormBottomSheetUI()
                sheet.onDismissSuccess()
            }
        }
    }
}
