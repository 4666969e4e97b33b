/*
 * Supplies TabularSnippetDataType2 items with holders: the data class is given to
 * DataBoundViewRenderer, and each holder wraps a new TabularSnippetType2View built from the
 * parent's context.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.DataBoundViewRenderer
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetDataType2
import com.zomato.ui.lib.organisms.snippets.tabularsnippet.type2.TabularSnippetType2View

class TabularSnippetType2VR(
    private val interaction: TabularSnippetType2View.TabularSnippetInteraction? = null
) : DataBoundViewRenderer<TabularSnippetDataType2>(
    TabularSnippetDataType2::class.java
) {
    /**
     * The optional interaction goes to every created view, and null is passed through as is; the
     * holder is built with only the view as its argument.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<TabularSnippetDataType2> =
        BaseTypedViewRenderer(
            TabularSnippetType2View(parent.context, interaction = interaction)
        )
}
