/*
 * Hooks the image bubble view into the list's renderer system. It handles items of class
 * ZiaImageChatBubbleData and types them as the shared bubble interface.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.data.ZiaImageChatBubbleData
import com.zomato.chatsdk.chatuikit.snippets.ZiaImageBubbleView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * Renders bot messages that show an image or video above their options; taps go to
 * [interaction].
 */
class ChatPromptVR(
    private val interaction: ZiaImageBubbleView.ImageBubbleInteraction? = null
) : TypedViewRenderer<ZiaBaseChatBubbleDataInterface>(ZiaImageChatBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZiaBaseChatBubbleDataInterface> {
        // Each new holder gets its own view, and all of them share the renderer's interaction,
        // which may be null.
        val view = ZiaImageBubbleView(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
