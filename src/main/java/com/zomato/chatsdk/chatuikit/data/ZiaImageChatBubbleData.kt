/*
 * Builds a bot message that shows an image. It combines the bot fields (title, options, buttons,
 * ttl) with the image fields and passes the shared message fields to the base unchanged. The
 * bubble colour has no fallback. updateMessageBody runs the base update and then takes over the
 * newer copy's image; unlike ZiaBaseChatBubbleData, it does not copy the options' visibility.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A bot message that shows an image or video, with the options of a bot message under it.
 */
class ZiaImageChatBubbleData(
    messageId: String,
    internalMessageId: String?,
    ownerData: OwnerData,
    rawTimestamp: Long,
    override var image: ImageData,
    override val imageNetworkState: ImageNetworkState,
    override val mainTitle: TextData?,
    override val interactiveChildOptions: ZiaInteractiveChildOptions,
    override val buttonsData: List<ButtonData>? = null,
    override val ttl: Long = 0L,
    override val imageBubbleMetaData: MediaMetaData? = null,
    override val key: String? = null,
    override val localMediaType: LocalMediaType = LocalMediaType.IMAGE,
    override val locationLatitude: Double? = null,
    override val locationLongitude: Double? = null,
    timestamp: TextData? = null,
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
    ZiaImageChatBubbleDataInterface {

    // Always starts as processed. Unlike ImageBubbleData, there is no argument to start it as
    // unprocessed.
    override var processed: Boolean = true
    // Stays null until a caller decides whether the media should be downloaded.
    override var shouldDownload: Boolean? = null

    override fun updateMessageBody(message: ChatCollectionData) {
        // The server id and delivery status come from the base first. The image is then replaced
        // only when the newer message is an image-type bubble, and otherwise it stays as it is.
        super.updateMessageBody(message)
        (message as? ImageBubbleCommonDataInterface)?.let { image = it.image }
    }
}
