/*
 * Passes each ErrorType1Data it receives straight to the sheet's showCustomError, with no
 * filtering.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import com.zomato.ui.lib.utils.rv.data.ErrorType1Data

class ErrorHandler(private val bottomSheet: GenericFormBottomSheet) : (ErrorType1Data) -> Unit {
    override fun invoke(data: ErrorType1Data) {
        bottomSheet.showCustomError(data)
    }
}
