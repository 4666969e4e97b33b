/*
 * Converts MessageBody objects from the server into MessageSectionItem bubbles and hands them to
 * the repository, which keeps them in sections. Incoming messages pass through
 * toMessageSectionItem; then toRvItems or MessageSource store them and return the rows to append.
 * getCuratedItems rebuilds the whole list from the repository's sections. Outgoing text is built
 * locally by buildTextBubble with SENDING status, and the companion turns bubbles into reply
 * previews and stored reply data. Ownership is decided by comparing the sender with the client id
 * saved in preferences and the user id in ChatCoreState.
 */
package com.zomato.chatsdk.curator

import com.google.gson.JsonElement
import com.zomato.chatsdk.chatcorekit.network.response.DocumentMessageData
import com.zomato.chatsdk.chatcorekit.network.response.ImageMessageData
import com.zomato.chatsdk.chatcorekit.network.response.MessageBody
import com.zomato.chatsdk.chatcorekit.network.response.TextMessageData
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionGroup
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleCommonDataInterface
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.SeparatorMessageType1Data
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.TextBubbleDataInterface
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.helpers.TimeFormatter
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData

/**
 * Turns messages from the server into bubbles and keeps them, grouped by day, in the
 * repository's message store; builds the rows the chat window shows from that store.
 */
class MessageCurator(private val repository: ChatSDKMainActivityRepo) {

    /**
     * The stored messages, looked up or added one at a time.
     */
    inner class MessageHolder {
        /**
         * Scans the sections in repository order and returns the first match; an id found in no
         * section gives null.
         */
        fun getMessageById(messageId: String): MessageSectionItem? =
            repository.getSections().firstNotNullOfOrNull { it.findByMessageId(messageId) }

        fun addMessage(item: MessageSectionItem): MessageSectionGroup? = repository.insertMessage(item)
    }

    /**
     * Adds a message to the store and gives what the window shows for it.
     */
    inner class MessageSource {
        /**
         * Rows are built only when insertMessage returns a group; a null return gives null instead
         * of rows, unlike toRvItems.
         */
        fun getMessageViewData(item: MessageSectionItem): List<UniversalRvData>? =
            repository.insertMessage(item)?.let { toRvDataList(item) }

        /**
         * This returns the section from getOrCreateSection, not rows, and does not insert the
         * item.
         */
        fun getMessageViewDataForSection(item: MessageSectionItem): MessageSectionGroup? =
            repository.getOrCreateSection(item)
    }

    /**
     * Both helpers are inner classes and read the same repository as the curator.
     */
    val messageHolder = MessageHolder()

    val messageSource = MessageSource()

    /**
     * This and findSectionItem both run the same conversion as toMessageSectionItem; neither looks
     * the message up in the store.
     */
    fun buildSectionItem(body: MessageBody): MessageSectionItem? = toMessageSectionItem(body)

    fun findSectionItem(body: MessageBody): MessageSectionItem? = toMessageSectionItem(body)

    /**
     * The bubble for a server message, or null for a message without ids or of a type that is
     * not shown.
     */
    fun toMessageSectionItem(body: MessageBody): MessageSectionItem? {
        // Without a server id no bubble is made. A missing sender falls back to client id 0 and an
        // empty user id before the ownership check.
        val messageId = body.messageId ?: return null
        val clientId = body.sender?.clientId ?: 0
        val userId = body.sender?.userId ?: ""
        val ownerType = if (isCurrentUser(clientId, userId)) OwnerType.SENDER else OwnerType.RECEIVER
        val owner = OwnerData(ownerType, clientId, userId)
        // A missing timestamp is taken as now, so the message is dated at the moment it is parsed.
        val timestamp = body.timestamp ?: System.currentTimeMillis()
        val timeData = ChatUiDataCurator.getTimeTextData(ownerType, timestamp)
        // Read-by-all wins over the awaiting state; anything else, including a null status, counts
        // as delivered.
        val status = when {
            body.isReadByAll == true -> DeliveryStatus.READ
            body.deliveryStatus == "awaiting" -> DeliveryStatus.SENT
            else -> DeliveryStatus.DELIVERED
        }
        // Blue ticks show only on the user's own bubbles, and only when the config does not set
        // blueTickDisplayEnabled to false; a missing config counts as enabled.
        val isSender = ownerType != OwnerType.RECEIVER
        val showBlueTick = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false && isSender
        val showTimestamp = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false
        // Types other than image and document, including null, are handled as text.
        val data: ChatCollectionData = when (body.type) {
            "image" -> {
                // Content that is absent or fails to parse drops the whole message rather than
                // showing an empty bubble.
                val image = parse(body.content, ImageMessageData::class.java) ?: return null
                // The image starts as TO_BE_DOWNLOADED, and a missing url, width or height becomes
                // an empty string or 0. The sixth argument is true when the caption, with a
                // missing one counted as length 0, is at most 512 characters.
                ImageBubbleData(
                    ImageData(url = image.url ?: "", width = image.width ?: 0, height = image.height ?: 0),
                    ImageNetworkState.TO_BE_DOWNLOADED,
                    body.internalMessageId,
                    TextData(image.caption),
                    null,
                    (image.caption?.length ?: 0) <= MAX_SHORT_TEXT_LENGTH,
                    messageId,
                    timestamp = timeData,
                    rawTimestamp = timestamp,
                    ownerData = owner,
                    requestStatus = status,
                    mediaKey = image.key,
                    showTimeStamp = showTimestamp,
                    showBlueTick = showBlueTick,
                )
            }
            "document" -> {
                val document = parse(body.content, DocumentMessageData::class.java) ?: return null
                DocBubbleData(
                    messageId = messageId,
                    internalMessageId = body.internalMessageId,
                    ownerData = owner,
                    rawTimestamp = timestamp,
                    timestamp = timeData,
                    key = document.key,
                    path = document.url ?: "",
                    displayFileName = document.caption,
                    deliveryStatus = status,
                    shouldShowTimestamp = showTimestamp,
                    shouldShowReadStatus = showBlueTick,
                )
            }
            else -> {
                // The structured text object is tried first. A bare JSON string fails that parse,
                // which parse turns into null, and the string is then used as the text itself.
                val text = parse(body.content, TextMessageData::class.java)?.content
                    ?: body.content?.takeIf { it.isJsonPrimitive }?.asString
                    ?: return null
                // The third argument flags texts of at most 512 characters: 512 gives true and 600
                // gives false.
                TextBubbleData(
                    TextData(text),
                    null,
                    text.length <= MAX_SHORT_TEXT_LENGTH,
                    messageId,
                    internalMessageId = body.internalMessageId,
                    timestamp = timeData,
                    rawTimestamp = timestamp,
                    ownerData = owner,
                    requestStatus = status,
                    showBlueTick = showBlueTick,
                    showTimeStamp = showTimestamp,
                )
            }
        }
        // Only the bubble is passed here; no snippets are attached.
        return MessageSectionItem(data)
    }

    /**
     * The message followed by the snippets shown with it.
     */
    fun toRvDataList(item: MessageSectionItem): List<UniversalRvData> =
        listOf<UniversalRvData>(item.chatCollectionData) + (item.snippets ?: emptyList())

    /**
     * Adds the message to the store and gives the rows to append for it.
     */
    fun toRvItems(item: MessageSectionItem): List<UniversalRvData> {
        // The result of insertMessage is ignored, so rows are returned even when the store gives
        // back no group.
        repository.insertMessage(item)
        return toRvDataList(item)
    }

    /**
     * Every stored message in time order, each day opened by a line with its date.
     */
    fun getCuratedItems(): List<UniversalRvData> {
        val items = ArrayList<UniversalRvData>()
        // Sections and their messages are sorted by their own natural order, so their compareTo
        // decides the order on screen.
        repository.getSections().sorted().forEach { section ->
            items.add(SeparatorMessageType1Data(TextData(TimeFormatter.formatDate(section.timestamp))))
            // Each message contributes its bubble followed by any snippets, through toRvDataList.
            section.messages.sorted().forEach { items.addAll(toRvDataList(it)) }
        }
        return items
    }

    /**
     * What the window shows while the first page of messages loads.
     */
    fun getLoadingItems(): List<UniversalRvData> = listOf(ChatWindowPaginationLoaderData(null))

    /**
     * An outgoing text bubble, shown as SENDING until the server answers.
     */
    fun buildTextBubble(
        text: String,
        messageId: String,
        requestData: ReplyData?,
        clientData: SendingMessageClientData?,
    ): TextBubbleData {
        // One clock reading feeds both the time label and rawTimestamp, so the two agree.
        val now = System.currentTimeMillis()
        // A blank or missing owner name shows no name.
        val ownerName = clientData?.ownerName?.takeIf { it.isNotBlank() }?.let { TextData(it, ChatColorUtils.getOwnerNameColor()) }
        // The owner ids come from the same preference and ChatCoreState value that isCurrentUser
        // checks, so a server copy of this message from the same user and client ids is taken as
        // the user's own.
        return TextBubbleData(
            TextData(text, ChatColorUtils.getSenderMessageTextColor()),
            ChatColorUtils.getSenderBubbleColor(),
            text.length <= MAX_SHORT_TEXT_LENGTH,
            messageId,
            timestamp = ChatUiDataCurator.getOutgoingTimeTextData(now),
            rawTimestamp = now,
            ownerData = OwnerData(
                OwnerType.SENDER,
                BasePreferencesManager.getInt("chat_sdk_client_id", -1),
                ChatCoreState.getUserId(),
                ownerName = ownerName,
            ),
            replyData = requestData,
            requestStatus = DeliveryStatus.SENDING,
            requestStatusColor = ChatColorUtils.getDeliveryStatusColor(DeliveryStatus.SENDING),
            showBlueTick = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false,
            showTimeStamp = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false,
            borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
        )
    }

    /**
     * Both ids must match; a match on only one of them counts as another user.
     */
    private fun isCurrentUser(clientId: Int, userId: String): Boolean =
        clientId == BasePreferencesManager.getInt("chat_sdk_client_id", -1) && userId == ChatCoreState.getUserId()

    /**
     * Any exception from Gson, such as a type mismatch, is caught and returned as null, so callers
     * need only a null check.
     */
    private fun <T> parse(content: JsonElement?, type: Class<T>): T? {
        content ?: return null
        return try {
            ChatCoreState.getSdkInstance().getGson().fromJson(content, type)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /**
         * Texts and captions up to this length are flagged as short, and a length of exactly 512
         * counts as short.
         */
        private const val MAX_SHORT_TEXT_LENGTH = 512

        /**
         * The reply preview of a bubble, or null for a bubble the server has not stored yet.
         */
        fun toReplyData(item: BaseBubbleData, isSender: Boolean): ReplyData? {
            val internalMessageId = item.internalMessageId ?: return null
            // The text comes only from text bubbles and the thumbnail only from image bubbles; a
            // bubble of neither kind gives null text and no thumbnail.
            val text = (item as? TextBubbleDataInterface)?.text?.text
            val thumb = (item as? ImageBubbleCommonDataInterface)?.image
            // Colours are chosen by isSender, so the same message previews in different colours
            // depending on that flag.
            return ReplyData(
                internalMessageId,
                item.owner,
                null,
                TextData(text, ChatColorUtils.getReplyTextColor(isSender)),
                thumb,
                ChatColorUtils.getReplyBackgroundColor(isSender),
                ChatColorUtils.getReplyIndicatorColor(isSender),
            )
        }

        /**
         * What is stored with a queued message about the message it replies to.
         */
        fun getReplyMessageData(replyData: ReplyData): ReplyMessageData = ReplyMessageData(
            internalMessageId = replyData.internalMessageId,
            ownerClientId = replyData.sender.ownerClientId.toString(),
            ownerId = replyData.sender.ownerId,
            ownerName = replyData.sender.ownerName?.text,
            leftIconCode = replyData.leftIcon?._code,
            text = replyData.message.text,
            thumbImage = replyData.thumbImage?.url,
        )
    }
}
