/*
 * Keeps chat messages grouped into day sections and answers lookups over them. Each section covers
 * the half-open range from its timestamp to timestamp plus dayLengthMillis. The two insert methods
 * put a message into the first section whose range holds its timestamp, or start a new section at
 * that day's start. Lookups scan sections in list order, and removal drops a section once it is
 * empty.
 */
package com.zomato.chatsdk.repositories.shared

import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionGroup
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import java.util.Date

class MessageStoreImpl(private val sourceSections: MutableList<MessageSectionGroup>? = null) : ChatMessageStore {
    /**
     * When a list is passed in, this is that same list object, so changes made here are seen by
     * its owner and the reverse.
     */
    private val sections: MutableList<MessageSectionGroup> = sourceSections ?: mutableListOf()

    /**
     * Returns the live list, not a copy, under a read-only type.
     */
    override fun getSections(): List<MessageSectionGroup> = sections

    override fun containsMessage(messageId: String): Boolean =
        sections.any { it.findByMessageId(messageId) != null }

    override fun getMessageByInternalId(internalMessageId: String): MessageSectionItem? {
        sections.forEach { section ->
            section.findByInternalMessageId(internalMessageId)?.let { return it }
        }
        return null
    }

    override fun findMessageByInternalId(internalMessageId: String): MessageSectionItem? {
        for (section in sections) {
            val item = section.findByInternalMessageId(internalMessageId)
            if (item != null) return item
        }
        return null
    }

    /**
     * Does not stop at the first hit: every section holding this message ID has its item updated.
     */
    override fun updateInternalMessageId(messageId: String, internalMessageId: String) {
        for (section in sections) {
            val item = section.findByMessageId(messageId)
            if (item != null) {
                item.chatCollectionData.internalMessageId = internalMessageId
            }
        }
    }

    override fun getOrCreateSection(messageSectionItem: MessageSectionItem): MessageSectionGroup? {
        // Example: a section with timestamp 0 and dayLengthMillis 86,400,000 takes a message at
        // 86,399,999 but not one at 86,400,000.
        val sectionGroup = sections.find {
            messageSectionItem.chatCollectionData.timestamp >= it.timestamp &&
                    messageSectionItem.chatCollectionData.timestamp < it.timestamp + it.dayLengthMillis
        }

        return if (sectionGroup != null) {
            // The duplicate check looks only in the matched section; a repeated message ID there
            // returns null and adds nothing.
            if (sectionGroup.findByMessageId(messageSectionItem.chatCollectionData.messageId) == null) {
                sectionGroup.add(messageSectionItem)
                sectionGroup
            } else {
                null
            }
        } else {
            // we need to create a new day section
            val newSection = MessageSectionGroup(
                TimeFormatter.startOfDayMillis(Date(messageSectionItem.chatCollectionData.timestamp))
            ).also { it.add(messageSectionItem) }

            // New sections are appended, so the list keeps insertion order, not day order.
            sections.add(newSection)
            newSection
        }
    }

    override fun insertMessage(messageSectionItem: MessageSectionItem): MessageSectionGroup? {
        val sectionGroup = sections.find {
            messageSectionItem.chatCollectionData.timestamp >= it.timestamp &&
                    messageSectionItem.chatCollectionData.timestamp < it.timestamp + it.dayLengthMillis
        }

        return if (sectionGroup != null) {
            if (sectionGroup.findByMessageId(messageSectionItem.chatCollectionData.messageId) == null) {
                sectionGroup.messages.add(messageSectionItem)
                // Unlike getOrCreateSection, this keeps the section's messages in their natural
                // sorted order after appending.
                sectionGroup.messages.sort()
                val index = sectionGroup.messages.indexOf(messageSectionItem)
                sectionGroup
            } else {
                null
            }
        } else {
            // we need to create a new day section
            val newSection = MessageSectionGroup(
                TimeFormatter.startOfDayMillis(Date(messageSectionItem.chatCollectionData.timestamp))
            ).also { it.add(messageSectionItem) }

            sections.add(newSection)
            newSection
        }
    }

    override fun removeMessage(messageId: String) {
        for (section in sections) {
            val message = section.findByMessageId(messageId) ?: continue
            if (section.messages.remove(message)) {
                if (section.messages.isEmpty()) {
                    // Removing from sections inside the loop is followed at once by return, so
                    // iteration never goes on over the changed list.
                    sections.remove(section)
                }
                return
            }
        }
    }
}
