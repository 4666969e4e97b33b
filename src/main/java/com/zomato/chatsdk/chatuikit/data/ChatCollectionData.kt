package com.zomato.chatsdk.chatuikit.data

/**
 * A message of the chat window. Messages are ordered by [timestamp]; consecutive messages of the
 * same [owner] form a collection.
 */
interface ChatCollectionData : ChatWindowData, Comparable<ChatCollectionData> {
    val owner: OwnerData?
    val messageId: String
    var internalMessageId: String?
    val timestamp: Long

    override fun compareTo(other: ChatCollectionData): Int = timestamp.compareTo(other.timestamp)

    /**
     * Told when a message has been shown to the user, by its internal id.
     */
    interface ChatCollectionListener {
        fun markMessageAsRead(internalMessageId: String)

        fun onBubbleLongClicked(bubbleData: BaseBubbleData, y: Float)
    }

    /**
     * Marker for listeners of a message's own views.
     */
    interface Listener : ChatCollectionListener
}
