package com.zomato.chatsdk.repositories.data

import java.io.Serializable

/**
 * One outgoing message waiting in the send queue. [message] is the type-specific payload (text,
 * media, zia or location queue data) and [message_type] says which one it is.
 */
class SendMessageQueueData(
    messageData: Any?,
    val messageId: String?,
    replyData: ReplyMessageData? = null,
    val version: Int? = 1,
    messageType: String?,
    pill_id: Int? = null,
    metaData: HashMap<String, Any>? = null,
    sendingMessageClientData: SendingMessageClientData? = null,
    val durationSecond: Int? = null,
) : Serializable {
    val message: Any? = messageData
    val replyMessage: ReplyMessageData? = replyData
    val message_type: String? = messageType
    val pillId: Int? = pill_id
    val metadata: HashMap<String, Any>? = metaData
    val sendingMessageClientInfo: SendingMessageClientData? = sendingMessageClientData
}
