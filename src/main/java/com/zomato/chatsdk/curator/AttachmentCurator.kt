/*
 * Turns the global ChatSdkConfig into view data for chat attachments. One method maps each
 * AttachmentIcon to its configured icon and name, and the other assembles the content of the audio
 * input bottom sheet. Both read ChatSdkConfig when called, so they reflect whatever configuration
 * is set at that moment. The bottom sheet builder falls back to bundled string resources and
 * default button styling for any piece the configuration leaves null.
 */
package com.zomato.chatsdk.curator

import com.application.zomato.R
import com.zomato.chatsdk.activities.AudioInputBottomSheetChatSDKFragment
import com.zomato.chatsdk.chatuikit.init.ChatUiKitInitHelper
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIconData
import com.zomato.chatsdk.init.ChatSdk
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

object AttachmentCurator {

    /**
     * The when covers every AttachmentIcon value with no else branch, so adding an enum value
     * breaks compilation until a branch is added here. Each branch copies icon and icon_name from
     * that icon's own config block.
     */
    fun getAttachmentIconData(icon: AttachmentIcon): AttachmentIconData {
        return when (icon) {
            AttachmentIcon.AUDIO -> AttachmentIconData(AttachmentIcon.AUDIO, ChatSdkConfig.audioConfig.icon, ChatSdkConfig.audioConfig.icon_name)
            AttachmentIcon.CAMERA -> AttachmentIconData(AttachmentIcon.CAMERA, ChatSdkConfig.cameraConfig.icon, ChatSdkConfig.cameraConfig.icon_name)
            AttachmentIcon.LIBRARY -> AttachmentIconData(AttachmentIcon.LIBRARY, ChatSdkConfig.libraryConfig.icon, ChatSdkConfig.libraryConfig.icon_name)
            AttachmentIcon.CONTACT -> AttachmentIconData(AttachmentIcon.CONTACT, ChatSdkConfig.contactConfig.icon, ChatSdkConfig.contactConfig.icon_name)
            AttachmentIcon.LOCATION -> AttachmentIconData(AttachmentIcon.LOCATION, ChatSdkConfig.locationConfig.icon, ChatSdkConfig.locationConfig.icon_name)
        }
    }

    fun getAudioBottomSheetFragmentData(): AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData {
        // Each field comes from the configured bottomSheetData when present, otherwise from a
        // string resource through ChatSdk.getApplication(), which must be available before this
        // runs.
        val audioAttachmentTitle = ChatSdkConfig.audioConfig.bottomSheetData?.audioAttachmentTitle ?: TextData(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_audio_fragment_title))
        val audioAttachmentSubtitle1 = ChatSdkConfig.audioConfig.bottomSheetData?.audioAttachmentSubtitle1 ?: TextData(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_audio_fragment_subtitle))
        val audioAttachmentSubtitle2 = ChatSdkConfig.audioConfig.bottomSheetData?.audioAttachmentSubtitle2 ?: TextData(ChatSdk.getApplication().resources.getString(R.string.chat_sdk_audio_fragment_example))
        // The fallback button gets the resource text plus solid, large and the accent color. A
        // configured button is used as given, with none of these defaults applied.
        val audioAttachmentSubmitButton = (ChatSdkConfig.audioConfig.bottomSheetData?.audioAttachmentSubmitButton ?: ButtonData().apply {
            text = ChatSdk.getApplication().resources.getString(R.string.chat_sdk_audio_fragment_button)
            type = type ?: "solid"
            size = size ?: "large"
            bgColor = bgColor ?: ChatUiKitInitHelper.getAccentColor()
        })

        return AudioInputBottomSheetChatSDKFragment.AudioBottomSheetFragmentData(
            null,
            audioAttachmentTitle,
            audioAttachmentSubtitle1,
            audioAttachmentSubtitle2,
            audioAttachmentSubmitButton
        )
    }
}
