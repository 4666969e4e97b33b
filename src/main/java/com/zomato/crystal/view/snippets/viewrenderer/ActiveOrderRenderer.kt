/*
 * Renders ActiveOrder items in a RecyclerView. Each new holder is an ActiveOrderView built with
 * the interaction given to this renderer, then wrapped in a BaseTypedViewRenderer that receives
 * that same view in both argument positions.
 */
package com.zomato.crystal.view.snippets.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.crystal.data.ActiveOrder
import com.zomato.crystal.view.snippets.viewholder.ActiveOrderView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class ActiveOrderRenderer(
    val interaction: ActiveOrderInteraction
) : BaseRebindableVR<ActiveOrder>(ActiveOrder::class.java) {
    /**
     * The caller implements this callback, and the renderer hands it unchanged to every
     * ActiveOrderView it creates.
     */
    interface ActiveOrderInteraction{
        fun onOrderClicked(order :ActiveOrder)
    }
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val activeOrderSnippetView = ActiveOrderView(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(activeOrderSnippetView , activeOrderSnippetView )
    }
}
