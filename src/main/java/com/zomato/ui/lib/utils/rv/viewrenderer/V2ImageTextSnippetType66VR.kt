/*
 * Creates view holders for type-66 image-text snippet data, building each
 * V2ImageTextSnippetType66View with the config held by the renderer and wrapping it in a typed
 * holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66Data
import com.zomato.ui.lib.organisms.snippets.imagetext.v2type66.V2ImageTextSnippetType66View

/**
 * config is private, unlike in the other renderers here, so callers cannot read it back; type is
 * forwarded to the base class.
 */
class V2ImageTextSnippetType66VR(
    private val config: V2ImageTextSnippetType66View.V2ImageTextSnippetType66Config? = null,
    type: Int = 1
) : BaseSnippetViewRenderer<V2ImageTextSnippetType66Data>(V2ImageTextSnippetType66Data::class.java, type) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        // Each new view is built with the config that was given to the constructor.
        val view = V2ImageTextSnippetType66View(context, config = config)
        return BaseTypedViewRenderer(view, view)
    }
}
