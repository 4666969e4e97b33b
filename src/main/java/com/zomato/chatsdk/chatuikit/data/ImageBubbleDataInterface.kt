/*
 * Merges text and image bubble contracts; implementers supply one updateMessageBody for both.
 */
package com.zomato.chatsdk.chatuikit.data

interface ImageBubbleDataInterface : TextBubbleDataInterface, ImageBubbleCommonDataInterface {
    override fun updateMessageBody(message: ChatCollectionData)
}
