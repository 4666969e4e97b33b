/*
 * Styles the second bottom button from observed button data, defaulting size to large and type to
 * solid, and hides it when null arrives.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.button.ButtonData

// Lambda from GenericFormBottomSheet.setLDObservers
class GenericFormBottomSheetSetLDObservers6(private val sheet: GenericFormBottomSheet) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        if (data != null) {
            data.size = data.size ?: "large"
            data.type = data.type ?: "solid"
            sheet.bottomButton2.setButtonData(data, R.dimen.dimen_0)
            // Only an isActionDisabled of 1 disables the button; null or any other value leaves it
            // enabled.
            sheet.bottomButton2.isEnabled = data.isActionDisabled != 1

            return
        }

        sheet.bottomButton2.visibility = View.GONE
    }
}
