package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zomato.chatsdk.chatcorekit.network.response.ChatCoreBaseResponse
import com.zomato.chatsdk.chatcorekit.network.response.SendMessageResponse
import com.zomato.chatsdk.chatcorekit.polling.PollingManager
import com.zomato.chatsdk.chatcorekit.tracking.AnalyticsTracker
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatcorekit.utils.toJsonString
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaItemData
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.curator.buildMediaSendMessage
import com.zomato.chatsdk.curator.getOutgoingTimeTextData
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.SendLocationData
import com.zomato.chatsdk.repositories.data.SendMessageData
import com.zomato.chatsdk.repositories.data.SendMessageQueueData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.chatsdk.utils.VideoProcessor
import com.zomato.chatsdk.utils.helpers.isChatSdkAvailable
import com.zomato.commons.helpers.BasePreferencesManager
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.ArrayDeque

class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator,
) : ViewModel(),
    CoroutineScope,
    PollingManager.PollingListener,
    ChatInputInteraction {

    /**
     * Message-type tags for queued items; they select how the queue entry is sent.
     */
    companion object {
        private const val TEXT_MESSAGE_QUEUE = "text_message"
        private const val LOCATION_MESSAGE_QUEUE = "location"
    }

    /**
     * Client data of the sender, used for the owner name on outgoing bubbles
     * and attached to queued messages.
     * **/
    var clientData: SendingMessageClientData? = null

    val sendMessageLiveData: MutableLiveData<Pair<String, ChatCoreBaseResponse<SendMessageResponse>>> = MutableLiveData()

    val unreadCountLiveData: MutableLiveData<Int> = MutableLiveData()

    val positionedItemsLiveData: MutableLiveData<Pair<Int, List<UniversalRvData>>> = MutableLiveData()

    val historyLiveData: MutableLiveData<Pair<Boolean, List<UniversalRvData>>> = MutableLiveData()

    val badgeCountLiveData: MutableLiveData<Int> = MutableLiveData()

    var initData: ChatSDKMainActivityInitData? = null

    /**
     * FIFO of outgoing messages. Media, location and text sends all append here, so they are
     * dispatched in the order the user sent them.
     */
    val pendingQueue: ArrayDeque<SendMessageQueueData> = ArrayDeque()
    var isActive: Boolean = false

    fun sendMediaMessage(
        metadata: MediaMetaData,
        media_caption: String? = null,
        messageId: String,
        requestData: ReplyData? = null,
        pill_text: String? = null,
        pill_id: Int? = null,
        mediaType: LocalMediaType,
        isMediaCompressed: Boolean = false,
    ) {
        // The local path depends on the media type and the conversation id, so a null initData
        // still builds a path, just without the conversation id.
        val mediaPath = if (mediaType == LocalMediaType.IMAGE) {
            ChatUtils.buildImageFilePath(messageId, initData?.conversationId)
        } else {
            ChatUtils.buildVideoFilePath(messageId, initData?.conversationId)
        }

        // Create media send bubble and add it to the list
        val messageTime = System.currentTimeMillis()
        // A missing config or a null flag counts as enabled; only an explicit false hides blue
        // ticks or timestamps.
        val blueTickEnable = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val timestampEnable = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val bubbleValue = clientData

        // A blank or absent owner name gives no name label rather than an empty one.
        val ownerNameTextData = if (bubbleValue?.ownerName.isNullOrBlank()) null else
            TextData(text = bubbleValue?.ownerName, color = ChatColorUtils.getOwnerNameColor())

        val imageBubbleData = ImageBubbleData(
            image = ImageData(
                imageUrl = metadata.output_image_path ?: "",
                height = metadata.height,
                width = metadata.width,
                clippedPath = mediaPath
            ),
            imageNetworkState = ImageNetworkState.TO_BE_UPLOADED,
            caption = TextData(text = media_caption, color = ChatColorUtils.getCaptionColor(), alignment = 1, maxLines = 2),
            bubbleBackgroundColor = ChatColorUtils.getOutgoingBubbleColor(),
            isOutgoingMessage = true,
            uuid = messageId,
            internalMessageId = null,
            timeStampMillis = messageTime,
            ownerData = OwnerData(
                ownerType = if (pill_text.isNullOrEmpty()) OwnerType.SENDER else OwnerType.ZIA_SENDER,
                data = ChatCoreState.getSdkInstance().getMqttInitData(),
                ownerUuid = ChatCoreState.getSdkInstance().getUserId(),
                userNameData = ownerNameTextData,
            ),
            replyToData = requestData,
            deliveryStatus = DeliveryStatus.SENDING,
            deliveryStatusBgColor = ChatColorUtils.getDeliveryStatusBgColor(DeliveryStatus.SENDING),
            timeTextData = getOutgoingTimeTextData(messageTime),
            ziaBaseMetaData = pill_text?.let {
                ZiaBaseMetaData(0L, it, false, "")
            },
            timestampTextColor = ChatColorUtils.getTimestampTextColor(),
            statusTickColor  = ChatColorUtils.getStatusTickColor(),
            clippedPath = mediaPath,
            mediaType = mediaType,
            isMediaCompressed = isMediaCompressed,
            metaData = metadata,
            mediaUploadData = null,
            isTimestampEnabled = timestampEnable,
            isBlueTickEnabled = blueTickEnable
        )

        // The outgoing bubble is shown before anything is queued or compressed, so the user sees
        // it at once with DeliveryStatus.SENDING. Direct assignment to value means this must be
        // called on the main thread.
        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(imageBubbleData)))
        // A pill id is pushed to the badge count; with no pill the badge stays as it is.
        pill_id?.let {
            badgeCountLiveData.value = it
        }

        // An uncompressed video is never queued directly: it is compressed first and this method
        // re-enters with isMediaCompressed = true, so the second pass skips this branch and
        // reaches the queue. The same messageId is passed back, so the bubble already shown is the
        // one that later receives the send result.
        if (mediaType == LocalMediaType.VIDEO && !isMediaCompressed) {
            AnalyticsTracker.trackEvent(
                event = "VIDEO_PROCESSING_STARTED",
                payload = metadata.toJsonString(),
            )
            val tempFile = ChatUtils.createTempMediaFile(mediaName = metadata.display_name ?: "")
            tempFile?.let {
                VideoProcessor.compress(
                    video = metadata,
                    outputVideoPath = it,
                    messageId = messageId,
                    handler = { compressedMetaData: MediaMetaData? ->
                        // Queue the compressed video, or report the failure on its bubble
                        if (compressedMetaData != null) {
                            sendMediaMessage(
                                compressedMetaData,
                                media_caption,
                                messageId,
                                requestData,
                                pill_text,
                                pill_id,
                                LocalMediaType.VIDEO,
                                true
                            )
                        } else {
                            // postValue rather than a direct assignment, since the compression
                            // handler is not shown to run on the main thread.
                            sendMessageLiveData.postValue(
                                Pair(messageId, ChatCoreBaseResponse.failure("Internal Error"))
                            )
                        }
                    }
                )

            } ?:run {
                // Update image bubble response in case of internal error
                val sendMessageResponse = ChatCoreBaseResponse.failure<SendMessageResponse>("Internal Error")

                // Without a temp file, compression cannot start, so the bubble is marked failed
                // straight away instead of staying in SENDING.
                sendMessageLiveData.postValue(Pair(messageId, sendMessageResponse))
            }
            // Returning here keeps the uncompressed original out of pendingQueue; only the
            // re-entrant call queues the video.
            return
        }

        pendingQueue.add(
            buildMediaSendMessage(
                metadata = metadata,
                mediaCaption = media_caption,
                messageId = messageId,
                pillText = pill_text,
                replyData = requestData?.let { curator.toReplyMessageData(it) },
                pillId = pill_id,
                mediaType = mediaType,
                isMediaCompressed = isMediaCompressed,
                sendingMessageClientData = clientData,
                conversationId = initData?.conversationId,
            )
        )

        // isActive guards against starting a second drain while one is running. A message added
        // during an active drain waits in pendingQueue and is not sent from here.
        if (!isActive) {
            processMessageQueue()
        }
    }

    fun sendLocationMessage(
        data: SendLocationData,
        initialInputText: String,
        requestData: ReplyData?,
        pillId: Int?,
    ) {
        // A location has no caller-supplied id, so one is generated here and shared by the bubble
        // and the queued message.
        val messageId = ChatUtils.generateUniqueId()
        // Create media send bubble and add it to the list
        val messageTime = System.currentTimeMillis()
        val blueTickEnable = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
        val timestampEnable = ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false

        val bubbleValue = clientData

        val ownerNameTextData = if (bubbleValue?.ownerName.isNullOrBlank()) null else
            TextData(text = bubbleValue?.ownerName, color = ChatColorUtils.getOwnerNameColor())

        val imageBubbleData = ImageBubbleData(
            image = ImageData(data.locationImage),
            imageNetworkState = ImageNetworkState.LOCATION,
            isMapMessage = true,
            caption = TextData(text = initialInputText, color = ChatColorUtils.getCaptionColor(), alignment = 1, maxLines = 2),
            bubbleBackgroundColor = ChatColorUtils.getOutgoingBubbleColor(),
            isOutgoingMessage = true,
            uuid = messageId,
            internalMessageId = null,
            timeStampMillis = messageTime,
            ownerData = OwnerData(
                ownerType = OwnerType.SENDER,
                data = ChatCoreState.getSdkInstance().getMqttInitData(),
                ownerUuid = ChatCoreState.getSdkInstance().getUserId(),
                userNameData = ownerNameTextData,
            ),
            replyToData = requestData,
            deliveryStatus = DeliveryStatus.SENDING,
            deliveryStatusBgColor = ChatColorUtils.getDeliveryStatusBgColor(DeliveryStatus.SENDING),
            timeTextData = getOutgoingTimeTextData(messageTime),
            metaData = null,
            mediaUploadData = null,
            ziaBaseMetaData = null,
            locationLat = data.latitude,
            locationLong = data.longitude,
            timestampTextColor = ChatColorUtils.getTimestampTextColor(),
            statusTickColor  = ChatColorUtils.getStatusTickColor(),
            mediaType = LocalMediaType.IMAGE,
            isTimestampEnabled = timestampEnable,
            isBlueTickEnabled = blueTickEnable,
        )

        historyLiveData.value = Pair(true, curator.toRvItems(MessageSectionItem(imageBubbleData)))
        pillId?.let {
            badgeCountLiveData.value = it
        }

        pendingQueue.add(
            SendMessageQueueData(
                messageData = LocationMessageQueueData(
                    locationImage = data.locationImage,
                    latitude = data.latitude,
                    longitude = data.longitude,
                    caption = initialInputText,
                    null,
                ),
                messageId = messageId,
                replyData = requestData?.let { curator.toReplyMessageData(it) },
                1,
                messageType = LOCATION_MESSAGE_QUEUE,
                pill_id = pillId,
                sendingMessageClientData = clientData,
            )
        )

        if (!isActive) {
            processMessageQueue()
        }
    }

    fun sendTextMessages(messages: List<TextBubbleData>, sendMessageData: SendMessageData?) {
        // Does nothing when the SDK is unavailable or the list is empty, so no bubble is drawn and
        // nothing is saved.
        if (!isChatSdkAvailable() || messages.isEmpty()) return
        var parentTextBubbleData: TextBubbleData? = null
        sendMessageData?.let {
            val textBubbleData = curator.buildTextBubble(
                text = it.message,
                messageId = it.messageId,
                requestData = it.replyMessage,
                clientData = clientData,
            )
            // Kept so the batch send can link the child messages to this parent bubble; it stays
            // null when sendMessageData is null.
            parentTextBubbleData = textBubbleData
            historyLiveData.value =
                Pair(true, curator.toRvItems(MessageSectionItem(textBubbleData)))

            it.pillId?.let { pill_id ->
                badgeCountLiveData.value = pill_id
            }

            val messageQueueData = SendMessageQueueData(
                messageData = TextMessageQueueData(
                    text = it.message,
                    caption = it.associatedParentMessageId,
                ),
                messageId = it.messageId,
                replyData = it.replyMessage?.let { msg -> curator.toReplyMessageData(msg) },
                1,
                messageType = TEXT_MESSAGE_QUEUE,
                pill_id = it.pillId,
                metaData = it.metadata,
            )
            // The parent message is saved as failed before the send. If the send never completes,
            // it stays in storage for a retry; clientId falls back to -1 when no client id was
            // ever stored.
            repository.saveFailedMessage(
                sendMessageQueueData = messageQueueData,
                clientId = BasePreferencesManager.getInt(
                    "chat_sdk_client_id",
                    -1
                ),
                conversationId = initData?.conversationId ?: "",
                otherParticipantId = ChatCoreState.getUserId()
            )
        }

        // Without a conversation id the batch is not sent at all, although the parent bubble has
        // already been shown and saved as failed.
        initData?.conversationId?.let {
            repository.sendMultiMessage(messages,
                conversationId = it,
                parentTextBubbleData
            )
        }
    }

    fun sendMultipleImageMessageRequest(
        imageList: List<LocalMediaItemData>,
        imageCaption: String,
        replyData: ReplyData?,
        pillText: String?,
        pillId: Int?
    ) {
        // Runs on Main inside viewModelScope, so the request is cancelled when the ViewModel is
        // cleared. This VM is passed as the progress listener.
        viewModelScope.launch(Dispatchers.Main) {
            repository.sendMultipleImageMessageRequest(
                imageList = imageList,
                progressCompletionListener = this@ChatSDKMainActivityVM,
                imageCaption = imageCaption,
                requestData = replyData,
                pillText = pillText,
                pillId = pillId
            )
        }
    }

    fun sendTextMessage(
            message: String,
            messageId: String,
            requestData: ReplyData?,
            pillId: Int?,
            associatedParentMessageId: String? = null,
            metadata: HashMap<String, Any>?
    ) {
        // Create text send bubble and add it to the list

        val textBubbleData = curator.buildTextBubble(
            text = message,
            messageId = messageId,
            requestData = requestData,
            clientData = clientData
        )
        historyLiveData.value =
            Pair(true, curator.toRvItems(MessageSectionItem(textBubbleData)))

        pillId?.let {
            badgeCountLiveData.value = it
        }

        // Unlike the multi-message path, a single text goes through pendingQueue and is only sent
        // when the queue is drained.
        pendingQueue.add(
            SendMessageQueueData(
                messageData = TextMessageQueueData(
                    text = message,
                    caption = associatedParentMessageId
                ),
                messageId = messageId,
                replyData = requestData?.let { curator.toReplyMessageData(it) },
                1,
                messageType = TEXT_MESSAGE_QUEUE,
                pill_id = pillId,
                metaData = metadata,
                sendingMessageClientData = clientData,
            )
        )

        if (!isActive) {
            processMessageQueue()
        }
    }



}
