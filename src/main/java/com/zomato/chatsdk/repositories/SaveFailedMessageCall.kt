/*
 * Stores a message that failed to send as a FailedMessageEntity through the repository's chat DAO.
 * The message, reply and client info are turned into JSON strings, and the entity is stamped with
 * the current time in milliseconds. Nothing is stored when version, message, message type or
 * message id is null, or when the DAO is null. clientId, conversationId and userId are stored as
 * passed.
 */
package com.zomato.chatsdk.repositories

import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.repositories.data.FailedMessageEntity
import com.zomato.chatsdk.repositories.data.SendMessageQueueData

suspend fun ChatSDKMainActivityRepo.saveFailedMessage(
    sendMessageQueueData: SendMessageQueueData,
    clientId: Int,
    conversationId: String,
    userId: String
) {
    val message = sendMessageQueueData.message
    val messageType = sendMessageQueueData.message_type
    val messageId = sendMessageQueueData.messageId
    // A null version returns before any other check, so no partial entity is ever built.
    val version = sendMessageQueueData.version ?: return

    // These nested lets only check that each value is non-null. The entity reads the outer vals,
    // not the let parameters.
    message?.let {
        messageType?.let {
            messageId?.let {
                // If the message's JSON conversion returns null, an empty string is stored. A null
                // reply or null client info stays null.
                chatDao?.insert(
                    message = FailedMessageEntity(
                        message = ChatCoreHelpers.toJsonString(message) ?: "",
                        replyMessage = sendMessageQueueData.replyMessage?.let {
                            ChatCoreHelpers.toJsonString(
                                sendMessageQueueData.replyMessage
                            )
                        },
                        sendingMessageClientInfo = sendMessageQueueData.sendingMessageClientInfo?.let {
                            ChatCoreHelpers.toJsonString(
                                sendMessageQueueData.sendingMessageClientInfo
                            )
                        },
                        clientId = clientId,
                        conversationId = conversationId,
                        version = version.toInt(),
                        message_type = messageType,
                        messageId = messageId,
                        userId = userId,
                        timestamp = System.currentTimeMillis()
                    )
                )
            }
        }
    }
}
