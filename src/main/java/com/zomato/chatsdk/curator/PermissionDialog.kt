/*
 * Builds the dialog data shown when asking for audio permission. isDenied switches the message and
 * the primary button text between the denied and the not-yet-granted wording. The icon, secondary
 * button and colours are the same in both cases, and both buttons use the accent colour.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.PermissionUtils.PermissionDialogData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.data.text.ZTextData
import com.zomato.ui.atomiclib.init.AtomicLibGlobals

fun permissionDialogData(isDenied: Boolean): PermissionDialogData {
    return PermissionDialogData(
        icon = IconData(
            _code = "E967",
        ),
        permissionMessage = ZTextData.create(
            textData = TextData(
                text = when (isDenied) {
                    // The messages are read from ChatSdkConfig on each call, so they reflect
                    // whatever is configured at that moment.
                    true -> ChatSdkConfig.audioDeniedMessage
                    false -> ChatSdkConfig.audioNotGivenMessage
                },
                color = ChatColorUtils.getTextColor(),
            ),
            highestFontSize = 14,
            decoButtonColor = R.color.sushi_grey_900,
        ),
        primaryButton = ButtonData().apply {
            // The primary button label follows the same denied or not-given split as the message
            // above.
            text = when (isDenied) {
                true -> AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_primary_button_is_denied)
                false -> AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_primary_button)
            }
            color = ChatUiKitInitHelper.getAccentColor()
        },
        secondaryButton = ButtonData().apply {
            text = AtomicLibGlobals.getString(R.string.chat_sdk_permission_dialog_secondary_button)
            color = ChatUiKitInitHelper.getAccentColor()
        },
    )
}
