/*
 * Builds the explanation and go-to-settings dialogs shown around runtime permission requests.
 * createPermissionDialog fills a ZCustomDialogBuilder from a PermissionRequest's title and
 * description. The show methods then attach an activity or fragment button listener that carries
 * the request code and PermissionCallback. Whenever request.neverAskAgain is set, each show or
 * handle entry point diverts to showGoToSettingsDialog instead, because the system no longer
 * prompts.
 */
package com.zomato.android.zcommons.permissions

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.zomato.android.zcommons.init.CommonsHolder
import com.zomato.sushilib.utils.theme.ThemeUtils
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog
import com.zomato.ui.atomiclib.snippets.dialog.ZCustomDialog.ZCustomDialogBuilder

object PermissionDialogHelper {
    @JvmStatic
    fun createPermissionDialog(activity: Activity, request: PermissionRequest, themeColor: Int): ZCustomDialogBuilder {
        val defaultColor = ThemeUtils.getThemeColor(R.attr.themeColor400, activity)
        // A themeColor of 0 means the theme's themeColor400 is used; every call in this object
        // passes 0.
        val color = if (themeColor != 0) themeColor else defaultColor

        return ZCustomDialogBuilder(activity).apply {
            titleText = request.title
            messageText = request.description
            positiveText = AtomicLibGlobals.getString(R.string.permission_dialog_positive)
            this.positiveColor = color
            negativeText = AtomicLibGlobals.getString(R.string.permission_dialog_negative)
            this.negativeColor = color
        }
    }

    @JvmStatic
    fun showPermissionDialog(request: PermissionRequest, activity: Activity, requestCode: Int, listener: PermissionCallback?) {
        if (request.neverAskAgain) {
            showGoToSettingsDialog(activity, listener, 0)
        } else {
            val dialogBuilder = createPermissionDialog(activity, request, 0)
            dialogBuilder.buttonListener = ActivityPermissionDialogListener(activity, request, requestCode, listener)
            // show() may return null, hence the ?. call. The dialog is non-cancelable, so only its
            // buttons, handled by ActivityPermissionDialogListener, close it.
            dialogBuilder.show()?.setCancelable(false)
        }
    }

    @JvmStatic
    fun showPermissionDialogForFragment(request: PermissionRequest, fragment: Fragment?, requestCode: Int, listener: PermissionCallback?) {
        // Nothing is shown when the fragment is null or not attached to an activity.
        val activity = fragment?.activity ?: return
        if (request.neverAskAgain) {
            showGoToSettingsDialog(activity, listener, 0)
        } else {
            activity?.let { ac -> createPermissionDialog(ac, request, 0).apply {
                buttonListener = FragmentPermissionDialogListener(fragment, request, requestCode, listener)
                show()?.setCancelable(false)
            } }
        }
    }

    /**
     * After the system denied a permission: when it will no longer ask (never ask again), the
     * settings dialog is shown; otherwise the explanation dialog offers the request again.
     */
    @JvmStatic
    fun handlePermissionDenied(request: PermissionRequest, activity: Activity, requestCode: Int, listener: PermissionCallback?) {
        if (request.neverAskAgain) {
            showGoToSettingsDialog(activity, listener, 0)
        } else {
            showPermissionDialog(request, activity, requestCode, listener)
        }
    }

    @JvmStatic
    fun showGoToSettingsDialog(activity: Activity, listener: PermissionCallback?, themeColor: Int) {
        val defaultColor = ThemeUtils.getThemeColor(R.attr.themeColor400, activity)
        val color = if (themeColor != 0) themeColor else defaultColor
        ZCustomDialogBuilder(activity).apply {
            messageText = CommonsHolder.communicator.apiKey
            positiveText = AtomicLibGlobals.getString(R.string.permission_dialog_gotosettings)
            this.positiveColor = color
            buttonListener = object : ZCustomDialog.DialogButtonListener {
                override fun onNegativeButtonClicked(dialog: ZCustomDialog) {}

                // The dialog is dismissed first, then this app's details page in system settings
                // is opened. onGranted is reported right after that launch; no permission is
                // re-checked here.
                override fun onPositiveButtonClicked(dialog: ZCustomDialog) {
                    dialog.dismiss()
                    activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", activity.packageName, null)
                    })
                    listener?.onGranted()
                }
            }
            // Cancelling, for example with the back key, reports onDismissed instead.
            cancelListener = DialogInterface.OnCancelListener { dialog: DialogInterface? -> listener?.onDismissed() }
            show()
        }
    }
}
