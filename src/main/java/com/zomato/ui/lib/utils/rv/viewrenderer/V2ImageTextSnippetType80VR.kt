/*
 * Builds the row for V2ImageTextSnippetType80Data items. createViewHolder makes a
 * V2ImageTextSnippetType80View carrying the optional click callback and wraps it in
 * BaseTypedViewRenderer, with the same view serving as both item view and data holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type80.V2ImageTextSnippetType80View

class V2ImageTextSnippetType80VR(
    private val clickCallback: V2ImageTextSnippetType80View.ClickCallback? = null
) : BaseViewRenderer<V2ImageTextSnippetType80Data>(V2ImageTextSnippetType80Data::class.java) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V2ImageTextSnippetType80View(parent.context, clickCallback = clickCallback).apply {
            // Width fills the parent and height follows content, so each snippet spans the full
            // row of the list.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return BaseTypedViewRenderer(view, view)
    }
}
