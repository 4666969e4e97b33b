package com.zomato.chatsdk.chatuikit.data

/**
 * A bot message that shows an image.
 */
interface ZiaImageChatBubbleDataInterface : ZiaBaseChatBubbleDataInterface, ImageBubbleCommonDataInterface {
    override fun updateMessageBody(message: ChatCollectionData)
}
