/*
 * Creates holders for SnippetHeaderType2Data items. Each SnippetHeaderType2View is built with the
 * renderer's interaction listener and sized to full width with wrapped height, then wrapped in
 * BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType2Interaction
import com.zomato.ui.lib.organisms.snippets.headers.SnippetHeaderType2View
import com.zomato.ui.lib.utils.rv.data.SnippetHeaderType2Data

/**
 * interaction is a val, so every header this renderer creates shares one listener, which may be
 * null.
 */
class ZSnippetHeaderType2ViewRenderer(
        viewType: Int = 1,
        val interaction: SnippetHeaderType2Interaction? = null
) : BaseIndexedViewRenderer<SnippetHeaderType2Data>(SnippetHeaderType2Data::class.java, viewType) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SnippetHeaderType2View(parent.context, interaction = interaction)
        // Width matches the parent and height wraps the header's content. LinearLayout params are
        // used here, while the separator uses plain ViewGroup params.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
