package com.zomato.ui.android.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Simple confirmation dialogs.
 */
object DialogHelper {

    /**
     * Shows a non-cancelable dialog with a message and two buttons; each button dismisses the
     * dialog and runs its action. Nothing is shown for a finishing activity. Returns the dialog.
     */
    @JvmStatic
    fun showDialog(
        context: Context,
        message: CharSequence?,
        positiveText: CharSequence?,
        negativeText: CharSequence?,
        onPositive: () -> Unit,
        onNegative: () -> Unit
    ): AlertDialog? {
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        return AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveText) { dialog, _ ->
                dialog.dismiss()
                onPositive()
            }
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                onNegative()
            }
            .show()
    }
}
