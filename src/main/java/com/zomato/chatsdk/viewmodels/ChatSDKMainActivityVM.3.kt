package com.zomato.chatsdk.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zomato.chatsdk.chatcorekit.network.request.SupportedContentTypes
import com.zomato.chatsdk.chatcorekit.network.response.ChatSessionPubSubChannel
import com.zomato.chatsdk.chatcorekit.network.response.SwitchParticipantsData
import com.zomato.chatsdk.chatcorekit.polling.PollingManager
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreHelpers
import com.zomato.chatsdk.chatcorekit.utils.ChatCoreState
import com.zomato.chatsdk.chatuikit.chatwindow.MessageSectionItem
import com.zomato.chatsdk.chatuikit.data.AudioBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.ChatCollectionData
import com.zomato.chatsdk.chatuikit.data.ImageBubbleData
import com.zomato.chatsdk.chatuikit.data.ImageNetworkState
import com.zomato.chatsdk.chatuikit.data.LocalMediaType
import com.zomato.chatsdk.chatuikit.data.OwnerData
import com.zomato.chatsdk.chatuikit.data.OwnerType
import com.zomato.chatsdk.chatuikit.data.ReplyData
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseMetaData
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.curator.ChatUiDataCurator
import com.zomato.chatsdk.curator.MessageCurator
import com.zomato.chatsdk.repositories.ChatSDKMainActivityRepo
import com.zomato.chatsdk.repositories.data.ChatSDKMainActivityInitData
import com.zomato.chatsdk.repositories.data.LocationMessageQueueData
import com.zomato.chatsdk.repositories.data.MediaMessageQueueData
import com.zomato.chatsdk.repositories.data.ReplyMessageData
import com.zomato.chatsdk.repositories.data.SendingMessageClientData
import com.zomato.chatsdk.repositories.data.TextMessageQueueData
import com.zomato.chatsdk.repositories.data.ZiaMessageQueueData
import com.zomato.chatsdk.utils.ChatColorUtils
import com.zomato.chatsdk.utils.ChatSdkConfig
import com.zomato.chatsdk.utils.ChatUtils
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.image.ImageData
import com.zomato.ui.atomiclib.data.text.TextData
import com.zomato.ui.atomiclib.utils.rv.data.UniversalRvData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import java.util.ArrayDeque
import java.util.HashSet

class ChatSDKMainActivityVM(
    val repository: ChatSDKMainActivityRepo,
    val curator: MessageCurator
) : ViewModel(), PollingManager.PollingListener, CoroutineScope, ChatInputInteraction {

    companion object

    var conversationJob: Job? = null

    var initData: ChatSDKMainActivityInitData? = null
    var switchParticipantsData: SwitchParticipantsData? = null

    val unreadCountLiveData = MutableLiveData<Int>()
    val connectionLiveData = MutableLiveData<Boolean>()
    val pubSubChannel = MutableLiveData<ChatSessionPubSubChannel>()

    var isActive2 = false

    /**
     * The ids are kept in a HashSet, so a duplicate id is stored once.
     */
    val messageIds: HashSet<String> = HashSet()

    /**
     * This queue holds items of any type. Callers decide what it contains and in what order it is
     * drained.
     */
    val pendingQueue : ArrayDeque<Any> = ArrayDeque()

    val indexedRvData = MutableLiveData<Pair<Int, List<UniversalRvData>>>()

    // Rebuilds chat bubbles for messages that failed to send and were stored locally,
    // then posts how many were added together with the refreshed list.
    suspend fun addLocallyFailedMessages(vm: ChatSDKMainActivityVM): Int? {
        // This returns null, and posts nothing, when init data or the conversation id is missing.
        // In that case no rows are queried.
        val data = vm.initData ?: return null
        val conversationId = data.conversationId ?: return null
        // The lookup is limited to the current SDK user and client, so failed messages stored
        // under another user or client are not restored. A null dao gives null rows, and the
        // method then posts a zero count with the current list.
        val queryFailedMessages = vm.repository.failedMessageDao?.queryFailedMessages(
            ChatCoreState.getSdkInstance().getUserId(),
            conversationId,
            ChatCoreState.getSdkInstance().getClientId()
        )
        // This counts only the bubbles the holder accepts, not the rows read. It is the first item
        // of the posted pair.
        var position = 0
        queryFailedMessages?.forEach { item ->
            val messageViewData = item.replyMessage?.let{ message ->
                ChatCoreHelpers.fromJsonString(ReplyMessageData::class.java,
                    message
                )
            }
            // The client info is optional JSON. When it is absent no owner name is shown, but the
            // row is still rebuilt.
            val value = item.sendingMessageClientInfo
            val clientData = if (value != null) {
                ChatCoreHelpers.fromJsonString(SendingMessageClientData::class.java, value)
            } else {
                null
            }
            val text = clientData?.ownerName
            // A blank owner name is treated the same as a missing one, so the bubble shows no name
            // label.
            val ownerName = if (!text.isNullOrBlank()) {
                val value2 = clientData?.ownerName
                TextData(value2, ChatColorUtils.getSenderNameColor())
            } else {
                null
            }
            // The sender check uses the replied-to message's owner ids, not the ids of the failed
            // row. It picks both the owner type and the indicator colour of the preview.
            val senderItem: ReplyData? = if (messageViewData != null) {
                val isCurrentUserMessage = ChatUtils.isCurrentUserMessage(
                    messageViewData.ownerClientId,
                    messageViewData.ownerId
                )
                val internalMessageId = messageViewData.internalMessageId
                val ownerClientId = messageViewData.ownerClientId
                val ownerId = messageViewData.ownerId
                val replyOwnerName = messageViewData.ownerName
                // All four reply fields must be present, or the bubble carries no reply preview at
                // all. Partial reply data never yields a half-filled preview.
                if (internalMessageId != null && ownerClientId != null && ownerId != null && replyOwnerName != null) {
                    ReplyData(
                        internalMessageId,
                        OwnerData(if (isCurrentUserMessage) OwnerType.SENDER else OwnerType.RECEIVER, ownerClientId.toInt(), ownerId, text = TextData(
                            replyOwnerName,
                            ChatColorUtils.getReplyOwnerNameColor(true)
                        )),
                        messageViewData.leftIconCode?.let { code ->
                            IconData(
                                code,
                                colorData = ChatColorUtils.getReplyTextColor(true)
                            )
                        },
                        TextData(
                            messageViewData.text,
                            ChatColorUtils.getReplyTextColor(true),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        messageViewData.thumbImage?.let{ thumbImage ->
                            ImageData(thumbImage)
                        },
                        ChatColorUtils.getReplyBackgroundColor(true),
                        ChatColorUtils.getReplyIndicatorColor(isCurrentUserMessage)
                    )
                } else {
                    null
                }
            } else {
                null
            }
            // Every rebuilt bubble is marked FAILED with the matching colour. These settings are
            // read once per row and shared by every message type below.
            val requestStatusColor = ChatColorUtils.getDeliveryStatusColor(DeliveryStatus.FAILED)
            // A missing window config, or a missing flag, leaves blue ticks and timestamps on.
            // Only an explicit false turns them off.
            val blueTickDisplayEnabled = ChatSdkConfig.chatWindowConfig?.blueTickDisplayEnabled != false
            val timestampDisplayEnabled =
                ChatSdkConfig.chatWindowConfig?.timestampDisplayEnabled != false
            // The left icon is hidden only when the flag is explicitly true. A missing config
            // keeps the icon.
            val shouldHideLeftIcon = ChatSdkConfig.messageInfoConfig?.shouldHideLeftIcon == true
            // Only these four type strings produce a bubble. Any other type gives null and is not
            // added to the holder.
            val collectionData: ChatCollectionData? = when (item.message_type) {
                "text_message" -> {
                    val messageData = ChatCoreHelpers.fromJsonString(
                        TextMessageQueueData::class.java,
                        item.message
                    )
                    // Replying to a parent message clears that parent's bottom container in the
                    // holder. This changes an existing bubble in place, so it happens before the
                    // new text bubble is built and added.
                    messageData?.associatedParentMessageId?.let { id ->
                        vm.curator.messageHolder.getMessageById(id)?.let { messageItem ->
                            messageItem.chatCollectionData?.let { it as? BaseBubbleData }?.let { bubbleData ->
                                bubbleData.setBottomContainerData(null)
                            }
                        }
                    }
                    TextBubbleData(
                        TextData(
                            messageData?.text,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.text?.length ?: 0) <= 512,
                        item.messageId,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(OwnerType.SENDER, item.clientId, item.userId, text = ownerName),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        leftIcon = if (shouldHideLeftIcon) null else IconData(
                            "E880"
                        ),
                        showBlueTick = blueTickDisplayEnabled,
                        showTimeStamp = timestampDisplayEnabled,
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor()
                    )
                }
                "media_message" -> {
                    val mediaMessageData = ChatCoreHelpers.fromJsonString(
                        MediaMessageQueueData::class.java,
                        item.message
                    )
                    // Only image, video and audio content types are handled. Other content types,
                    // or a body that fails to parse, give no bubble.
                    if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.IMAGE.value) {
                        // An image with no mediaUri yields no bubble, and the row is skipped.
                        // Video and audio instead fall back to an empty uri and still show a
                        // bubble.
                        mediaMessageData.mediaUri?.let{ mediaUri ->

                                val bubbleId = item.messageId
                                // Any non-null parent id marks the bubble as a zia sender, even an
                                // empty one. ziaMetaData below needs a non-empty id, so an empty
                                // parent id gives ZIA_SENDER with no zia metadata.
                                val ownerType =
                                    if (mediaMessageData.associatedParentMessageId != null) {
                                        OwnerType.ZIA_SENDER
                                    } else {
                                        OwnerType.SENDER
                                    }
                                ImageBubbleData(
                                    ImageData(
                                        imageUrl = mediaUri,
                                        width = mediaMessageData.metadata?.width ?: 0,
                                        height = mediaMessageData.metadata?.height ?: 0,
                                        uid = mediaMessageData.key
                                    ),
                                    ImageNetworkState.TO_BE_UPLOADED,
                                    null,
                                    TextData(
                                        mediaMessageData.caption,
                                        ChatColorUtils.getSenderMessageTextColor(),
                                        null, null, null, null, null, null, null, null, null, null,
                                        1,
                                        2
                                    ),
                                    ChatColorUtils.getSenderBubbleColor(),
                                    (mediaMessageData.caption?.length ?: 0) <= 512,
                                    bubbleId,
                                    timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                    rawTimestamp = item.timestamp,
                                    ownerData = OwnerData(
                                        ownerType,
                                        item.clientId,
                                        item.userId,
                                        text = ownerName
                                    ),
                                    replyData = senderItem,
                                    requestStatus = DeliveryStatus.FAILED,
                                    requestStatusColor = requestStatusColor,
                                    mediaMetaData = mediaMessageData.metadata,
                                    ziaMetaData = mediaMessageData.associatedParentMessageId?.let { associatedParentMessageId ->
                                        if (associatedParentMessageId.isNotEmpty()) {
                                            ZiaBaseMetaData(
                                                0L,
                                                mediaMessageData.associatedParentMessageId,
                                                false,
                                                ""
                                            )
                                        } else {
                                            null
                                        }
                                    },
                                    cornerIconData = IconData(
                                        "E880"
                                    ),
                                    bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                                    mediaKey = mediaMessageData.key,
                                    localMediaType = LocalMediaType.IMAGE,
                                    borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                    showTimeStamp = timestampDisplayEnabled,
                                    showBlueTick = blueTickDisplayEnabled
                                )

                            }
                    } else if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.VIDEO.value) {
                        // Unlike the image branch, a missing uri does not drop the video row. It
                        // becomes an empty string, so the failed bubble still appears.
                        val videoUrl = mediaMessageData.mediaUri ?: ""

                            val bubbleId = item.messageId
                            val ownerType =
                                if (mediaMessageData.associatedParentMessageId != null) {
                                    OwnerType.ZIA_SENDER
                                } else {
                                    OwnerType.SENDER
                                }
                            ImageBubbleData(
                                ImageData(
                                    imageUrl = videoUrl,
                                    width = mediaMessageData.metadata?.width ?: 0,
                                    height = mediaMessageData.metadata?.height ?: 0,
                                    uid = mediaMessageData.key
                                ),
                                ImageNetworkState.TO_BE_UPLOADED,
                                null,
                                TextData(
                                    mediaMessageData.caption,
                                    ChatColorUtils.getSenderMessageTextColor(),
                                    null, null, null, null, null, null, null, null, null, null,
                                    1,
                                    2
                                ),
                                ChatColorUtils.getSenderBubbleColor(),
                                (mediaMessageData.caption?.length ?: 0) <= 512,
                                bubbleId,
                                timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                rawTimestamp = item.timestamp,
                                ownerData = OwnerData(
                                    ownerType,
                                    item.clientId,
                                    item.userId,
                                    text = ownerName
                                ),
                                replyData = senderItem,
                                requestStatus = DeliveryStatus.FAILED,
                                requestStatusColor = requestStatusColor,
                                mediaMetaData = mediaMessageData.metadata,
                                ziaMetaData = mediaMessageData.associatedParentMessageId?.let{ associatedParentMessageId ->
                                    if (associatedParentMessageId.isNotEmpty()) {
                                        ZiaBaseMetaData(
                                            0L,
                                            mediaMessageData.associatedParentMessageId,
                                            false,
                                            ""
                                        )
                                    } else {
                                        null
                                    }
                                },
                                cornerIconData = IconData(
                                    "E880"
                                ),
                                bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                                mediaKey = mediaMessageData.key,
                                localMediaType = LocalMediaType.VIDEO,
                                videoDurationEnabled = mediaMessageData.processed ?: true,
                                borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                showTimeStamp = timestampDisplayEnabled,
                                showBlueTick = blueTickDisplayEnabled
                            )

                    } else if (mediaMessageData != null && mediaMessageData.contentType == SupportedContentTypes.AUDIO.value) {

                            val bubbleId = item.messageId
                            val ownerType =
                                if (mediaMessageData.associatedParentMessageId != null) {
                                    OwnerType.ZIA_SENDER
                                } else {
                                    OwnerType.SENDER
                                }
                            AudioBubbleData(
                                mediaMetadata = mediaMessageData.metadata,
                                audioUri = mediaMessageData.mediaUri ?: "",
                                captionData = TextData(
                                    mediaMessageData.caption,
                                    ChatColorUtils.getSenderMessageTextColor(),
                                    null, null, null, null, null, null, null, null, null, null,
                                    1,
                                    2
                                ),
                                bubbleColor = ChatColorUtils.getSenderBubbleColor(),
                                isSmallBubble = (mediaMessageData.caption?.length ?: 0) <= 512,
                                replyData = senderItem,
                                requestStatus = DeliveryStatus.FAILED,
                                requestStatusColor = requestStatusColor,
                                ziaMeta = mediaMessageData.associatedParentMessageId?.let { associatedParentMessageId ->
                                    if (associatedParentMessageId.isNotEmpty()) {
                                        ZiaBaseMetaData(
                                            0L,
                                            mediaMessageData.associatedParentMessageId,
                                            false,
                                            ""
                                        )
                                    } else {
                                        null
                                    }
                                },
                                messageInternalId = bubbleId,
                                ownerData = OwnerData(
                                    ownerType,
                                    item.clientId,
                                    item.userId,
                                    text = ownerName
                                ),
                                timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                                rawTimestamp = item.timestamp,
                                cornerIconData = IconData(
                                    "E880"
                                ),
                                bubbleStateColor = ChatColorUtils.getSenderBubbleStateColor(),
                                bubbleColorObservable = ChatColorUtils.getAudioBubbleColor(),
                                borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                                showTimeStamp = timestampDisplayEnabled,
                                showBlueTick = blueTickDisplayEnabled
                            )

                    } else { null }
                }
                "zia_message" -> {
                    // A body that fails to parse still yields a text bubble with null text, ttl 0
                    // and the non-primary flag.
                    val messageData = ChatCoreHelpers.fromJsonString(ZiaMessageQueueData::class.java, item.message)
                    // Only a primary zia reply hides the parent's interactive child options. A
                    // non-primary reply, or a body that fails to parse, leaves the parent's
                    // options as they are.
                    if (messageData != null && messageData.isPrimaryMessage()) {
                        messageData.associatedParentMessageId?.let { id ->
                            vm.curator.messageHolder.getMessageById(id)?.let { messageItem ->
                                messageItem.chatCollectionData?.let { it as? ZiaBaseChatBubbleData }?.interactiveChildOptions?.setVisibility(false)
                            }
                        }
                    }
                    TextBubbleData(
                        TextData(
                            messageData?.text,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.text?.length ?: 0) <= 512,
                        item.messageId,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(OwnerType.ZIA_SENDER, item.clientId, item.userId, text = null),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        ziaMeta = ZiaBaseMetaData(
                            messageData?.ttl ?: 0L,
                            messageData?.associatedParentMessageId,
                            messageData?.isPrimaryMessage() ?: false,
                            messageData?.ziaOptionData
                        ),
                        leftIcon = IconData(
                            "E880"
                        ),
                        showBlueTick = blueTickDisplayEnabled,
                        showTimeStamp = timestampDisplayEnabled,
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor()
                    )
                }
                "location" -> {
                    val messageData = ChatCoreHelpers.fromJsonString(
                        LocationMessageQueueData::class.java,
                        item.message
                    )
                    // A location body that fails to parse still gives a bubble with an empty image
                    // url and null coordinates.
                    ImageBubbleData(
                        ImageData(messageData?.imageUrl ?: ""),
                        ImageNetworkState.LOCATION,
                        null,
                        TextData(
                            messageData?.caption,
                            ChatColorUtils.getSenderMessageTextColor(),
                            null, null, null, null, null, null, null, null, null, null,
                            1,
                            2
                        ),
                        ChatColorUtils.getSenderBubbleColor(),
                        (messageData?.caption ?: "").length <= 512,
                        item.messageId,
                        latitude = messageData?.latitude,
                        longitude = messageData?.longitude,
                        timestamp = ChatUiDataCurator.getOutgoingTimeTextData(item.timestamp),
                        rawTimestamp = item.timestamp,
                        ownerData = OwnerData(
                            if (messageData?.associatedParentMessageId != null) {
                                OwnerType.ZIA_SENDER
                            } else {
                                OwnerType.SENDER
                            },
                            item.clientId,
                            item.userId,
                            text = ownerName
                        ),
                        replyData = senderItem,
                        requestStatus = DeliveryStatus.FAILED,
                        requestStatusColor = requestStatusColor,
                        ziaMetaData = if (messageData != null && (messageData.associatedParentMessageId?.isNotEmpty() == true)) {
                            ZiaBaseMetaData(
                                messageData.ttl ?: 0L,
                                messageData.associatedParentMessageId,
                                false,
                                ""
                            )
                        } else {
                            null
                        },
                        cornerIconData = IconData(
                            "E880"
                        ),
                        bubbleColor = ChatColorUtils.getSenderBubbleStateColor(),
                        localMediaType = LocalMediaType.IMAGE,
                        borderColor = ChatColorUtils.getSenderBubbleBorderColor(),
                        showTimeStamp = timestampDisplayEnabled,
                        showBlueTick = blueTickDisplayEnabled
                    )
                }
                else -> null
            }
            if (collectionData != null) {
                val messageViewDataForSection =
                    vm.curator.messageHolder.addMessage(MessageSectionItem(collectionData))
                // The count rises only when the holder's addMessage returns non-null, so a message
                // it declines is rebuilt but not counted. With three failed rows of which one is
                // declined, the posted position is 2.
                position = if (messageViewDataForSection != null) position + 1 else position
            }
        }
        // The curated list is read once after all rows are added, so the posted list holds every
        // rebuilt bubble in one update rather than one update per row.
        val messageViewDataForSection =
            vm.curator.getCuratedItems()
        // The list is posted with postValue, so observers see it on the main thread later, and
        // only the last value posted before delivery is kept. The pair carries the added count
        // first and the full curated list second.
        vm.indexedRvData.postValue(Pair(position, messageViewDataForSection))
        // The value returned is the number of stored rows, not the number of bubbles added. Rows
        // with an unknown type, an unparsable body or an unsupported content type still count
        // here, so this can exceed the position posted above.
        return queryFailedMessages?.size
    }
}
