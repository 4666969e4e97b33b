/*
 * Builds the data of a voice note bubble and maps its own parameter names onto the shared bubble
 * state in the base class and onto the audio interface's members. The bubble colour passed to the
 * base is bubbleStateColor when set, else bubbleColor, and borderColor becomes the stroke. The
 * constructor always passes internalMessageId as null, so it gets a value only later, for example
 * through updateMessageBody or copy. Playback state lives in mutable fields, and copy carries that
 * state and the internal id over so the new instance looks the same as this one.
 */
package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A voice note with an optional caption. [audioUri] is the local file or the remote url; the
 * duration comes from [mediaMetadata]. [bubbleColorObservable] colours the player controls.
 */
class AudioBubbleData(
    mediaMetadata: MediaMetaData?,
    audioUri: String,
    captionData: TextData,
    bubbleColor: ColorData? = null,
    val isSmallBubble: Boolean = true,
    replyData: ReplyData? = null,
    requestStatus: DeliveryStatus? = null,
    requestStatusColor: ColorData? = null,
    ziaMeta: ZiaBaseMetaData? = null,
    messageInternalId: String,
    ownerData: OwnerData,
    timestamp: TextData? = null,
    rawTimestamp: Long = System.currentTimeMillis(),
    val cornerIconData: IconData? = null,
    bubbleStateColor: ColorData? = null,
    bubbleColorObservable: ColorData? = null,
    val borderColor: ColorData? = null,
    showTimeStamp: Boolean? = null,
    showBlueTick: Boolean? = null,
    mediaKey: String? = null,
    override val leftIcon: IconData? = null,
    override val linkColor: ColorData? = null,
) : ChatBubbleBaseData(
    owner = ownerData,
    messageId = messageInternalId,
    internalMessageId = null,
    timestamp = rawTimestamp,
    timeData = timestamp,
    replyData = replyData,
    deliveryStatus = requestStatus,
    deliveryStatusColor = requestStatusColor,
    ziaBaseMetaData = ziaMeta,
    bubbleColor = bubbleStateColor ?: bubbleColor,
    strokeColor = borderColor,
    shouldShowTimestamp = showTimeStamp,
    shouldShowReadStatus = showBlueTick,
),
    AudioBubbleDataInterface {

    override val text: TextData = captionData
    override val audioMetaData: MediaMetaData? = mediaMetadata
    /**
     * The player controls take their colour from the bubbleColorObservable argument, not from the
     * bubble colour.
     */
    override val controlsColorData: ColorData? = bubbleColorObservable
    /**
     * key and path are mutable, and copy reads their current values, so a copy keeps any change
     * made to them since construction.
     */
    override var key: String? = mediaKey
    override var path: String = audioUri
    /**
     * Starts false on every new instance. It is not a constructor argument, so copy has to set it
     * after building.
     */
    override var isDownloading: Boolean = false
    override var isExpanded: Boolean = false

    /**
     * Adds nothing to the base update. A newer copy brings only the server id and delivery status,
     * never a new path, key or caption.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        super.updateMessageBody(message)
    }

    /**
     * A new bubble with the same content and state, so changes to it leave this one as it is.
     */
    fun copy(): AudioBubbleData = AudioBubbleData(
        mediaMetadata = audioMetaData,
        audioUri = path,
        captionData = text,
        bubbleColor = bubbleColor,
        isSmallBubble = isSmallBubble,
        replyData = replyData,
        requestStatus = deliveryStatus,
        requestStatusColor = deliveryStatusColor,
        ziaMeta = ziaBaseMetaData,
        messageInternalId = messageId,
        ownerData = owner,
        timestamp = timeData,
        rawTimestamp = timestamp,
        cornerIconData = cornerIconData,
        bubbleColorObservable = controlsColorData,
        borderColor = borderColor,
        showTimeStamp = shouldShowTimestamp,
        showBlueTick = shouldShowReadStatus,
        mediaKey = key,
        leftIcon = leftIcon,
        linkColor = linkColor,
    ).also {
        // None of these three values can be passed to the constructor, which fixes
        // internalMessageId to null, so they are set after building. Without this step a copy
        // would lose its server id and its download and expanded state.
        it.internalMessageId = internalMessageId
        it.isDownloading = isDownloading
        it.isExpanded = isExpanded
    }
}
