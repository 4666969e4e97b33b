/*
 * Handles a custom dialog's buttons: the positive one dismisses the dialog and opens the system
 * app-details screen for the downloads provider package, falling back to the general
 * manage-applications screen when no activity can show that page.
 */
package com.application.zomato.app.uikit

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.zomato.commons.logging.ExceptionLogger
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.DialogButtonListener

class SettingsRedirectListener(private val activity: Activity) :
    DialogButtonListener {

    override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
        dialog?.dismiss()
        try {
            val intentApp = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intentApp.data = Uri.parse("package:com.android.providers.downloads")
            activity.startActivity(intentApp)
        } catch (ae: ActivityNotFoundException) {
            ExceptionLogger.logException(ae)
            val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
            activity.startActivity(intent)
        }
    }

    /**
     * The negative button has no effect here, and this listener does not dismiss the dialog.
     */
    override fun onNegativeButtonClicked(dialog: ZCustomDialog) {

    }

}
