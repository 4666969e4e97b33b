/*
 * Creates holders for V2ImageTextSnippetType67Data rows: a V2ImageTextSnippetType67View built with
 * the optional listener, wrapped so that the same view fills both holder arguments. type, 1 unless
 * given, is passed unchanged to BaseSnippetViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type67.V2ImageTextSnippetType67View

/**
 * Renderer for V2ImageTextSnippetType67Data items, shown in a V2ImageTextSnippetType67View that
 * reports to listener.
 */
class V2ImageTextSnippetType67VR(
    private val listener: V2ImageTextSnippetType67View.V2ImageTextSnippetType67Listener? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType67Data>(V2ImageTextSnippetType67Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The listener is fixed per view and shared by all items recycled through it.
        val view = V2ImageTextSnippetType67View(parent.context, listener = listener)
        return BaseTypedViewRenderer(view, view)
    }
}
