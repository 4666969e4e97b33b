package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.WebViewBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.ChatSnippetHeaderView

/**
 * Renders web content bubbles, which carry media attachments; when one of the attachments
 * finishes downloading the bubble is bound again so it shows the new state.
 */
class MediaBubbleRenderer(
    val interaction: ChatSnippetHeaderView.ChatSnippetHeaderInteraction? = null
) : BaseBubbleRenderer<WebViewBubbleData>(WebViewBubbleData::class.java) {

    sealed class Payload {
        /**
         * The attachment with [key] finished downloading, or stopped.
         */
        class DownloadPayload(val key: String) : Payload()
    }

    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<WebViewBubbleData> {
        return ChatSnippetHeaderView(parent.context, interaction6 = interaction).let {
            SnippetViewHolder(it, it as DataHolder<WebViewBubbleData>)
        }
    }

    override fun rebindView(
        item: WebViewBubbleData,
        viewHolder: SnippetViewHolder<WebViewBubbleData>?,
        payloads: MutableList<Any>
    ) {
        super.rebindView(item, viewHolder, payloads)
        if (payloads.any { it is Payload.DownloadPayload }) {
            viewHolder?.setData(item)
        }
    }
}
