/*
 * Wraps picked media metadata into a queued send-message entry for an image or a video. The media
 * type selects both the local file path builder and the content type sent with the message. The
 * reply, client data and duration are passed through as given.
 */
package com.zomato.chatsdk.curator

import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatUtils

fun MediaMetaData.buildMediaSendMessage(
    caption: String?,
    messageId: String,
    thumbnailUrl: String?,
    replyMessageData: ReplyMessageData?,
    extension: String?,
    durationSecond: Int?,
    mediaType: LocalMediaType,
    isFirstPageUpload: Boolean,
    messageClientData: SendingMessageClientData?,
): SendMessageQueueData {
    return SendMessageQueueData(
        messageData = MediaMessageQueueData(
            mediaMetaData = this,
            text = caption,
            filePath = if (mediaType == LocalMediaType.IMAGE) ChatUtils.buildImageFilePath(messageId, extension) else ChatUtils.buildVideoFilePath(
                messageId,
                extension,
            ),
            contentType = if (mediaType == LocalMediaType.IMAGE) {
                SupportedContentTypes.IMAGE.value
            } else {
                SupportedContentTypes.VIDEO.value
            },
            thumbnail_url = thumbnailUrl,
            cachedImagePath = output_image_path ?: "",
            isFirstPageUpload = isFirstPageUpload,
        ),
        messageId = messageId,
        replyData = replyMessageData,
        version = 1,
        messageType = "media_message",
        durationSecond = durationSecond,
        sendingMessageClientData = messageClientData,
    )
}
