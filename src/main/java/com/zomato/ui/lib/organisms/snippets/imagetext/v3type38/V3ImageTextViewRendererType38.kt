/*
 * Plugs the type-38 view into a RecyclerView. The renderer is keyed on
 * V3ImageTextSnippetDataType38 and builds one V3ImageTextType38View per view holder.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type38

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseRebindableVR
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * viewType defaults to 1 and is passed to the base class together with the data class.
 */
class V3ImageTextViewRendererType38 constructor(
    private val interaction: V3ImageTextType38View.V3ImageTextType38Listener? = null,
    viewType : Int = 1
) : BaseRebindableVR<V3ImageTextSnippetDataType38>(V3ImageTextSnippetDataType38::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The view fills both arguments because it is both a View and a DataHolder of the type-38
        // data; interaction is handed on unchanged.
        val view = V3ImageTextType38View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
