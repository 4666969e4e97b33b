/*
 * Creates the pagination loader row: a ChatPaginationLoaderView built with the optional
 * interaction is wrapped in a BaseTypedViewRenderer, with the same view serving as both arguments.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.ChatWindowPaginationLoaderData
import com.zomato.chatsdk.chatuikit.snippets.ChatPaginationLoaderView
import com.zomato.chatsdk.chatuikit.snippets.ChatPaginationLoaderView.ChatPaginationLoaderInteraction
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class ChatPaginationLoaderRenderer(
    val interaction: ChatPaginationLoaderInteraction?
) : BaseViewRenderer<ChatWindowPaginationLoaderData>(ChatWindowPaginationLoaderData::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<ChatWindowPaginationLoaderData> {
        return ChatPaginationLoaderView(parent.context, interaction = interaction).let {
            BaseTypedViewRenderer(it, it)
        }
    }
}
