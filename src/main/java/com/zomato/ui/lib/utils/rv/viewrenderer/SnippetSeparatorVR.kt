/*
 * Supplies RecyclerView holders for SnippetConfigSeparatorType items, each backed by a new
 * SnippetConfigSeparatorTypeView.
 */
package com.zomato.ui.lib.utils.rv.viewrenderer

import android.view.ViewGroup
import com.zomato.ui.atomiclib.snippets.SnippetConfigSeparatorType
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.BaseTypedViewRenderer
import com.zomato.ui.atomiclib.utils.rv.viewrenderer.base.TypedViewRenderer
import com.zomato.ui.lib.snippets.SnippetConfigSeparatorTypeView

class SnippetSeparatorVR: TypedViewRenderer<SnippetConfigSeparatorType>(SnippetConfigSeparatorType::class.java) {
    override fun createViewHolder(parent: ViewGroup): BaseTypedViewRenderer<SnippetConfigSeparatorType> {
        // The one view is passed as both arguments of BaseTypedViewRenderer.
        return SnippetConfigSeparatorTypeView(parent.context).let { BaseTypedViewRenderer(it, it) }
    }
}
