/*
 * Sends each picked local media item as a separate media message, in list order. For each item it
 * builds metadata on the IO dispatcher, falls back to the item's uri for image_path, creates a
 * fresh local message id and passes everything to sendMediaMessage.
 */
package com.zomato.chatsdk.viewmodels

import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.utils.ChatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendMultipleImageMessageAction(
    private val imageList: List<LocalMediaItemData>,
    private val vm: ChatSDKMainActivityVM,
    private val imageCaption: String?,
    private val replyData: ReplyData?,
    private val associatedParentMessageId: String?,
    private val pillId: Int?
) {

    suspend operator fun invoke() {
        for(p in imageList.withIndex()) {
            val media = p.value
            val metadata = withContext(Dispatchers.IO) {
                SendMultipleImageMetadataAction(
                    media = media
                ).invoke()
            }
            metadata?.image_path = metadata?.image_path ?: media.uri
            val localMessageId = ChatUtils.generateUniqueId()

            // Only the last item gets the caption. For example, with three items, indices 0 and 1
            // send null and index 2 sends imageCaption.
            vm.sendMediaMessage(
                metadata = metadata ?: MediaMetaData(image_path = media.uri),
                media_caption = if(p.index == imageList.lastIndex) imageCaption else null,
                messageId = localMessageId,
                requestData = replyData,
                pill_text = associatedParentMessageId,
                pill_id = pillId,
                mediaType = media.mediaType,
                isMediaCompressed = false
            )
        }
    }
}
