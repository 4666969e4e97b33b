/*
 * Collects MessageSectionItems under one timestamp. Groups sort by that timestamp, and the lookups
 * scan the messages in insertion order and return the first match or null.
 */
package com.zomato.chatsdk.chatuikit.chatwindow

class MessageSectionGroup(val timestamp: Long) : Comparable<MessageSectionGroup> {

    val messages = ArrayList<MessageSectionItem>()

    /**
     * 86,400,000, which fits in an Int.
     */
    val dayLengthMillis = 24 * 60 * 60 * 1000

    fun add(chatData: MessageSectionItem) {
        messages.add(chatData)
        messages.size
    }

    fun findByMessageId(messageId: String): MessageSectionItem? {
        messages.forEach {
            if (it.chatCollectionData.messageId == messageId) {
                return it
            }
        }
        return null
    }

    override fun compareTo(other: MessageSectionGroup): Int = timestamp.compareTo(other.timestamp)

    fun findByInternalMessageId(internalMessageId: String): MessageSectionItem? {
        messages.forEach {
            if (it.chatCollectionData.internalMessageId == internalMessageId) {
                return it
            }
        }
        return null
    }
}
