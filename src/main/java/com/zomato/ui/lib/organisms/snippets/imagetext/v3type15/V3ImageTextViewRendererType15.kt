/*
 * Connects V3ImageTextSnippetDataType15 items to a RecyclerView: the base renderer is keyed by
 * that class and a view type, and each new holder wraps a fresh V3ImageTextSnippetType15View.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type15

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextViewRendererType15(
    val clickListener: V3ImageTextSnippetType15ClickListener? = null,
    viewType: Int = 1
) : BaseViewRenderer<V3ImageTextSnippetDataType15>(V3ImageTextSnippetDataType15::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // The optional listener is handed to the view as its interaction, and a null listener is
        // passed through unchanged.
        val view = V3ImageTextSnippetType15View(
            ctx = context,
            interaction = clickListener
        )
        return BaseTypedViewRenderer(view, view)
    }
}
