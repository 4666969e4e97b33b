/*
 * Wraps a BaseChatBubble as a RecyclerView holder, delegating DataHolder calls to renderer; window
 * attach and detach are forwarded only when the bubble itself implements ViewRenderer.
 */
package com.zomato.chatsdk.chatuikit.rv.viewholders

import androidx.recyclerview.widget.RecyclerView
import com.zomato.chatsdk.chatuikit.snippets.BaseChatBubble
import com.zomato.ui.atomiclib.utils.rv.helper.DataHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.ViewRenderer

class SnippetViewHolder<D>(val view: BaseChatBubble, val renderer: DataHolder<D>): RecyclerView.ViewHolder(view), DataHolder<D> by renderer,
    ViewRenderer {
    override fun onAttachToWindow() {
        (view as? ViewRenderer)?.onAttachToWindow()
    }

    override fun onDetachFromWindow() {
        (view as? ViewRenderer)?.onDetachFromWindow()
    }
}
