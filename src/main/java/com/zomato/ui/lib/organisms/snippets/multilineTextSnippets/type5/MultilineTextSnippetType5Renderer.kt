/*
 * Creates a MultiLineTextSnippetType5 card for each MultilineTextSnippetDataType5 list item and
 * passes the renderer's interaction into every card. spanCount goes to the base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type5

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Binds MultilineTextSnippetDataType5 items to [MultiLineTextSnippetType5] cards, each wired to
 * the shared interaction.
 */
class MultilineTextSnippetType5Renderer(
    private val interaction: MultiLineTextSnippetType5.MultilineTextInteraction? = null,
    spanCount: Int = 1
) : BaseSnippetViewRenderer<MultilineTextSnippetDataType5>(MultilineTextSnippetDataType5::class.java, spanCount) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Each holder gets a fresh card built with the parent's context, and that same card is
        // given to BaseTypedViewRenderer as both arguments.
        val view = MultiLineTextSnippetType5(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
