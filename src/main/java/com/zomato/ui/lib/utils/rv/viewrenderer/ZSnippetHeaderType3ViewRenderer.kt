/*
 * Creates holders for SnippetHeaderType3Data items. A SnippetHeaderType3View gets the renderer's
 * interaction and full-width, wrap-height params, and is then wrapped in
 * SnippetHeaderType3ViewRenderer rather than the generic typed holder.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseCountedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType3Interaction
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType3View
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType3Data

/**
 * This is the only renderer here that extends BaseCountedViewRenderer instead of
 * BaseIndexedViewRenderer. viewType still defaults to 1.
 */
class ZSnippetHeaderType3ViewRenderer(
        viewType: Int = 1,
        val interaction: SnippetHeaderType3Interaction? = null
) : BaseCountedViewRenderer<SnippetHeaderType3Data>(SnippetHeaderType3Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SnippetHeaderType3View(parent.context, interaction = interaction)
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The holder is built from the view alone, not from the view-plus-view pair that the other
        // renderers pass to BaseTypedViewRenderer.
        return SnippetHeaderType3ViewRenderer(view)
    }
}
