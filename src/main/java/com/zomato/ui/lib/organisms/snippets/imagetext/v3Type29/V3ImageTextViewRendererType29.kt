/*
 * Connects the type-29 payload to its view inside a recycler adapter. Each holder it creates
 * builds a fresh V3ImageTextSnippetType29View and passes it the same interaction listener that
 * this renderer holds.
 */
package com.zomato.ui.lib.organisms.snippets.imagetext.v3Type29

import android.view.ViewGroup
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseViewRenderer

class V3ImageTextViewRendererType29(
    viewType: Int = 1,
    val listener: V3ImageTextSnippetType29View.V3ImageTextSnippetType29Interaction? = null
): BaseViewRenderer<V3ImageTextSnippetDataType29>(V3ImageTextSnippetDataType29::class.java, viewType) {
    /**
     * Each call makes a new view from the parent's context, so views never share state.
     */
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<V3ImageTextSnippetDataType29> {
        val view = V3ImageTextSnippetType29View(parent.context, interaction = listener)
        // The snippet view serves both as the item view and as its own data binder
        return BaseTypedViewRenderer(view, view)
    }

}
