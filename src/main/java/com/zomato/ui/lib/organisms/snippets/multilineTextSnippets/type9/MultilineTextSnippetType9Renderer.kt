/*
 * Registers MultilineTextSnippetType9 as the view for MultilineTextSnippetDataType9 items, keyed
 * by the data class, and passes viewCount to the base renderer.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type9

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class MultilineTextSnippetType9Renderer(
    private val interaction: MultilineTextSnippetType9.MultilineTextSnippetType9Interaction,
    viewCount: Int = 1
) : BaseViewRenderer<MultilineTextSnippetDataType9>(
    MultilineTextSnippetDataType9::class.java,
    viewCount
) {
    /**
     * Each holder gets a new snippet built with the renderer's interaction. The same view is
     * passed as both the item view and the DataHolder.
     */
    override fun createViewHolder(parent: ViewGroup) =
        MultilineTextSnippetType9(parent.context, interaction = interaction).run {
            BaseTypedViewRenderer(this, this)
        }
}
