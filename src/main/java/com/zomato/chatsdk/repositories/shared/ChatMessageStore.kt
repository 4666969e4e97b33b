package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionGroup
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem

/**
 * The messages of a conversation, grouped by day.
 */
interface ChatMessageStore {
    fun getSections(): List<MessageSectionGroup>

    fun containsMessage(messageId: String): Boolean

    fun getMessageByInternalId(internalMessageId: String): MessageSectionItem?

    fun findMessageByInternalId(internalMessageId: String): MessageSectionItem?

    fun updateInternalMessageId(messageId: String, internalMessageId: String)

    /**
     * Adds the message to its day, creating the day when needed; null when the day already has a
     * message with the same id.
     */
    fun getOrCreateSection(messageSectionItem: MessageSectionItem): MessageSectionGroup?

    /**
     * Like getOrCreateSection, but keeps the day's messages in time order.
     */
    fun insertMessage(messageSectionItem: MessageSectionItem): MessageSectionGroup?

    fun removeMessage(messageId: String)
}
