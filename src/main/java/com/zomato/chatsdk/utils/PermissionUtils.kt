/*
 * Checks location permission state and shows a custom, non-cancelable rationale dialog for it.
 * showLocationPermissionDialog decides, from a stored preference and the system rationale flag,
 * whether the permission counts as denied. It builds PermissionDialogData with the matching
 * message and primary button text and hands it to showPermissionDialog. That method inflates the
 * layout, binds icons, text and buttons, and routes each button through PermissionInteraction
 * after dismissing the dialog.
 */
package com.zomato.chatsdk.utils

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.application.zomato.R
import com.zomato.chatsdk.activities.PermissionResultCallback
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.ui.atomiclib.atom.ZButton
import com.zomato.ui.atomiclib.atom.ZIconFontTextView
import com.zomato.ui.atomiclib.atom.ZTextView
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals
import com.zomato.ui.atomiclib.utils.ViewUtils2

import java.io.Serializable

object PermissionUtils {

    /**
     * The secondary button ends in onCancel. The primary button ends in onPermissionAction with
     * the isPermissionBlackListed value given to showPermissionDialog. Both run after the dialog
     * is dismissed.
     */
    interface PermissionInteraction {
        fun onPermissionAction(isPermitted: Boolean)
        fun onCancel()
    }

    /** A single-action dialog callback: the dialog is dismissed first, then onActionClicked() runs. */
    interface DialogInteraction {
        fun onActionClicked()
    }

    /**
     * Implements Serializable, so each property value must also be serializable when an instance
     * is written. secondaryIcon is the only field with a default.
     */
    data class PermissionDialogData(
        val icon: IconData,
        val permissionMessage: ZTextData,
        val primaryButton: ButtonData,
        val secondaryButton: ButtonData,
        val secondaryIcon: IconData? = null
    ) : Serializable

    /**
     * Below Android 12 (API S), only fine location counts. From S on, either fine or coarse
     * location gives true. Both checks run against ChatSdk.application.
     */
    fun hasLocationPermission() =
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            ContextCompat.checkSelfPermission(
                ChatSdk.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                ChatSdk.application,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                ChatSdk.application,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        }

    /* returns true if user permanently denies the permission */
    fun isPermissionDenied(activity: Activity, permission: String) =
        (activity.getSharedPreferences("GENERIC_PREFERENCES", Context.MODE_PRIVATE)
            ?.getBoolean(permission, false) ?: false) !=
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun Activity.showLocationPermissionDialog(callback: PermissionResultCallback?) {
        // The stored flag, read under the permission's own key in GENERIC_PREFERENCES and false if
        // absent, is compared with shouldShowRequestPermissionRationale, and any mismatch counts
        // as denied. A stored true with rationale false gives true. A stored false with rationale
        // true also gives true. Matching values give false.
        val locationPermissionDenied =
            isPermissionDenied(this, Manifest.permission.ACCESS_FINE_LOCATION)

        // Logged before the dialog is built; VAR_IS_SETTINGS_BUTTON records whether the denied
        // variant is shown.
        AnalyticsTracker.trackEvent(
            "LOCATION_CUSTOM_DIALOG_SHOWN",
            mapOf("VAR_IS_SETTINGS_BUTTON" to locationPermissionDenied.toString())
        )

        val permissionDialogData =
            PermissionUtils.PermissionDialogData(
                icon = IconData("E92B"),
                permissionMessage = ZTextData.create(
                    14,
                    TextData(
                        if (locationPermissionDenied) ChatSdkConfig.locationDeniedMessage else ChatSdkConfig.locationNotGivenMessage,
                        ChatColorUtils.getTextColor()
                    ),
                    defaultColor = R.color.sushi_grey_900
                ),
                secondaryButton = ButtonData().apply {
                    text = AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_secondary_button)
                    color = ChatUiKitInitHelper.getAccentColor()
                },
                primaryButton = ButtonData().apply {
                    // The same denied flag chose the message above, so the message and this label
                    // always come from the same branch.
                    text = if (locationPermissionDenied) AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_primary_button_is_denied)
                    else AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_primary_button)
                    color = ChatUiKitInitHelper.getAccentColor()
                }
            )

        // The denied flag is forwarded as isPermissionBlackListed and reaches the callback through
        // onPermissionAction when the primary button is tapped.
        PermissionUtils.showPermissionDialog(
            this,
            permissionDialogData,
            locationPermissionDenied,
            ActivityLocationPermissionCallback(this, callback)
        )
    }

    fun showPermissionDialog(
        context: Context,
        data: PermissionDialogData?,
        isPermissionBlackListed: Boolean,
        interaction: PermissionInteraction
    ) {
        // With null data, no dialog is shown and no interaction method is called.
        data ?: return
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.chat_sdk_permission_reason_dialog)

        val header = dialog.findViewById<LinearLayout>(R.id.icon_layout)
        // Uses the permission banner background from the color config when it resolves, otherwise
        // falls back to the value from getThemeId().
        header.setBackgroundColor(
            ChatUiKitInitHelper.resolveColor(
                data = ChatSdkConfig.colorConfig?.windowComponents?.permissionBanner?.bgColor
            ) ?: ChatUiKitInitHelper.getThemeId()
        )

        val headerIcon = dialog.findViewById<ZIconFontTextView>(R.id.permission_dialog_header_icon)
        headerIcon.setTextSize(context.resources.getDimension(R.dimen.sushi_corner_radius))
        ViewUtils2.setIconData(
            headerIcon,
            data.icon,
            0,
            ChatUiKitInitHelper.resolveColor(ChatColorUtils.getIconColor())
        )

        val secondaryHeaderIcon =
            dialog.findViewById<ZIconFontTextView>(R.id.permission_dialog_header_secondary_icon)
        secondaryHeaderIcon.setTextSize(context.resources.getDimension(R.dimen.sushi_corner_radius))
        // secondaryIcon may be null and is passed to setIconData unchanged.
        ViewUtils2.setIconData(
            secondaryHeaderIcon,
            data.secondaryIcon,
            0,
            ChatUiKitInitHelper.resolveColor(ChatColorUtils.getIconColor())
        )

        val textView = dialog.findViewById<ZTextView>(R.id.message_box)
        ViewUtils2.setTextData(textView, data.permissionMessage)

        val secondaryButton = dialog.findViewById<ZButton>(R.id.secondary_button)
        ZButton.setButtonData(secondaryButton, data.secondaryButton)
        // Because dismiss runs first, the interaction always runs with the dialog already closed.
        secondaryButton.setOnClickListener {
            dialog.dismiss()
            interaction.onCancel()
        }
        val primaryButton = dialog.findViewById<ZButton>(R.id.primary_button)
        ZButton.setButtonData(primaryButton, data.primaryButton)
        primaryButton.setOnClickListener {
            dialog.dismiss()
            interaction.onPermissionAction(isPermissionBlackListed)
        }

        // Not cancelable, so back presses and outside taps do nothing, and only the two buttons
        // close it.
        dialog.setCancelable(false)
        dialog.show()
        // Set after show(). The current attributes are copied so only the width changes, to 80% of
        // the screen width; 1080 px gives 864 px.
        var lp = WindowManager.LayoutParams()
        lp.copyFrom(dialog.window?.attributes)
        lp.width = (ViewUtils2.getScreenWidth(context) * 0.8).toInt()
        dialog.window?.attributes = lp
        // Clears the default window background behind the inflated layout.
        dialog.window?.decorView?.setBackgroundResource(android.R.color.transparent)
    }
}
