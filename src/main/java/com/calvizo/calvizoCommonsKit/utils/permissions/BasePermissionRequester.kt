/*
 * Runs a runtime permission request for a fragment. Subclasses supply the permissions, the
 * rationale text resources and a denial hook. requestPermissionsIfNeeded then takes one of three
 * paths: a one-button rationale dialog whose OK launches the system request, a direct launch when
 * something is missing, or an immediate onGranted. The launcher is registered at construction and
 * passes the system result to onGranted or onPermissionsDenied, then in either case to
 * onDismissed.
 */
package com.calvizo.calvizoCommonsKit.utils.permissions

import android.content.Context
import android.content.pm.PackageManager
import android.view.Gravity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.application.zomato.R
import com.calvizo.calvizoCommonsKit.models.PermissionType
import com.calvizo.calvizoCommonsKit.base.action.blinkitaction.deserializer.CalvizoGenericActionData
import com.calvizo.calvizoCommonsKit.ui.interaction.models.InvokeCallbackActionData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoDialogFragment
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoGenericDialogData
import com.calvizo.calvizoCommonsKit.ui.popup.CalvizoPopupData
import com.calvizo.calvizoCommonsKit.ui.popup.BottomShowcaseData

abstract class BasePermissionRequester(
    val fragment: Fragment,
    val onGranted: () -> Unit,
    val onDismissed: () -> Unit
) {
    abstract fun getRequiredPermissions(): Array<String>
    /**
     * Returns the string resource id for the rationale dialog heading, while onRationaleShown
     * gives the body.
     */
    abstract fun onRationaleNeeded(): Int
    abstract fun onRationaleShown(): Int
    /**
     * Called from the launcher result, before onDismissed, when any requested permission is
     * denied.
     */
    abstract fun onPermissionsDenied()
    open fun getPermissionType(): PermissionType? = null

    /** The denial callback: the same one passed in as onDismissed. */
    val onDenied: () -> Unit get() = onDismissed

    /**
     * This is registered while the object is built, so the requester must be created during
     * fragment initialization, because registering after the fragment has started throws.
     */
    val permissionLauncher =
        fragment.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (result.values.all { it }) {
                onGranted()
            } else {
                onPermissionsDenied()
            }

            // Runs after both outcomes, so onDismissed also fires after onGranted.
            onDismissed()
        }

    fun requestPermissionsIfNeeded(context: Context) {
        val allGranted = getRequiredPermissions().all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

        // This is checked before allGranted, so a needed rationale takes priority and defers the
        // request to the dialog's OK button.
        val rationaleNeeded = getRequiredPermissions().any { fragment.shouldShowRequestPermissionRationale(it) }
        if (rationaleNeeded) {
            // Explain why the permissions are needed, then ask again once the user confirms
            val listener = {
                permissionLauncher.launch(getRequiredPermissions())
            }
            CalvizoDialogFragment.show(
                BottomShowcaseData.fromGenericDialogData(
                    CalvizoGenericDialogData(
                        null,
                        null,
                        extras = CalvizoPopupData(
                            null,
                            showBottomSeparator = false,
                            showTopSeparator = false,
                            heading = CalvizoPopupData.PopupTextObject(context.getString(onRationaleNeeded())),
                            body = CalvizoPopupData.PopupTextObject(context.getString(onRationaleShown())),
                            buttons = CalvizoPopupData.PopupButtonListHolder(
                                null,
                                orientation = "horizontal",
                                gravity = Gravity.CENTER,
                                buttons = arrayListOf(
                                    CalvizoPopupData.PopupButton(
                                        text = context.getString(R.string.alert_ok),
                                        action = CalvizoGenericActionData("invoke_callback_ction", InvokeCallbackActionData(listener))
                                    )
                                )
                            )
                        )
                    )
                ), fragment.childFragmentManager, null
            )
        } else
            if (!allGranted) {
                permissionLauncher.launch(getRequiredPermissions())
            } else {
                // Nothing was requested here, so only onGranted runs and onDismissed is not
                // called.
                onGranted()
            }
    }
}
