/*
 * Handles a failed image load for a chat bubble: a 403 among the load causes triggers a media url
 * refresh for that message, and otherwise the failure goes to analytics. Nothing runs when the
 * fragment has no view model.
 */
package com.zomato.chatsdk.activities.helpers

import com.bumptech.glide.load.HttpException
import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface

internal class ImageDownloadFailed(
    private val data: ImageBubbleCommonDataInterface,
    private val e: Exception?,
    private val causes: List<Throwable?>?,
) : (ChatMainWindowFragment) -> Unit {
    override fun invoke(mainFragment: ChatMainWindowFragment) {
        val bubbleCommonData = data
        val exception = e
        val causes = causes
        mainFragment.viewModel?.also {
            val messageId = bubbleCommonData.internalMessageId
            // On a 403 from the image server, request a fresh media url instead of tracking the failure
            if (messageId != null && causes != null)
                for (ex in causes) {
                    if (ex is HttpException && ex.statusCode == 403) {
                        // When the conversation id is null the loop continues, and the failure
                        // ends up tracked.
                        it.initData?.conversationId?.let { id ->
                            it.repository.refreshMediaUrlForMessageId(id, messageId)
                            // Returns from invoke itself, so no analytics event is sent once a
                            // refresh is requested.
                            return
                        }
                    }
                }

            AnalyticsTracker.track(
                "IMAGE_DOWNLOAD_FAILED",
                mapOf(
                    "internal_message_id" to bubbleCommonData.internalMessageId.toString(),
                    "messageID" to bubbleCommonData.messageId,
                    "error_cause" to exception?.message.toString(),
                    "type" to bubbleCommonData.imageNetworkState.toString()
                )
            )
        }
    }
}
