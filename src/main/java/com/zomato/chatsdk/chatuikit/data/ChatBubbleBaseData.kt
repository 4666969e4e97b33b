package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.chatsdk.chatcorekit.network.response.ReactionData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * State shared by all bubble types. The delivery status, read flag, position flags and the
 * server id change in place as the message goes out and newer messages arrive.
 */
abstract class ChatBubbleBaseData(
    override val owner: OwnerData,
    override val messageId: String,
    override var internalMessageId: String?,
    override var timestamp: Long,
    override var timeData: TextData?,
    override val replyData: ReplyData?,
    override var deliveryStatus: DeliveryStatus?,
    override var deliveryStatusColor: ColorData?,
    override val ziaBaseMetaData: ZiaBaseMetaData?,
    override val bubbleColor: ColorData?,
    override val strokeColor: ColorData?,
    override val shouldShowTimestamp: Boolean?,
    override val shouldShowReadStatus: Boolean?,
    override var bubbleLeftIcon: IconData? = null,
    override val bubbleLeftIconPopUp: ChatAlertData? = null,
    override val bubbleReactionIcon: ReactionData? = null,
    bottomContainerData: BubbleBottomContainerData? = null,
    override val isExpired: Boolean? = null,
) : BaseBubbleData {

    private var bottomContainer: BubbleBottomContainerData? = bottomContainerData

    override val bottomContainerData: BubbleBottomContainerData?
        get() = bottomContainer

    override var isLastMessageInCollection: Boolean? = null
    override var isLastMessageInWindow: Boolean? = null
    override var hasPrimaryUserRead: Boolean? = null

    override fun setBottomContainerData(data: BubbleBottomContainerData?) {
        bottomContainer = data
    }

    /**
     * A newer copy of the same message brings its server id and delivery status.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        message.internalMessageId?.let { internalMessageId = it }
        (message as? BaseBubbleData)?.deliveryStatus?.let { deliveryStatus = it }
    }
}
