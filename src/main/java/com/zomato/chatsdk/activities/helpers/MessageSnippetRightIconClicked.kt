/*
 * Dispatches a tap on the input snippet's right icon by its type. The send icon tracks the click
 * and sends the typed text with any reply. The audio icon tracks the choice and opens either
 * voice-to-text or the audio input sheet, and other icon types do nothing.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.chatuikit.snippets.MessageInputSnippet
import com.zomato.chatsdk.curator.AttachmentCurator
import com.zomato.chatsdk.utils.ChatSdkConfig

internal class MessageSnippetRightIconClicked(
    private val textMessage: String,
    private val replyData: ReplyData?,
    private val iconType: MessageInputSnippet.RightIconTypes,
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val associatedId = textMessage
        val replyData = replyData
        val iconType = iconType

        when (iconType) {
            MessageInputSnippet.RightIconTypes.SEND_ICON -> {
                AnalyticsTracker.trackEvent("CLICKED_SEND_BUTTON")
                mainFragment.sendMessage(associatedId, replyData, null, null, null)
            }
            MessageInputSnippet.RightIconTypes.AUDIO_ICON -> {
                // Voice-to-text counts as on only when the config exists and isEnabled is true, so
                // a missing config leads to the audio sheet.
                val isVoiceToTextEnabled = ChatSdkConfig.voiceToTextConfig?.isEnabled == true
                AnalyticsTracker.track(
                    "CLICKED_ATTACHMENT_TYPE", mapOf(
                        "var1" to AttachmentIcon.AUDIO.toString(),
                        "source" to "sendButtonAttachmentIcon",
                        "is_voice_to_text" to isVoiceToTextEnabled.toString(),
                    )
                )
                // Only the audio sheet path receives the typed text and reply data; the
                // voice-to-text call takes no arguments.
                if (isVoiceToTextEnabled) mainFragment.actionListener2?.onVoiceToText()
                else mainFragment.actionListener2?.showAudioInputBottomSheet(AttachmentCurator.getAudioBottomSheetFragmentData(), associatedId, replyData, null)
            }

            else -> Unit
        }
    }
}
