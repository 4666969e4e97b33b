package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatcorekit.network.response.ChatAlertData
import com.zomato.chatsdk.chatcorekit.network.response.ReactionData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A message shown as a bubble: who sent it and when, what it replies to, its delivery state and
 * how it is drawn. A null flag means the bubble's default.
 */
interface BaseBubbleData : ChatCollectionData {
    override val owner: OwnerData
    override val messageId: String
    override var timestamp: Long
    var timeData: TextData?
    val ziaBaseMetaData: ZiaBaseMetaData?
    val replyData: ReplyData?
    var deliveryStatus: DeliveryStatus?
    var deliveryStatusColor: ColorData?
    val shouldShowTimestamp: Boolean?
    val shouldShowReadStatus: Boolean?
    val bubbleColor: ColorData?
    val strokeColor: ColorData?
    var bubbleLeftIcon: IconData?
    val bubbleLeftIconPopUp: ChatAlertData?
    val bubbleReactionIcon: ReactionData?
    val bottomContainerData: BubbleBottomContainerData?
    val isExpired: Boolean?
    var isLastMessageInCollection: Boolean?
    var isLastMessageInWindow: Boolean?
    var hasPrimaryUserRead: Boolean?

    fun setBottomContainerData(data: BubbleBottomContainerData?)

    /**
     * Takes over the changing parts of a newer copy of this message.
     */
    fun updateMessageBody(message: ChatCollectionData)
}
