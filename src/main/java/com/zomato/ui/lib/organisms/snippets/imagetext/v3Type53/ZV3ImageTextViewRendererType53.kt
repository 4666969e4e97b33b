/*
 * Supplies Type53 snippet views for a typed recycler list. Each holder wraps a new
 * V3ImageTextSnippetType53View built from the parent's context and the optional interaction, and
 * passes it twice to the holder. It sets no item width and handles no payloads.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type53

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewHolder
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer

class ZV3ImageTextViewRendererType53(
    private val interaction: V3ImageTextSnippetType53View.Interaction? = null,
    viewTypeId: Int = 2
) : TypedViewRenderer<ZV3ImageTextSnippetDataType53>(
    ZV3ImageTextSnippetDataType53::class.java,
    viewTypeId) {

    override fun createViewHolder(parent: ViewGroup): TypedViewHolder<ZV3ImageTextSnippetDataType53, V3ImageTextSnippetType53View> =
        V3ImageTextSnippetType53View(ctx = parent.context, interaction = interaction).let { view -> TypedViewHolder(view, view) }

}
