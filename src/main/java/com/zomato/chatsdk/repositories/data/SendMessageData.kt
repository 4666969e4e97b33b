package com.zomato.chatsdk.repositories.data

import com.zomato.chatsdk.chatuikit.data.ReplyData
import java.io.Serializable

/**
 * A new text message typed by the user, sent together with the failed messages being resent.
 */
data class SendMessageData(
    val message: String,
    val messageId: String,
    val replyMessage: ReplyData?,
    val pillId: Int?,
    val associatedParentMessageId: String?,
    val metadata: HashMap<String, Any>?,
) : Serializable
