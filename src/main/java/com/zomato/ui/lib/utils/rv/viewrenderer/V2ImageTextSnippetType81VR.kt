/*
 * Creates the row for V2ImageTextSnippetType81Data items. createViewHolder builds a
 * V2ImageTextSnippetType81View with the optional click listener and wraps it in
 * BaseTypedViewRenderer, passing the one view as both item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type81.V2ImageTextSnippetType81Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type81.V2ImageTextSnippetType81View

/**
 * The listener defaults to null and is handed unchanged to every view this renderer creates.
 */
class V2ImageTextSnippetType81VR(
    private val clickListener: V2ImageTextSnippetType81View.ClickListener? = null
) : BaseViewRenderer<V2ImageTextSnippetType81Data>(V2ImageTextSnippetType81Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2ImageTextSnippetType81View(parent.context, clickListener = clickListener).apply {
            // Full parent width with content height makes the snippet take the whole row.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }

}
