/*
 * Connects the snippet to the RecyclerView rendering base, keyed by its data class and a view type
 * that defaults to 1. Each holder it creates wraps a new snippet view.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type23

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

class V3ImageTextViewRendererType23(viewType: Int = 1) : BaseRebindableVR<V3ImageTextSnippetDataType23>(
    V3ImageTextSnippetDataType23::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V3ImageTextSnippetView(parent.context)
        // Passes the view twice, once as the item view and once as the DataHolder that receives
        // the bound data.
        return BaseTypedViewRenderer(view, view)
    }
}
