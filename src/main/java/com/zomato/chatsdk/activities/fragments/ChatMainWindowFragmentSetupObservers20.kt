/*
 * After an audio upload, passes the uploaded file's url and key to the view model to store as
 * metadata for the matching message. The bubble is found by internal message id, and only
 * AudioBubbleData bubbles are handled.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatcorekit.network.response.UploadedFileResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData

/**
 * Observes the audio file upload success
 */
internal class ChatMainWindowFragmentSetupObservers20(
    private val fragment: ChatMainWindowFragment
) : Function1<UploadedFileResponse, Unit> {
    override fun invoke(uploadedFile: UploadedFileResponse) {
        ChatCoreState.run {
            val internalMessageId = uploadedFile.internalMessageId
            val url = uploadedFile.url
            val key = uploadedFile.key
            // The id, url and key must all be present; if any of them is null, the response is
            // dropped without feedback.
            if (internalMessageId != null && url != null && key != null) {
                fragment.chatWindow.findBubbleByInternalMessageId(internalMessageId)?.let { pair ->
                    (pair.second as? AudioBubbleData)?.copy()?.let {abd ->
                        abd.key = key
                        abd.path = url
                        // The new values are set on the result of copy(), not on the bubble held
                        // by the chat window, and no redraw is requested. The url is stored as the
                        // path.
                        fragment.viewModel?.updateInternalMessageMetaInDb(abd.path,
                            abd.key,
                            abd.internalMessageId,
                            false
                        )
                    }
                }
            }
        }
    }
}
