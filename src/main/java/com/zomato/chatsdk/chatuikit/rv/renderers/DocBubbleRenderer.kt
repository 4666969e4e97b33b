/*
 * Renders document bubbles on top of BaseBubbleRenderer, which supplies binding and
 * BaseBubbleRebindEvent forwarding. It adds two document-specific payloads that act directly on
 * the DocBubbleSnippet.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.DocBubbleData
import com.zomato.chatsdk.chatuikit.data.DocBubbleDataInterface
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.DocBubbleSnippet.DocBubbleInteraction

class DocBubbleRenderer(
    val interaction: DocBubbleInteraction
): BaseBubbleRenderer<DocBubbleData>(DocBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<DocBubbleData> {
        return DocBubbleSnippet(parent.context, interaction = interaction).let {
            // The snippet is cast to DataHolder so the holder can push bound data into it.
            SnippetViewHolder(it, it as DataHolder<DocBubbleData>)
        }
    }

    override fun rebindView(
        item: DocBubbleData,
        viewHolder: SnippetViewHolder<DocBubbleData>?,
        payloads: MutableList<Any>
    ) {
        // Runs first so that shared bubble rebind events are applied before the document events.
        super.rebindView(item, viewHolder, payloads)
        (viewHolder?.view as? DocBubbleSnippet)?.let { snippet ->
            payloads.forEach {
                when(it) {
                    is DocBubbleEvent.DocDownloadCompleteEvent -> {
                        snippet.setDownloading(false)
                    }

                    is DocBubbleEvent.DocBubbleUpdateEvent -> {
                        // Replaces the snippet's data with the event's payload rather than with
                        // the item argument.
                        snippet.setData(data = it.bubbleData)
                    }
                }
            }
        }
    }

    sealed class DocBubbleEvent {
        object DocDownloadCompleteEvent: DocBubbleEvent()
        class DocBubbleUpdateEvent(val bubbleData: DocBubbleDataInterface): DocBubbleEvent()
    }
}
