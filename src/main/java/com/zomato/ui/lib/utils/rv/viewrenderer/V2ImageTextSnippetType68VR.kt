/*
 * Creates holders for V2ImageTextSnippetType68Data rows, each a new V2ImageTextSnippetType68View
 * given the optional click listener; type, 1 unless given, goes unchanged to
 * BaseSnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type68.V2ImageTextSnippetType68View

/**
 * Renderer for V2ImageTextSnippetType68Data items, shown in a V2ImageTextSnippetType68View that
 * reports clicks to clickListener.
 */
class V2ImageTextSnippetType68VR(
    private val clickListener: V2ImageTextSnippetType68View.V2ImageTextSnippetType68ClickListener? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType68Data>(V2ImageTextSnippetType68Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passed by name, so the other constructor parameters keep their defaults; a null
        // clickListener is handed on as is.
        val view = V2ImageTextSnippetType68View(parent.context, clickListener = clickListener)
        // The same view fills both holder arguments.
        return BaseTypedViewRenderer(view, view)
    }
}
