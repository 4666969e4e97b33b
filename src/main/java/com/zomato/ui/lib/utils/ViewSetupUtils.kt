package com.zomato.ui.lib.utils

import android.app.Dialog
import android.view.View

/**
 * View setup shared by sheets and dialogs.
 */
object ViewSetupUtils {

    /**
     * Wires the floating cross button of a bottom sheet (see BottomSheetUtils.setupBottomSheet).
     */
    @JvmStatic
    fun setupCrossButton(
        dialog: Dialog?,
        contentContainer: View?,
        crossButtonContainer: View?,
        crossButton: View?,
        onClose: () -> Unit
    ) = BottomSheetUtils.setupBottomSheet(dialog, contentContainer, crossButtonContainer, crossButton, onClose)
}
