/*
 * Storage contract for messages that failed to send: insert them, query them per user,
 * conversation and client, and delete them by id, by age or all at once.
 */
package com.zomato.chatsdk.repositories.dao

import com.zomato.chatsdk.repositories.data.FailedMessageEntity

interface FailedMessageDao {

    suspend fun insert(message: FailedMessageEntity)

    /**
     * Rows of one user, conversation and client.
     */
    suspend fun queryFailedMessages(
        userId: String?,
        conversationId: String,
        clientId: Int
    ): List<FailedMessageEntity>

    suspend fun deleteMessage(messageId: String)

    suspend fun deleteOlderThan(timestamp: Long)

    suspend fun clearAll()

    suspend fun count(): List<FailedMessageEntity>
}
