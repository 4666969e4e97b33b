package com.zomato.chatsdk.utils.helpers

import com.zomato.chatsdk.chatcorekit.network.response.ChatWindowState
import com.zomato.chatsdk.utils.ChatSdkConfig

/**
 * The attachment button is shown when at least one kind of attachment is both on in the config
 * and not switched off by the window state.
 */
fun ChatWindowState?.isLeftButtonVisible(): Boolean {
    val state = this
    return (ChatSdkConfig.cameraConfig.isEnabled == true && state?.disableCameraUpload != true) ||
        (ChatSdkConfig.libraryConfig.isEnabled == true && state?.disableLibraryUpload != true) ||
        (ChatSdkConfig.locationConfig.isEnabled == true && state?.disableLocationMessage != true) ||
        (ChatSdkConfig.contactConfig.isEnabled == true && state?.disableContactMessage != true)
}

fun leftButtonVisibility(state: ChatWindowState?): Boolean = state.isLeftButtonVisible()
