/*
 * Builds a bubble for an html message and passes the common message fields to the base class.
 * Unlike most bubbles, it declares shouldShowTimestamp and shouldShowReadStatus as non-null with a
 * default of true, and it overrides ziaBaseMetaData; each of these is also passed on to the base.
 * mediaList is mutable, so its attachments can be replaced after construction. Updates from a
 * newer copy go only through the base.
 */
package com.zomato.chatsdk.chatuikit.data

import android.text.Spanned
import com.zomato.chatsdk.chatuikit.helpers.DeliveryStatus
import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData
import com.zomato.ui.atomiclib.data.ColorData
import com.zomato.ui.atomiclib.data.IconData
import com.zomato.ui.atomiclib.data.text.TextData

/**
 * A message shown as web content, such as an email: the raw html and, when it could be turned
 * into text, the text shown in [maxLines] lines. Attachments come in [mediaList].
 */
class WebViewBubbleData(
    messageId: String,
    internalMessageId: String?,
    ownerData: OwnerData,
    rawTimestamp: Long,
    override val text: TextData,
    override val htmlString: String?,
    override val htmlText: Spanned? = null,
    override val maxLines: Int? = null,
    override var mediaList: List<ChatGenericMediaData>? = null,
    override val shouldShowSeparator: Boolean = false,
    timestamp: TextData? = null,
    override val shouldShowTimestamp: Boolean = true,
    override val shouldShowReadStatus: Boolean = true,
    replyData: ReplyData? = null,
    deliveryStatus: DeliveryStatus? = null,
    deliveryStatusColor: ColorData? = null,
    override val ziaBaseMetaData: ZiaBaseMetaData? = null,
    bubbleColor: ColorData? = null,
    strokeColor: ColorData? = null,
    override val leftIcon: IconData? = null,
    override val linkColor: ColorData? = null,
) : ChatBubbleBaseData(
    owner = ownerData,
    messageId = messageId,
    internalMessageId = internalMessageId,
    timestamp = rawTimestamp,
    timeData = timestamp,
    replyData = replyData,
    deliveryStatus = deliveryStatus,
    deliveryStatusColor = deliveryStatusColor,
    ziaBaseMetaData = ziaBaseMetaData,
    bubbleColor = bubbleColor,
    strokeColor = strokeColor,
    shouldShowTimestamp = shouldShowTimestamp,
    shouldShowReadStatus = shouldShowReadStatus,
),
    ChatEmailBubbleDataInterface {

    /**
     * owner and messageId just return the base values. They are declared again here for the email
     * interface and change nothing.
     */
    override val owner: OwnerData
        get() = super.owner

    override val messageId: String
        get() = super.messageId

    /**
     * Starts false on each instance, and updateMessageBody does not carry it over.
     */
    override var isExpanded: Boolean = false

    /**
     * Does nothing beyond the base update. The html, text and attachments of a newer copy are not
     * taken over.
     */
    override fun updateMessageBody(message: ChatCollectionData) {
        super.updateMessageBody(message)
    }
}
