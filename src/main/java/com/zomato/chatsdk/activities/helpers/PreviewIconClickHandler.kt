/*
 * Runs as a function on ChatMainWindowFragment: it is built with the clicked attachment icon, the
 * typed text and optional reply data, logs the click, then routes by icon. Camera and library open
 * previews on the fragment, while location and audio pass the text and reply data to
 * actionListener2.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.molecules.data.AttachmentIcon
import com.zomato.chatsdk.curator.AttachmentCurator

/**
 * Handles clicks on preview attachment icons (Camera, Library, Location, Audio).
 */
internal class PreviewIconClickHandler(
    private val icon: AttachmentIcon,
    private val textMessage: String,
    private val replyData: ReplyData?
) : (ChatMainWindowFragment) -> Unit {
    /**
     * Logging comes before the branch, so every icon is tracked, including any that the branch
     * ignores.
     */
    override fun invoke(fragment: ChatMainWindowFragment) {
        // Track which icon was clicked
        AnalyticsTracker.trackClickLogEvent(
            "CLICKED_ATTACHMENT_TYPE",
            mapOf("var1" to icon.toString(), "source" to "previewAttachmentIcon")
        )

        // Icons other than these four reach the empty else branch and are only logged.
        when (icon) {
            AttachmentIcon.CAMERA -> {
                fragment.showCameraPreview()
            }
            AttachmentIcon.LIBRARY -> {
                fragment.showLibraryPreview()
            }
            AttachmentIcon.LOCATION -> {
                // If actionListener2 is null, the send is skipped without error.
                fragment.actionListener2?.sendReplyMessage(textMessage, replyData, null)
            }
            AttachmentIcon.AUDIO -> {
                fragment.actionListener2?.showAudioInputBottomSheet(
                    AttachmentCurator.getAudioBottomSheetFragmentData(),
                    textMessage,
                    replyData,
                    null
                )
            }
            else -> {}
        }
    }
}
