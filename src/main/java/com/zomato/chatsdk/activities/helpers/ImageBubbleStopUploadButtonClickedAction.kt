/*
 * Cancels an in-progress media upload started from an image bubble. It stops any pending video
 * transcode and saves the message to the repository as failed. It then either cancels the
 * repository's send job or records the id in the view model's messageIds. Finally it publishes an
 * internal error for the message through sendMessageLiveData, after the failed record is already
 * saved.
 */
package com.zomato.chatsdk.activities.helpers

import com.zomato.chatsdk.activities.fragments.ChatMainWindowFragment
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.commons.helpers.BasePreferencesManager

internal class ImageBubbleStopUploadButtonClickedAction(
    private val data: ImageBubbleCommonDataInterface
) : (ChatMainWindowFragment) -> Unit {

    override fun invoke(view: ChatMainWindowFragment) {
        // Only ImageBubbleDataInterface carries the message id and upload fields, so any other
        // bubble data is ignored.
        val data = data as? ImageBubbleDataInterface ?: return
        view.viewModel?.let { viewModel ->

            if (data.localMediaType == LocalMediaType.VIDEO && data.processed == false) {
                viewModel.mediaTranscoder?.cancel(data.messageId)
            }

            val replyData = data.replyData?.let {
                MessageCurator.getReplyMessageData(it)
            }

            // The content type is IMAGE only for image media; every other type is saved as VIDEO.
            // The client id falls back to -1 when none is stored, and a missing conversation id is
            // saved as an empty string.
            viewModel.repository.saveFailedMessage(
                sendMessageQueueData = SendMessageQueueData(
                    messageData = MediaMessageQueueData(
                        filePath = data.image.url,
                        text = data.text.text,
                        fileUri = ChatUtils.buildImageFilePath(
                            data.messageId,
                            viewModel.initData?.conversationId
                        ),
                        contentType = if (data.localMediaType == LocalMediaType.IMAGE) {
                            SupportedContentTypes.IMAGE.value
                        } else {
                            SupportedContentTypes.VIDEO.value
                        },
                        imageBubbleMetaData = data.imageBubbleMetaData,
                        zmessageId = data.ziaBaseMetaData?.associatedParentInternalMessageId,
                        processed = data.processed
                    ),
                    messageId = data.messageId,
                    replyData = replyData,
                    1,
                    "media_message"
                ),
                clientId = BasePreferencesManager.getInt(
                    "chat_sdk_client_id",
                    -1
                ),
                conversationId = viewModel.initData?.conversationId ?: "",
                userId = ChatCoreState.getUserId()
            )

            // If the live data last carried this message id, the repository's send job is
            // cancelled. Otherwise the id is added to messageIds.
            if (viewModel.sendMessageLiveData.value?.first == data.messageId) {
                viewModel.repository.sendJob?.cancel(null)
            } else {
                viewModel.messageIds.add(data.messageId)
            }

            // Assigning value rather than posting requires the main thread. Observers receive the
            // message id paired with an internal error reading "Manually cancelled".
            viewModel.sendMessageLiveData.value = Pair(
                data.messageId,
                ChatCoreBaseResponse.internalError(
                    "Manually cancelled"
                )
            )
        }
    }
}
