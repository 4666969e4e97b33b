/*
 * Recycler renderer that creates a V3ImageTextSnippetType1 for items of class
 * V3ImageTextSnippetType1Data and gives each view the renderer's interaction; the base class
 * receives the data class and the padding value.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type1

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class V3ImageTextViewRendererType1(
    private val interaction: V3ImageTextInteraction? = null,
    padding: Int = 1,
) : BaseRebindableVR<V3ImageTextSnippetType1Data>(
    V3ImageTextSnippetType1Data::class.java,
    padding
) {
    /**
     * Every holder gets a new view, and that one object serves as both the item view and its
     * DataHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val itemView = V3ImageTextSnippetType1(context, interaction = interaction)
        return BaseTypedViewRenderer(itemView, itemView)
    }
}
