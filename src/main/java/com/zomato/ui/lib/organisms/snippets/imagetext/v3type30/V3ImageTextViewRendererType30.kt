/*
 * Gives the list view holders for V3ImageTextSnippetDataType30 items: the base renderer is keyed
 * on that data class and the span count, and each holder wraps a new V3ImageTextSnippetType30View
 * that shares this renderer's single interaction.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3type30

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseSnippetViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer

/**
 * Binds V3ImageTextSnippetDataType30 items to [V3ImageTextSnippetType30View] views, each wired to
 * the shared interaction.
 */
class V3ImageTextViewRendererType30(
    private val interaction: V3ImageTextSnippetType30View.V3ImageTextSnippetType30Interaction? = null,
    spanCount: Int = 1
) : BaseSnippetViewRenderer<V3ImageTextSnippetDataType30>(V3ImageTextSnippetDataType30::class.java, spanCount) {

    /**
     * Called once per holder RecyclerView creates; binding items to the view happens later, not
     * here.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = V3ImageTextSnippetType30View(parent.context, interaction = interaction)
        return BaseTypedViewRenderer(view, view)
    }
}
