package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.button.ButtonData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A bot message with a title, the options that can be chosen under it and its buttons. It can be
 * answered until [ttl] (epoch ms).
 */
class ZiaBaseChatBubbleData(
    messageId: String,
    internalMessageId: String?,
    ownerData: OwnerData,
    rawTimestamp: Long,
    override val mainTitle: TextData?,
    override val interactiveChildOptions: ZiaInteractiveChildOptions,
    override val buttonsData: List<ButtonData>? = null,
    override val ttl: Long = 0L,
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
    ZiaBaseChatBubbleDataInterface {

    /**
     * A newer copy also brings whether the options are still shown.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        super.updateMessageBody(message)
        (message as? ZiaBaseChatBubbleDataInterface)?.let {
            interactiveChildOptions.visibility = it.interactiveChildOptions.visibility
        }
    }
}
