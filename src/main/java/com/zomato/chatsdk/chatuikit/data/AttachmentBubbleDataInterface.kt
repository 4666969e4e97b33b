package com.zomato.chatsdk.chatuikit.data

import com.zomato.chatsdk.chatuikit.molecules.data.ChatGenericMediaData

/**
 * A text bubble with a list of attached files.
 */
interface AttachmentBubbleDataInterface : TextBubbleDataInterface {
    var mediaList: List<ChatGenericMediaData>?
    val shouldShowSeparator: Boolean
}
