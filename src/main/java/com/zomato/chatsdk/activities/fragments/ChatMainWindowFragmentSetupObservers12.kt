/*
 * Applies processed media metadata to the image bubble found by message id. Each of url, width and
 * height is replaced only when the metadata gives it, and the bubble is marked processed. A rebind
 * happens only when a new output path exists.
 */
package com.zomato.chatsdk.activities.fragments

import com.zomato.chatsdk.chatuikit.chatwindow.ChatWindow
import com.zomato.chatsdk.chatuikit.data.ImageBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.MediaMetaData
import com.zomato.chatsdk.chatuikit.rv.renderers.ImageBubbleVR
import com.zomato.ui.atomiclib.data.image.ImageData

class ChatMainWindowFragmentSetupObservers12(private val fragment : ChatMainWindowFragment):(Pair<String, MediaMetaData>) -> Unit{
    override fun invoke(idAndMetaData: Pair<String, MediaMetaData>) {
        val chatWindow : ChatWindow = fragment.chatWindow
        chatWindow.findBubbleByMessageId(idAndMetaData.first)?.let { bubbleIndexMessageBubblePair ->
            val bubble = bubbleIndexMessageBubblePair.second
            if (bubble is ImageBubbleDataInterface) {
                val outputPath = idAndMetaData.second.output_image_path
                // Metadata with width 640 but a null height and path keeps the old url and height,
                // sets the width to 640 and triggers no rebind.
                bubble.image = ImageData(url = outputPath ?: bubble.image.url, width = idAndMetaData.second.width ?: bubble.image.width, height = idAndMetaData.second.height ?: bubble.image.height)
                bubble.processed = true
                outputPath?.let {
                    chatWindow.adapter?.notifyItemChanged(bubbleIndexMessageBubblePair.first,
                            ImageBubbleVR.Payload.UrlPayload(it)
                    )
                }
            }
        }
    }
}
