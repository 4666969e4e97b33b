package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleData
import com.zomato.chatsdk.chatuikit.data.ZiaBaseChatBubbleDataInterface
import com.zomato.chatsdk.chatuikit.snippets.ZiaBaseChatBubbleView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

/**
 * Renders bot message bubbles (text with options and buttons); option and button taps go to
 * [interaction].
 */
class ChatMessageBubbleVR(
    private val interaction: ZiaBaseChatBubbleView.ChildActionListener? = null
) : TypedViewRenderer<ZiaBaseChatBubbleDataInterface>(ZiaBaseChatBubbleData::class.java) {

    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ZiaBaseChatBubbleDataInterface> {
        val view = ZiaBaseChatBubbleView(parent.context, listener = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
