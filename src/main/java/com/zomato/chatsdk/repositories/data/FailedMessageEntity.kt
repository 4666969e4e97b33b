package com.zomato.chatsdk.repositories.data

/**
 * One row of the failed_message_entity table: a message that could not be sent, kept as JSON so
 * it can be shown again and retried. The fields follow the table's column order.
 */
data class FailedMessageEntity(
    val message: String?,
    val clientId: Int,
    val conversationId: String?,
    val version: Int,
    val message_type: String?,
    val messageId: String?,
    val userId: String?,
    val timestamp: Long,
    val replyMessage: String? = null,
    val sendingMessageClientInfo: String? = null,
)
