/*
 * Builds a document bubble and passes the shared message fields straight to the base class under
 * the same names, keeping the file's key, path, icon, name and metadata as fixed values. Unlike
 * the audio, image and text bubbles, it passes the bubble colour as given, with no fallback
 * colour. Updates from newer copies go through the base, so after construction only the server id,
 * delivery status and isDownloading change.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A document message: the file's stored key and path, its icon, name and size.
 */
class DocBubbleData(
    messageId: String,
    internalMessageId: String?,
    ownerData: OwnerData,
    rawTimestamp: Long,
    timestamp: TextData? = null,
    override val key: String?,
    override val path: String,
    override val icon: ImageData? = null,
    override val displayFileName: String? = null,
    override val docMediaData: MediaMetaData? = null,
    replyData: ReplyData? = null,
    deliveryStatus: DeliveryStatus? = null,
    deliveryStatusColor: ColorData? = null,
    ziaBaseMetaData: ZiaBaseMetaData? = null,
    bubbleColor: ColorData? = null,
    strokeColor: ColorData? = null,
    shouldShowTimestamp: Boolean? = null,
    shouldShowReadStatus: Boolean? = null,
) : ChatBubbleBaseData(
    owner = ownerData,
    messageId = messageId,
    internalMessageId = internalMessageId,
    timestamp = rawTimestamp,
    timeData = timestamp,
    replyData = replyData,
    deliveryStatus = deliveryStatus,
    deliveryStatusColor = deliveryStatusColor,
    ziaBaseMetaData = ziaBaseMetaData,
    bubbleColor = bubbleColor,
    strokeColor = strokeColor,
    shouldShowTimestamp = shouldShowTimestamp,
    shouldShowReadStatus = shouldShowReadStatus,
),
    DocBubbleDataInterface {

    /**
     * The only mutable field added here. It starts false and callers set it while the file
     * downloads.
     */
    override var isDownloading: Boolean = false
}
