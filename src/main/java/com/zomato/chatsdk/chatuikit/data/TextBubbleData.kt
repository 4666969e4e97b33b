/*
 * Builds a text bubble and maps its parameters onto the shared base state. When not given,
 * internalMessageId defaults to null and rawTimestamp to the current time in epoch ms. The colour
 * passed to the base is bubbleColor if set, else bgColor, so a state colour overrides the normal
 * background. The only mutable state it adds is isExpanded.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A text message. [timestamp] is the shown time label and [rawTimestamp] the time in epoch ms;
 * [bgColor] is the bubble colour and [bubbleColor] the colour of its state.
 */
class TextBubbleData(
    override val text: TextData,
    val bgColor: ColorData?,
    val isShortText: Boolean,
    messageId: String,
    internalMessageId: String? = null,
    timestamp: TextData? = null,
    rawTimestamp: Long = System.currentTimeMillis(),
    ownerData: OwnerData,
    replyData: ReplyData? = null,
    requestStatus: DeliveryStatus? = null,
    requestStatusColor: ColorData? = null,
    override val leftIcon: IconData? = null,
    showBlueTick: Boolean? = null,
    showTimeStamp: Boolean? = null,
    bubbleColor: ColorData? = null,
    val borderColor: ColorData? = null,
    ziaMeta: ZiaBaseMetaData? = null,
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
    ziaBaseMetaData = ziaMeta,
    bubbleColor = bubbleColor ?: bgColor,
    strokeColor = borderColor,
    shouldShowTimestamp = showTimeStamp,
    shouldShowReadStatus = showBlueTick,
),
    TextBubbleDataInterface {

    /**
     * Starts collapsed on every new instance, and updateMessageBody does not take it over from a
     * newer copy.
     */
    override var isExpanded: Boolean = false

    /**
     * There is no text-specific update. A newer copy changes only what the base takes, the server
     * id and delivery status, and never the text itself.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        super.updateMessageBody(message)
    }
}
