/*
 * Forwards every dialog cancel to the given sheet's handleCancel; the dialog argument is ignored.
 */
package com.zomato.android.zcommons.genericformbottomsheet

import android.content.DialogInterface

class BottomSheetCancelListener(private val bottomSheet: GenericFormBottomSheet) :
    DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        bottomSheet.handleCancel()
    }
}
