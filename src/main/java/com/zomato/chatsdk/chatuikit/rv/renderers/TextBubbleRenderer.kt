/*
 * Renders text bubbles through BaseBubbleRenderer, which handles binding and rebind events. This
 * class only creates a TextBubbleSnippet with the possibly null interaction and wraps it in a
 * SnippetViewHolder that also uses the snippet as its DataHolder.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import android.view.ViewGroup
import com.zomato.chatsdk.chatuikit.data.TextBubbleData
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet
import com.zomato.chatsdk.chatuikit.snippets.TextBubbleSnippet.TextBubbleInteraction

class TextBubbleRenderer(
    val interaction: TextBubbleInteraction?
) : BaseBubbleRenderer<TextBubbleData>(TextBubbleData::class.java) {
    override fun createViewHolder(parent: ViewGroup): SnippetViewHolder<TextBubbleData> {
        return TextBubbleSnippet(parent.context, interaction =interaction).let {
            SnippetViewHolder(it, it as DataHolder<TextBubbleData>)
        }
    }
}
