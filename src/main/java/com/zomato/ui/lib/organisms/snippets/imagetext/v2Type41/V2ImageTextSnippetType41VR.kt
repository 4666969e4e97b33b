/*
 * Registers type-41 snippet data with the RecyclerView renderer and builds its view holders,
 * passing the optional button listener into each new view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v2Type41

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class V2ImageTextSnippetType41VR(
    val buttonListener: V2ImageTextSnippetType41View.ButtonClickListener? = null,
    resourceId: Int = 1
) : TypedViewRenderer<V2ImageTextSnippetDataType41>(V2ImageTextSnippetDataType41::class.java, resourceId) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = V2ImageTextSnippetType41View(context, buttonListener = buttonListener)
        // The same view serves as both the item view and the DataHolder that receives each bound
        // item.
        return BaseTypedViewRenderer(view, view)
    }
}
