/*
 * Base renderer for chat bubble rows: it pairs a bubble data class with a SnippetViewHolder,
 * pushes each full bind into the holder, and routes BaseBubbleRebindEvent payloads to the holder's
 * view for partial updates, so subclasses only have to supply createViewHolder.
 */
package com.zomato.chatsdk.chatuikit.rv.renderers

import com.zomato.chatsdk.chatuikit.data.BaseBubbleData
import com.zomato.chatsdk.chatuikit.data.BaseBubbleRebindEvent
import com.zomato.chatsdk.chatuikit.rv.viewholders.SnippetViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.ViewRenderer

abstract class BaseBubbleRenderer<DATA : BaseBubbleData>(dataClazz: Class<DATA>) :
    ViewRenderer<DATA, SnippetViewHolder<DATA>>(dataClazz) {
    /**
     * Final so every bubble subclass binds the same way; a null holder skips setData.
     */
    final override fun bindView(data: DATA, holder: SnippetViewHolder<DATA>?) {
        super.bindView(data, holder)
        holder?.setData(data)
    }

    override fun rebindView(item: DATA, viewHolder: SnippetViewHolder<DATA>?, payloads: MutableList<Any>) {
        super.rebindView(item, viewHolder, payloads)
        // Bubble rebind events are forwarded to the bubble snippet
        payloads.forEach {
            if (it is BaseBubbleRebindEvent) {
                viewHolder?.let {vh ->
                    vh.view.rebind(it)
                }
            }
        }
    }
}
