/*
 * Gives the list view holders for ZV3ImageTextSnippetDataType40 items: the base renderer is keyed
 * on that data class and the span count, and each holder wraps a new ZV3ImageTextSnippetType40
 * built with this renderer's one interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type40

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Binds ZV3ImageTextSnippetDataType40 items to [ZV3ImageTextSnippetType40] views, each wired to
 * the shared interaction.
 */
class V3ImageTextViewRendererType40(
    private val interaction: ZV3ImageTextSnippetType40Interaction? = null,
    spanCount: Int = 1
) : BaseSnippetViewRenderer<ZV3ImageTextSnippetDataType40>(ZV3ImageTextSnippetDataType40::class.java, spanCount) {

    /**
     * Runs once per holder RecyclerView creates; items are bound to the view later.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZV3ImageTextSnippetType40(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
