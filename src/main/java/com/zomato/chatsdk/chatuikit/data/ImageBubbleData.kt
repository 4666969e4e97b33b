/*
 * Builds an image, video or location bubble and maps its arguments onto the base bubble state and
 * the image interface. The bubble colour is bubbleColor when given and bgColor otherwise, and
 * borderColor becomes the stroke. image is mutable because updateMessageBody replaces it with the
 * image of a newer copy. That swap runs after the base has taken the server id and delivery
 * status.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * An image, video or location message with an optional caption. A location carries its
 * coordinates; a video may show its duration.
 */
class ImageBubbleData(
    override var image: ImageData,
    override val imageNetworkState: ImageNetworkState,
    internalMessageId: String?,
    override val text: TextData,
    val bgColor: ColorData?,
    val isShortText: Boolean,
    messageId: String,
    timestamp: TextData? = null,
    rawTimestamp: Long = System.currentTimeMillis(),
    ownerData: OwnerData,
    replyData: ReplyData? = null,
    requestStatus: DeliveryStatus? = null,
    requestStatusColor: ColorData? = null,
    mediaMetaData: MediaMetaData? = null,
    ziaMetaData: ZiaBaseMetaData? = null,
    val cornerIconData: IconData? = null,
    bubbleColor: ColorData? = null,
    mediaKey: String? = null,
    override val localMediaType: LocalMediaType = LocalMediaType.IMAGE,
    val borderColor: ColorData? = null,
    showTimeStamp: Boolean? = null,
    showBlueTick: Boolean? = null,
    latitude: Double? = null,
    longitude: Double? = null,
    val videoDurationEnabled: Boolean = true,
    override val leftIcon: IconData? = null,
    override val linkColor: ColorData? = null,
) : ChatBubbleBaseData(
    owner = ownerData,
    messageId = messageId,
    internalMessageId = internalMessageId,
    timestamp = rawTimestamp,
    timeData = timestamp,
    replyData = replyData,
    deliveryStatus = requestStatus,
    deliveryStatusColor = requestStatusColor,
    ziaBaseMetaData = ziaMetaData,
    bubbleColor = bubbleColor ?: bgColor,
    strokeColor = borderColor,
    shouldShowTimestamp = showTimeStamp,
    shouldShowReadStatus = showBlueTick,
),
    ImageBubbleDataInterface {

    override val imageBubbleMetaData: MediaMetaData? = mediaMetaData
    override val key: String? = mediaKey
    override val locationLatitude: Double? = latitude
    override val locationLongitude: Double? = longitude
    // processed starts as videoDurationEnabled. With the default of true the bubble begins as
    // processed, and passing false starts it as unprocessed.
    override var processed: Boolean = videoDurationEnabled
    // Starts as null, meaning no download decision has been made yet.
    override var shouldDownload: Boolean? = null
    override var isExpanded: Boolean = false

    /**
     * A newer copy also brings the uploaded image, once the local file has been replaced by it.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        // The base update runs first. The image is then swapped only when the newer message is an
        // image-type bubble, and any other message type leaves the current image in place.
        super.updateMessageBody(message)
        (message as? ImageBubbleCommonDataInterface)?.let { image = it.image }
    }
}
