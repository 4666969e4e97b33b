package com.zomato.android.zcommons.genericformbottomsheet

import android.view.View
import com.application.zomato.R
import com.zomato.ui.atomiclib.data.button.ButtonData

// Lambda from GenericFormBottomSheet.setLDObservers
class GenericFormBottomSheetSetLDObservers5(private val sheet: GenericFormBottomSheet) : (ButtonData?) -> Unit {
    override fun invoke(data: ButtonData?) {
        if (data != null) {
            // Missing size and type are filled in on the shared data object itself before binding,
            // so later readers of it see "large" and "solid".
            data.size = data.size ?: "large"
            data.type = data.type ?: "solid"
            sheet.bottomButton.setButtonData(data, R.dimen.dimen_0)
            sheet.bottomButton.isEnabled = data.isActionDisabled != 1
            // Shown again after an error overlay hid it, as the header is by its own observer.
            sheet.bottomButton.visibility = View.VISIBLE

            return
        }

        // A null value hides the button; a non-null one never sets visibility here.
        sheet.bottomButton.visibility = View.GONE
    }
}
