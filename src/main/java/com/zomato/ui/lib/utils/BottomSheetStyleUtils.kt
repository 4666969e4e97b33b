package com.zomato.ui.lib.utils

import android.app.Dialog
import android.view.View

/**
 * Styles a dialog shown as a bottom sheet with a floating close button (see BottomSheetUtils).
 */
object BottomSheetStyleUtils {

    @JvmStatic
    fun applyBottomSheetStyle(
        dialog: Dialog?,
        contentContainer: View?,
        closeButtonContainer: View?,
        closeButton: View?,
        onClose: () -> Unit
    ) = BottomSheetUtils.setupBottomSheet(dialog, contentContainer, closeButtonContainer, closeButton, onClose)
}
