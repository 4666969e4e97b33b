/*
 * Lets a RecyclerView adapter show MultilineTextSnippetDataType10 items: the renderer is keyed on
 * that data class and a viewType, and builds one MultiLineTextSnippetType10 view per holder.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type10

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class MultilineTextSnippetType10Renderer(
    val interaction: MultiLineTextSnippetType10.InteractionListener,
    viewType: Int = 1
) : BaseViewRenderer<MultilineTextSnippetDataType10>(
    MultilineTextSnippetDataType10::class.java,
    viewType
) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The same interaction listener is shared by every view this renderer creates.
        val item = MultiLineTextSnippetType10(parent.context, interactionListener = interaction)
        // Each snippet fills the list's width, and its height follows its content.
        item.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The one snippet view is passed in both argument positions.
        return BaseTypedViewRenderer<MultilineTextSnippetDataType10>(item, item)
    }
}
