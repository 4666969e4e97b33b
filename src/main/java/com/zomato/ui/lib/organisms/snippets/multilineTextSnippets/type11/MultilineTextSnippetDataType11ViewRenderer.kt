/*
 * Binds MultilineTextSnippetDataType11 items to a view type, which defaults to 1, and builds the
 * type-11 snippet view for them.
 */
package com.zomato.ui.lib.organisms.snippets.multilineTextSnippets.type11

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class MultilineTextSnippetDataType11ViewRenderer(
    val listener: MultiLineTextSnippetType11.ClickListener?,
    viewType: Int = 1
): BaseViewRenderer<MultilineTextSnippetDataType11>(MultilineTextSnippetDataType11::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The nullable listener is passed through as the view's interaction handler.
        val type11View = MultiLineTextSnippetType11(parent.context, interaction = listener)
        // The same view instance is passed for both constructor arguments.
        return BaseTypedViewRenderer(type11View, type11View)
    }
}
