/*
 * Creates holders for HeaderSnippetDataType7 items. Each ZHeaderSnippetType7 view gets the
 * renderer's interaction listener and full-width, wrap-height params, then is wrapped in
 * BaseTypedViewRenderer.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseIndexedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.lib.organisms.snippets.headers.HeaderSnippetDataType7
import com.zomato.ui.lib.organisms.snippets.headers.ZHeaderSnippetType7

/**
 * viewType defaults to 1. interaction may be null and is handed unchanged to every created view.
 */
class ZSnippetHeaderType7ViewRenderer(
    viewType: Int = 1,
    val interaction: ZHeaderSnippetType7.Interaction? = null
) : BaseIndexedViewRenderer<HeaderSnippetDataType7>(HeaderSnippetDataType7::class.java, viewType) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = ZHeaderSnippetType7(parent.context, interaction = interaction)
        // Params are set before the holder is returned, so the holder always receives an already
        // sized view.
        view.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        return BaseTypedViewRenderer(view, view)
    }
}
